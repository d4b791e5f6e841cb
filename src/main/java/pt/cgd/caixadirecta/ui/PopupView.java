/*
 * Full-screen overlay that hosts one content view, places it near a given point, registers itself
 * on the home activity's popup stack and fades in; a tap that reaches the overlay fades it out and
 * removes it. setView must come first: it attaches the overlay to a parent, adds and measures the
 * content, derives the content margins from the measured size, then registers and displays.
 * dismissPopup undoes the registration, detaches from the stored parent and then calls the
 * listener. The hide variants differ only in animation and in whether removal is deferred.
 */
package pt.cgd.caixadirecta.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.PublicHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.utils.LayoutUtils;

/**
 * Pop-up Views, able to appear and close giving them a nice animation
 *
 */
public class PopupView extends FrameLayout implements View.OnClickListener {
	
	// Listener called on close
	public interface PopupListener {
		/**
		 * Runs after the overlay has left its parent.
		 */
		void onClose();
	}

	protected Context mContext;
	protected View view;
	/**
	 * Container given to setView; dismissPopup removes the overlay from it.
	 */
	protected ViewGroup parent;
	
	protected PopupListener mPopupListener;

	public PopupView(Context context) {
		super(context);
		init(context);
	}

	public PopupView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public PopupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		
		this.mContext = context;
		
		// The overlay listens to its own clicks, so taps on the backdrop around the content close
		// it.
		this.setOnClickListener(this);
	}

	//adds popup to the stack of the PrivateHomeActivity or PublicHomeActivity that shows it
	private void addToPopupStack() {
		// Only these two activity types keep a popup stack; any other context skips registration.
		if(getContext() instanceof PrivateHomeActivity)
			((PrivateHomeActivity)getContext()).addPopupToStack(this);
		else if(getContext() instanceof PublicHomeActivity) {
			((PublicHomeActivity)getContext()).addPopupToStack(this);
		}
	}

	//Removes the pop-up from the stack and removes from the visible view
	public void dismissPopup() {
		if(getContext() instanceof PrivateHomeActivity)
			((PrivateHomeActivity)getContext()).removePopupFromStack(this);
		else if(getContext() instanceof PublicHomeActivity) {
			((PublicHomeActivity)getContext()).removePopupFromStack(this);
		}

		// Relies on setView having stored the parent.
		parent.removeView(this);
		
		if (mPopupListener != null) {
			mPopupListener.onClose();
		}
	}
	
	// Displays the popup
	protected void display() {

		Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_animation);
		// Overrides the duration given in the animation resource.
		anim.setDuration(75);
		this.startAnimation(anim);

		this.setVisibility(VISIBLE);
	}

	//GEts the final X to be pre-shown the popup
	protected int getFinalX(View view, int initialX) {
		
		// Centres the content on initialX and keeps it on screen. With a 1080 wide screen and 400
		// wide content, 900 gives 680 because 900+200 passes the edge, 500 gives 300, and 150
		// gives 0 because 150-200 is not positive.
		int screenWidth = LayoutUtils.getWindowWidth(mContext);
		int popupWidth = view.getMeasuredWidth();
		
		if (initialX - popupWidth / 2 > 0) {
			
			if (popupWidth / 2 + initialX > screenWidth) {
				initialX = screenWidth - popupWidth;
			} else {
				initialX = initialX - popupWidth / 2;
			}
			
		} else {
			initialX = 0;
		}
		
		return initialX;
	}

	
	//Gets the  final Y to be pre-shown the popup
	protected int getFinalY(View view, int initialY) {
		
		// Adjust Y
		if (initialY - view.getMeasuredHeight() > 0) {
			// Places the content above the point with an extra gap from LayoutUtils.getDdps(55);
			// if the content is not shorter than initialY it goes to the top. For example 800 with
			// 300 high content gives 500 minus that gap.
			initialY = initialY - view.getMeasuredHeight() - LayoutUtils.getDdps(55, getContext());
		} else {
			initialY = 0;
		}
		
		return initialY;
	}

	public void onClick(View view) {
		// Clicks close with the fade-out animation.
		hide();
	}

	public PopupListener getPopupListener() {
		return mPopupListener;
	}

	public void setPopupListener(PopupListener mPopupListener) {
		this.mPopupListener = mPopupListener;
	}
	
	//Hides the popup with a nice animation
	public void hide() {

		Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_animation);
		anim.setDuration(75);

		anim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
				
			}

			public void onAnimationRepeat(Animation animation) {
				
			}

			public void onAnimationEnd(Animation animation) {
				// Removal is posted to a Handler so it runs after the animation callback returns
				// rather than while the view is still inside its own animation callback.
				new Handler().post(new Runnable() {
					public void run() {
						dismissPopup();
					}
				});
			};
		});

		this.startAnimation(anim);
	}
	
	public void hideLeft() {
		
		Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_left);

		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				// Unlike hide, removal happens directly in the callback and the resource's own
				// duration is kept.
				dismissPopup();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {	
			}
			
			@Override
			public void onAnimationStart(Animation animation) {		
			}
		});

		this.startAnimation(anim);
	}
	
	public void hideRight() {
		
		Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_right);

		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				dismissPopup();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {	
			}

			@Override
			public void onAnimationStart(Animation animation) {		
			}
		});

		this.startAnimation(anim);
	}
	
	//This method sets the view to be shown
	public void setView(View v, ViewGroup parent, int x, int y) {
		this.parent = parent;
		this.view = v;

		// A ScrollView may hold only one child, so its current content is removed before the
		// overlay is added.
		if(parent instanceof ScrollView) {
			if(parent.getChildCount() > 0) {
				parent.removeAllViews();
			}
		}
		parent.addView(this);

		// Set after addView because the overlay has layout params only once it is in the parent.
		this.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		this.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

		this.addView(v);
		// Measuring here gives getFinalX and getFinalY the content's natural size before it is
		// laid out.
		measureView(v);
		
		// Dims what lies behind the content.
		this.setBackgroundColor(Color.parseColor("#55000000"));
		
		x = getFinalX(v, x);
		y = getFinalY(v, y);
		
		((LayoutParams) v.getLayoutParams()).setMargins(x, y, 0, 0);

		// Registration and fade-in come only after the content has its final position.
		addToPopupStack();
		display();
	}
	
	/**
	 * This method sets the view to be shown with a background color passed as an argument 
	 * @param v
	 * @param parent
	 * @param x
	 * @param y
	 */
	public void setView(View v, ViewGroup parent, int x, int y, int bgColor) {
		// Same steps as the other setView, but without clearing a ScrollView parent and with the
		// caller's backdrop color.
		this.parent = parent;
		this.view = v;

		parent.addView(this);

		this.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		this.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

		this.addView(v);
		measureView(v);

		this.setBackgroundColor(bgColor);
		
		x = getFinalX(v, x);
		y = getFinalY(v, y);

		((LayoutParams) v.getLayoutParams()).setMargins(x, y, 0, 0);

		addToPopupStack();
		display();
	}

	//Measures view 
	protected void measureView(View v) {
		// Size 0 with UNSPECIFIED lets the content report its natural width and height.
		int width = MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED);
		int height = MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED);

		v.measure(width, height);
	}
}
