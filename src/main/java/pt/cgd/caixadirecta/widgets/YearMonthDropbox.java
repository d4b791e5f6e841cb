/*
 * Drop-down box that swaps in its own year/month layout and sends the picker button's clicks to
 * itself. Turning the widget on or off also turns the button on or off, so it can't be tapped
 * while the widget is disabled.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.ui.PlaceholderRelativeLayout;

public class YearMonthDropbox extends DropDownBox {

	public YearMonthDropbox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public YearMonthDropbox(Context context, AttributeSet paramAttributeSet) {
		super(context, paramAttributeSet);
	}
	
	public YearMonthDropbox(Context context) {
		super(context);
	}

	/**
	 * Replaces the superclass setup with a different layout. The button is looked up only after
	 * replaceByView has moved the inflated content into this view.
	 */
	@Override
	protected void init(Context context) {
		//Inflate layout
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		PlaceholderRelativeLayout newView = (PlaceholderRelativeLayout)li.inflate(R.layout.widget_telepayment_yearmonth_dropbox, null);
		newView.replaceByView(this);
		
		// This widget is the button's click listener, so taps go to the drop-down's own click
		// handling.
		findViewById(R.id.picker_button).setOnClickListener(this);
	}

	
	/** 
	 * We need to have the whole widget enable/disable 
	 * For this we need to propagate the disable to the button object.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		findViewById(R.id.picker_button).setEnabled(enabled);
	}
	

}
