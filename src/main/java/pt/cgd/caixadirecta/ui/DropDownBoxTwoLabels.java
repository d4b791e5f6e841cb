/*
 * A two-label drop-down: a pick writes the item text into a separate value view, leaving the label
 * view for a fixed caption, and reports the pick to the listener as the parent does. Click
 * listeners are routed to the inner picker_button instead of the outer view.
 */
package pt.cgd.caixadirecta.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import pt.cgd.caixadirecta.R;

public class DropDownBoxTwoLabels extends DropDownBoxForm implements View.OnClickListener{

	public DropDownBoxTwoLabels(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DropDownBoxTwoLabels(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DropDownBoxTwoLabels(Context context) {
		super(context);
	}

	@Override
	protected void init(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.widget_privhome_dropdownbox_twolabel, this);
		findViewById(R.id.picker_button).setOnClickListener(this);
		
	}
	

	/**
	 * A negative index or an empty list only logs and leaves the value text as it was;
	 * mDefaultLabel is not used here.
	 */
	public void  setCurrentItem(int position) {
		mSelected = position;
		if(position >= 0 && mList != null && mList.length > 0) {
			this.setValueLabel(mList[position].toString());
			if (mListener != null) {
				mListener.itemPicked(mSelected, (mListObjects!=null)?mListObjects.get(position):null);
			}
		}
		else Log.d(this.getClass().getName(), "Method setCurrentItem ---> else with empty body");
	}
	
	public void setValueLabel(String text) {
		((CGDTextView) this.findViewById(R.id.value)).setText(text);
	}
	
	@Override
	public void setOnClickListener(View.OnClickListener l) {
		findViewById(R.id.picker_button).setOnClickListener(l);
	}
	
}
