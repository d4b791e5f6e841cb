/*
 * Single-choice picker built on GenericFormPicker. Its init hook moves the children of an inflated
 * placeholder layout into this view, makes the picker button report clicks to this object, and
 * sets the dialog title from a literal looked up by key.
 */
package pt.cgd.caixadirecta.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.widgets.GenericFormPicker;

/**
 * Single Dropbox Class
 *
 */
public class GenericSingleDropBox extends GenericFormPicker {

	public GenericSingleDropBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GenericSingleDropBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GenericSingleDropBox(Context context) {
		super(context);
	}

	@Override
	protected void init(Context context) {
		PlaceholderRelativeLayout singleDropBoxLayout = (PlaceholderRelativeLayout) LayoutInflater.from(context).inflate(R.layout.widget_single_dropbox, null);
		// Must run before the findViewById below, because the picker button only becomes a child
		// of this view here.
		singleDropBoxLayout.replaceByView(this);

		findViewById(R.id.picker_button).setOnClickListener(this);

		mTitle = Literals.getLabel(getContext() ,"telepayments.pick.amount");
	}
}
