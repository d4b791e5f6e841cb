package pt.cgd.caixadirecta.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * An image button that a click checks or unchecks. The checked state is the selected state, so
 * setSelected also checks or unchecks it, without telling the listener.
 */
public class ToggleImageButton extends ImageButton {

	public interface OnCheckedChangeListener {
		void onCheckedChanged(ToggleImageButton toggleImageButton, boolean isChecked);
	}

	private OnCheckedChangeListener mOnCheckedChangeListener;

	public ToggleImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		mOnCheckedChangeListener = listener;
	}

	@Override
	public boolean performClick() {
		boolean checked = !isSelected();
		setSelected(checked);
		if (mOnCheckedChangeListener != null) {
			mOnCheckedChangeListener.onCheckedChanged(this, checked);
		}
		return super.performClick();
	}
}
