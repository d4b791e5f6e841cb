/*
 * Two-line variant of the accounts drop-down that inflates its own layout and splits long labels
 * across lines.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.ui.CGDTextView;

public class PrivHomeDropDownAccountsObjDouble extends
		PrivHomeDropDownAccountsObj {

	public PrivHomeDropDownAccountsObjDouble(Context context) {
		super(context);
	}

	public PrivHomeDropDownAccountsObjDouble(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PrivHomeDropDownAccountsObjDouble(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	/**
	 * Overrides the base init(Context) hook to inflate the double layout into this view and route
	 * the picker button's clicks to this view.
	 */
	@Override
	protected void init(Context context) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.widget_privhome_dropdownbox_double, this);

		findViewById(R.id.picker_button).setOnClickListener(this);
	}

	@Override
	public void setLabel(String label) {
		String splitLabel;
		String finalLabel;

		// keep the first " - " separator and put the remaining parts on new lines
		splitLabel = label.replaceAll(" - ", "\n");
		// Puts the first break back as the separator. Example: "A - B - C" becomes "A\nB\nC" and
		// then "A - B\nC"; a label without " - " is unchanged.
		finalLabel = splitLabel.replaceFirst("\n", " - ");
		CGDTextView mLabel = (CGDTextView) findViewById(R.id.label);
		mLabel.setText(finalLabel);
	}
}
