/*
 * Shows an account drop-down whose label spans several lines. init inflates the two-line layout
 * into this view and sends clicks on its picker button to this box, and setLabel reshapes the
 * label so that only its first " - " separator stays inline.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.DropDownBox;

/**
 * A dropDownBox for accounts with a two-line label
 * 
 */
public class PrivHomeDropDownCardAccountsDouble extends DropDownBox {
	
	public PrivHomeDropDownCardAccountsDouble(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PrivHomeDropDownCardAccountsDouble(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    public PrivHomeDropDownCardAccountsDouble(Context context)
    {
        super(context);
	}

    @Override
	protected void init(Context context)
    {
		// Inflating with this box as the root attaches the layout's views to it, so findViewById
		// can then reach picker_button and label.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.widget_privhome_dropdownbox_double, this);
		
		View vw = this.findViewById(R.id.picker_button);
		vw.setOnClickListener(this);
	}
    
    @Override
    public void setLabel(String label)
    {
    	// keep the first separator inline, put the remaining parts on new lines
    	String finalLabel = label.replaceAll(" - ", "\n");
    	
        CGDTextView accountNumber = ((CGDTextView)this.findViewById(R.id.label));
        // Every " - " becomes a line break, then the first break is put back, so "A - B - C"
        // becomes "A\nB\nC" and then shows as "A - B" over "C".
        accountNumber.setText(finalLabel.replaceFirst("\n", " - "));
    }

}
