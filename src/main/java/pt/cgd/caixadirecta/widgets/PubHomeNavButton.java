/*
 * Builds a navigation bar button from an inflated layout holding a text view and an image, filling
 * both from NavbarButton style attributes when the view comes from XML. The attribute constructors
 * read those attributes and pass them to init(Context, TypedArray), which inflates first so the
 * child views exist and then applies them; the context-only constructor only inflates. setSelected
 * swaps the text between the selected and normal colours.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.ui.CGDTextView;

public class PubHomeNavButton extends RelativeLayout {

    public PubHomeNavButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.NavbarButton, 0, 0);
        
        init(context, ta);
    }

    public PubHomeNavButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.NavbarButton, 0, 0);
        
        init(context, ta);
    }
    
        public PubHomeNavButton(Context context) {
        super(context);
        
        init(context);
    }
    
    @Override
    public void setSelected (boolean selected){
        super.setSelected(selected);
        TextView tView = (TextView) findViewById(R.id.navbutton_text);
        tView.setTextColor(selected ? getContext().getResources().getColor(R.color.pubhome_navbar_buttons_text_selected) 
                : getContext().getResources().getColor(R.color.pubhome_navbar_buttons_text));
    }
    
    private void init(Context context, TypedArray ta) {
        
        init(context);
        
        TextView tView = (TextView) findViewById(R.id.navbutton_text);
        
        // Indexes follow the order of the NavbarButton styleable: 0 is a literal id for the label,
        // 2 a colour resource and 1 a drawable, with -1 marking an attribute that was not set.
        String aux = ta.getString(0);
        if (aux != null){
            setButtonText(aux);
        }
        
        int auxId = ta.getResourceId(2, -1);
        if (auxId != -1){
            tView.setTextColor(context.getResources().getColor(auxId));
        }
        
        auxId = ta.getResourceId(1, -1);
        if (auxId != -1){
            ImageView imgview = (ImageView) findViewById(R.id.navbutton_image);
            imgview.setImageDrawable(context.getResources().getDrawable(auxId));
        }
        // Recycled once every attribute has been read; the array must not be used afterwards.
        ta.recycle();
    }
    
    private void init(Context context) {
        LayoutInflater layout = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout.inflate(R.layout.widget_pubhome_navbutton, this);
    }
    
    public void setButtonText(String literalId) {
        
        // The label view must be a CGDTextView, or the cast fails, and it receives a literal id
        // rather than display text.
        CGDTextView tv = (CGDTextView) findViewById(R.id.navbutton_text);
        tv.setLiteral(literalId);
    }
}
