package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.ui.BadgeWidget;

/**
 * Classe que controla a componente botão "Badge  Button"
 * criado para utilização da homepage.
 *
 */
public class PrivHomeBadgeButton extends LinearLayout {

    /**
     * Método de inicialização do Construtor da super classe.
     */
    public PrivHomeBadgeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PrivHomeBadgeButton, 0, 0);
        init(context, ta);
    }

    /**
     * Metodo de inicialização do Construtor da super classe.
     */
    public PrivHomeBadgeButton(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * A null TypedArray means the default layout with no image from attributes.
     */
    private void init(Context context, TypedArray ta) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        int layoutId = R.layout.widget_privhome_appbar_badgebutton;
        if(ta != null) {
            // Layout alternativo definido nos atributos
            int auxId = ta.getResourceId(1, -1);
            if (auxId != -1) {
                layoutId = auxId;
            }

            // The layout must be inflated before the image is set, because setButtonImage looks up
            // button_image among the inflated children.
            inflater.inflate(layoutId, this);

            // Imagem do botão definida nos atributos
            auxId = ta.getResourceId(0, -1);

            if (auxId != -1) {
                Drawable image = context.getResources().getDrawable(auxId);
                setButtonImage(image);
            }
            ta.recycle();
        }
        else {
            inflater.inflate(layoutId, this);
        }

    }

    /**
     * Método que permite a actualização da referência do número no DOT do botão.
     *
     * @param number Numero de mensagens por ler
     */
    public void setBadgeNumber(int number) {
        BadgeWidget widget = (BadgeWidget)findViewById(R.id.badge_widget);

        // Zero or negative counts hide the badge, but its number is still updated, so making it
        // visible later shows the current value.
        if (number <= 0) {
            widget.setVisibility(GONE);
        } else {
            widget.setVisibility(VISIBLE);
        }
        widget.setNumber("" + number);
    }

    /**
     * Método que permite a actualização da referência de imagem para o botão.
     *
     * @param image Imagem/Drawable
     */
    public void setButtonImage(Drawable image) {
        ImageView buttonImage = (ImageView)findViewById(R.id.button_image);
        buttonImage.setImageDrawable(image);
    }
}
