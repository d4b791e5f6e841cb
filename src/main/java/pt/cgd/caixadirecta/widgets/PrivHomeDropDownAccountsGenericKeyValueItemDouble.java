/*
 * GenericKeyValueItem picker variant that inflates the double dropdown layout and keeps only the
 * first " - " of its label inline, breaking the line at every later one.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.ui.CGDTextView;

public class PrivHomeDropDownAccountsGenericKeyValueItemDouble extends PrivHomeDropDownAccountsGenericKeyValueItem {

	public PrivHomeDropDownAccountsGenericKeyValueItemDouble(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PrivHomeDropDownAccountsGenericKeyValueItemDouble(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PrivHomeDropDownAccountsGenericKeyValueItemDouble(Context context) {
		super(context);
	}
	
	/**
	 * Overrides DropDownBox's init(Context) to load the double layout with the widget as
	 * picker_button's click listener. picker_button and label must be in that layout, because the
	 * parent's setup and setLabel both look them up.
	 */
	@Override
	protected void init(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.widget_privhome_dropdownbox_double, this);
		findViewById(R.id.picker_button).setOnClickListener(this);
	}
	
	@Override
	public void setLabel(String labelValue) {
		// Every separator becomes a newline, then the first newline is turned back: "A - B - C"
		// gives "A - B\nC". If the text already holds a newline before its first separator, that
		// newline is the one replaced. A null label throws.
		labelValue = labelValue.replaceAll(" - ", "\n");
		CGDTextView tvLabel = (CGDTextView)findViewById(R.id.label);
		tvLabel.setText(labelValue.replaceFirst("\n", " - "));
	}
}
