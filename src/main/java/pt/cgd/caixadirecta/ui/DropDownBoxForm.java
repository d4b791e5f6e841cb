/*
 * A drop-down box that inflates a form layout instead of the default one. Unlike its parent, it
 * does nothing on a negative selectedItem, so label and listener stay untouched until a valid
 * index is chosen.
 */
package pt.cgd.caixadirecta.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import pt.cgd.caixadirecta.R;

public class DropDownBoxForm extends DropDownBox{

	public DropDownBoxForm(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DropDownBoxForm(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DropDownBoxForm(Context context) {
		super(context);
	}

	@Override
	protected void init(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.widget_privhome_dropdownboxform, this);

		findViewById(R.id.picker_button).setOnClickListener(this);
	}

	@Override
	protected void setList(CharSequence[] list, int selectedItem,
			DropDownListener listener) {
		mListener = listener;
		mList = list;

		if(selectedItem >= 0) this.setCurrentItem(selectedItem);
	}
}
