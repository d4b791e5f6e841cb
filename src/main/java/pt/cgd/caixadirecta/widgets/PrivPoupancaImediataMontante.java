/*
 * Shows one savings amount as a text label beside a toggle image button, inflating its layout into
 * itself. The constructors store the amount, a fallback text and an optional text size before
 * calling init, which reads them to choose the label. When the amount's integer part is above
 * zero, the label is its integer string plus the "pap.poupar.moeda" currency label; otherwise it
 * is the fallback text. Selection state drives both the button and the label colour.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.ToggleImageButton;
import pt.cgd.caixadirecta.utils.Literals;

public class PrivPoupancaImediataMontante extends RelativeLayout {
    private CGDTextView mMontanteText;
    private ToggleImageButton mMontanteImage;
    /**
     * The text size is applied in init only when it is above zero, so 0 keeps the size set in the
     * layout.
     */
    private int mSizeText = 0;
    private MonetaryValue mMontante;
    private String mMontanteaDefenir;

    public PrivPoupancaImediataMontante(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public PrivPoupancaImediataMontante(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    /**
     * Builds a zero amount so that init shows montanteaDefenir as the label; sizeText has to be
     * stored here, before init runs, to take effect.
     */
    public PrivPoupancaImediataMontante(Context context, String montanteaDefenir, int sizeText) {
        super(context);
        mMontante = new MonetaryValue(0L);
        mMontanteaDefenir = montanteaDefenir;
        mSizeText = sizeText;
        this.init(context);
    }

    public PrivPoupancaImediataMontante(Context context, MonetaryValue montante) {
        super(context);
        mMontante = montante;
        this.init(context);
    }

    private void init(Context context) {
        LayoutInflater layout = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout.inflate(R.layout.widget_priv_poupanca_imediata_montante, this);

        mMontanteText = (CGDTextView) findViewById(R.id.montante_text);
        if (mSizeText > 0) {
            mMontanteText.setTextSize(mSizeText);
        }
        mMontanteImage = (ToggleImageButton) findViewById(R.id.montante_circle);

        //Set the Montante inicial
        if (mMontante.getValueInteiro() > 0) {
            mMontanteText.setText(mMontante.getValueIntegerString() + Literals.getLabel(getContext(),"pap.poupar.moeda"));
        } else {
            mMontanteText.setText(mMontanteaDefenir);
        }
    }

    /**
     * Lets the caller react when the circle button is toggled; this widget keeps no checked state
     * of its own.
     */
    public void setButtonOnCheckedChangeListener(ToggleImageButton.OnCheckedChangeListener listener) {
        mMontanteImage.setOnCheckedChangeListener(listener);
    }

    public MonetaryValue getMontante() {
        return mMontante;
    }

    /**
     * Forwards the selection to the image button and switches the label between white and the
     * pubhome_title colour.
     */
    @Override
    public void setSelected(boolean selected) {
        mMontanteImage.setSelected(selected);
        if (selected) {
            mMontanteText.setTextColor(Color.WHITE);
        } else {
            mMontanteText.setTextColor(getResources().getColor(R.color.pubhome_title));
        }
    }
}
