/*
 * Shows a manual screen over the activity's content view, choosing a layout by device kind and
 * window height. Closing it stores that the first start is over. The resId constructor sets
 * resourceId before init, and init only chooses a layout when resourceId is 0, so the AttributeSet
 * constructors always pick one. The context must be a PrivateHomeActivity, both for the parent
 * lookup and for its shared preferences.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.LayoutUtils;

public class ManualPopup extends PopupView {
	
	protected View mThisView;
	protected int resourceId;
	
	private SharedPreferences mSharedPreferences;

	/**
	 * Height thresholds for choosing a phone layout, in the units LayoutUtils.getWindowHeight
	 * returns.
	 */
	private final int minScreenHeight = 750;
	private final int midScreenHeight = 900;
	
	public ManualPopup(Context context, int resId) {
		super(context);
		
		resourceId = resId;
		
		init(context);
	}
	
	public ManualPopup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public ManualPopup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
	    // The popup attaches to the activity's content frame, which show then uses as its centring
	    // parent.
	    this.parent = (ViewGroup)((PrivateHomeActivity)getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
		
	    if(resourceId == 0){
	    	
			// Tablets always get the full manual layout, whatever the height.
			if(LayoutUtils.isTablet(mContext)){
				resourceId = R.layout.view_privhome_manual;
			}else{
				int screenHeight = LayoutUtils.getWindowHeight(context);
				
				// For example, height 700 gives the _down layout, 800 gives _top, and 900 gives
				// _mid, since 900 is not below midScreenHeight.
				if(screenHeight < minScreenHeight){
					resourceId = R.layout.view_privhome_manual_down;
				}else if(screenHeight >= minScreenHeight && screenHeight < midScreenHeight){
					resourceId = R.layout.view_privhome_manual_top;
				}else{
					resourceId = R.layout.view_privhome_manual_mid;
				}
			}
	    }
		
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mThisView = inflater.inflate(resourceId, null, false);
		
		mSharedPreferences = ((PrivateHomeActivity)context).getSharedPreferences();
		
		((Button)mThisView.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hide();
			}
		});
		
		// set popup listener
		setPopupListener(new PopupView.PopupListener() {
			
			@Override
			public void onClose() {
				// The flag is written when the popup reports closing; commit writes it
				// synchronously before returning.
				mSharedPreferences.edit().putBoolean("first_start", false).commit();
			}
		});
	}
	
	public void show() {
		// The anchor is the content frame's declared centre; the extra trailing 0 is passed
		// through to PopupView.setView.
		super.setView(mThisView, parent, parent.getLayoutParams().width/2,  parent.getLayoutParams().height/2, 0);
	}
	
	@Override
	protected int getFinalX(View view, int x) {
		// Centres on the anchor and clamps at 0: anchor 540 with width 800 gives 140; with width
		// 1200 it gives 0.
		return (x - view.getMeasuredWidth()/2) > 0 ? x - view.getMeasuredWidth()/2 : 0;
	}

	@Override
	protected int getFinalY(View view, int y) {
		return (y - view.getMeasuredHeight()/2) > 0 ? y - view.getMeasuredHeight()/2 : 0;
	}

	@Override
	protected void display() {
		final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);
		
		startAnimation(animation);
		// Visibility is set right after the slide-in starts, so the view appears already
		// animating.
		setVisibility(View.VISIBLE);
	}

	@Override
	public void hide() {
		final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_right);
		animation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) { }
			
			@Override
			public void onAnimationRepeat(Animation animation) { }
			
			@Override
			public void onAnimationEnd(Animation animation) {
				
				// Dismissal is queued on the view's message queue instead of running inside the
				// animation-end callback.
				ManualPopup.this.post(new Runnable() {
					
					@Override
					public void run() {
						dismissPopup();
					}
				});
			}
		});
		
		startAnimation(animation);
	}
}
