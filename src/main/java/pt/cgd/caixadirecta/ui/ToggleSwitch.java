/*
 * Wraps a ToggleButton that must exist in the layout as R.id.toggle, along with on_state and
 * off_state views. When the checked state changes while enabled, it cross-fades between those two
 * views and passes the event on to the caller's listener. mIsEnabled, set through setEnabled,
 * gates both the view swap and the forwarding. Because each method looks up the child views by id,
 * the children must already be in place before any method is called.
 */
package pt.cgd.caixadirecta.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.utils.LayoutUtils;

/**
 * Custom toggle switch that swaps between an on-state and an off-state view
 */
public class ToggleSwitch extends RelativeLayout {

	/**
	 * The caller's listener, called after the visual swap. It may be null, in which case only the
	 * swap happens.
	 */
	private CompoundButton.OnCheckedChangeListener mListener = null;
	private boolean mIsEnabled = true;
	
	
	/*
	 * @see android.view.View#View(Context)
	 */
	public ToggleSwitch(Context context)
	{
		super(context);
	}
	
	
	/*
	 * @see android.view.View#View(Context, AttributeSet)
	 */
	public ToggleSwitch(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	
	/*
	 * @see android.view.View#View(Context, AttributeSet, int)
	 */
	public ToggleSwitch(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	
	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener)
	{
		final View onState = (View) findViewById(R.id.on_state);
		final View offState = (View) findViewById(R.id.off_state);
		
		ToggleButton toggle = (ToggleButton) findViewById(R.id.toggle);
		
		toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			/*
			 * @see android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged(android.widget.CompoundButton, boolean)
			 */
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// Checked-state changes made while disabled, including through setCheckedState,
				// change neither the views nor the caller's listener.
				if (mIsEnabled)
				{
					if (isChecked)
					{
						LayoutUtils.swapViewVisibilityAlpha(onState, offState);
					}
					else
					{
						LayoutUtils.swapViewVisibilityAlpha(offState, onState);
					}

					if (mListener != null)
					{
						mListener.onCheckedChanged(buttonView, isChecked);
					}
				}
			}
		});
		
		// Stored after the inner listener is installed. The inner listener reads this field when
		// the toggle changes, not when it is installed.
		mListener = listener;
	}
	
	
	public void removeOnCheckedChangeListener() {
		ToggleButton toggle = (ToggleButton) findViewById(R.id.toggle);
		// Removing the inner listener too means later checked changes no longer swap the on and
		// off views.
		mListener = null;
		toggle.setOnCheckedChangeListener(null);
	}
	
	
	
	public void setCheckedState(boolean isChecked)
	{
		ToggleButton toggle = (ToggleButton) findViewById(R.id.toggle);
		// setChecked fires the inner listener only when the state actually changes, so this can
		// swap the views and notify the caller.
		toggle.setChecked(isChecked);
	}
	
	public boolean isChecked() {
		ToggleButton toggle = (ToggleButton) findViewById(R.id.toggle);
		return toggle.isChecked();
	}
	
	
	
	/*
	 * @see android.view.View#setEnabled()
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Kept separately because the inner listener checks this flag, not the view's enabled
		// state.
		mIsEnabled = enabled;
		
		ToggleButton toggle = (ToggleButton) findViewById(R.id.toggle);
		toggle.setEnabled(enabled);
	}
	
	
	/**
	 * @return true if enabled; false otherwise
	 */
	public boolean getEnable()
	{
		return mIsEnabled;
	}
	
	
	public void setReadOnly() {
		// Requires on_state and off_state to be RelativeLayouts with at least one child. Only that
		// first child is hidden.
		RelativeLayout onLayout = (RelativeLayout)findViewById(R.id.on_state);
		onLayout.getChildAt(0).setVisibility(View.INVISIBLE);

		RelativeLayout offLayout = (RelativeLayout) findViewById(R.id.off_state);
		offLayout.getChildAt(0).setVisibility(View.INVISIBLE);
		
		ToggleButton toggle = (ToggleButton) findViewById(R.id.toggle);
		toggle.setVisibility(View.GONE);
	}
}
