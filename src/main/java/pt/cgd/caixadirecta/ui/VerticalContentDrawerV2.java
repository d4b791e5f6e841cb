/*
 * A bottom drawer built on a ScrollView: opening scrolls it fully down and closing scrolls it
 * fully up. Its transparent spacer is sized to the available height minus mClosedHeight, so with
 * the view scrolled to the top only that strip of the drawer stays in view. The constructor reads
 * sizes from styled attributes, inflates the layout and calls setDrawerHeight, whose one-shot
 * pre-draw listener sets the spacer height and mDrawerHeight once the window has a height. Touches
 * are taken over only on the upper part of the handle, and on release onTouchEvent chooses between
 * toggle, open and close. Each state change calls the listener at once and swaps the handle
 * drawable 300 ms later.
 */
package pt.cgd.caixadirecta.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.utils.LayoutUtils;

public class VerticalContentDrawerV2 extends ScrollView {

	/**
	 * Height in pixels of the strip left showing when closed; init replaces it with 70 dp, or 90
	 * dp on tablets, after the styled attributes are read.
	 */
	protected int mClosedHeight;
	/**
	 * Gap above the content on short windows: the first setDrawerHeight branch sizes the content
	 * to parent height minus this value.
	 */
	protected int mTopMargin;
	/**
	 * Top margin given to this view in the taller-window branches of setDrawerHeight, and also
	 * subtracted from the available height there.
	 */
	protected int mTopMidMargin;
	protected int mTopNormalMargin;
	
	/**
	 * When false, setDrawerHeight always takes its last branch and delayedOpen always opens with a
	 * scroll.
	 */
	protected boolean mCompleteClosed;
	
	/**
	 * Reference distance for releases: a drag longer than 20 percent of it toggles the drawer.
	 */
	protected int mDrawerHeight;
	
	protected float mInitialY;
	/**
	 * Set when onInterceptTouchEvent accepts a gesture; touch events reach the ScrollView only
	 * while it is set.
	 */
	protected boolean scrolling;

	private LinearLayout button;
	private LinearLayout contentView;
	private LinearLayout llTransparent;

	/**
	 * Records which end the drawer was last scrolled to, not the live scroll position.
	 */
	protected boolean opened;
	
	/**
	 * Window height below which short-window sizing applies; a positive argument to
	 * setDrawerHeight replaces it.
	 */
	private int minScreenHeight = 750;
	private final int midScreenHeight = 900;
	
	/**
	 * Drawable shown on the handle while opened; mHandleDrawableOpenId is shown while closed.
	 */
	protected int mHandleDrawableClosedId;
	protected int mHandleDrawableOpenId;
	
	protected int mTopShadowDrawableId;

	private VerticalContentDrawerV2 mVerticalDrawer;
	
	private StateChangedListener mListener;
	
	/**
	 * Called with the new opened value each time toggle, open or close runs, even when the state
	 * does not change.
	 */
	public interface StateChangedListener{
		public void onStateChanged(boolean opened);
	}

	public VerticalContentDrawerV2(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		mClosedHeight = 80;
		mTopMargin = 250;
		mTopMidMargin = 0;
		mTopNormalMargin = 0;
		mCompleteClosed = true;
		mHandleDrawableClosedId = R.drawable.pubhome_drawer_button_close_orange2;
		mHandleDrawableOpenId = R.drawable.pubhome_drawer_button_open_orange;
		mTopShadowDrawableId =  R.drawable.vertical_drawer_shadow;
		mInitialY = 0;
		
		init(context, attrs);
	}
	
	/**
	 * Overridable hook for the content area whose height the short-window branch sets; init casts
	 * the result to LinearLayout.
	 */
	protected View initContent() {
		return new LinearLayout(getContext());
	}

	/**
	 * Runs once from the constructor; the drawer starts invisible and closed, and open,
	 * delayedOpen or forceVisible shows it.
	 */
	private void init(Context context, AttributeSet attrs) {

		this.mVerticalDrawer = this;
		opened = false;

		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
		setHorizontalFadingEdgeEnabled(false);
		setVerticalFadingEdgeEnabled(false);
		setFadingEdgeLength(0);

		LayoutUtils.disableOverScroll(this);
		
		
        int[] attrsArray = {
                android.R.attr.layout_height // 0
            };

		TypedArray ta1 = context.getTheme().obtainStyledAttributes(attrs, attrsArray, 0, 0);
		ta1.recycle();
		
		TypedArray ta2 = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VerticalSlidingDrawer, 0, 0); 

		// Styled attributes 0 to 3 replace the defaults only when positive. Attribute 4 is applied
		// whenever it is set.
		if(ta2!=null){
			if(ta2.getDimension(0,0)>0){
				mTopMargin = (int) ta2.getDimension(0,0); 
			}
			if(ta2.getDimension(1,0)>0){
				mTopMidMargin = (int) ta2.getDimension(1,0); 
			}
			if(ta2.getDimension(2,0)>0){
				mTopNormalMargin = (int) ta2.getDimension(2,0);
			}
			if(ta2.getDimension(3,0)>0){
				mClosedHeight = (int) ta2.getDimension(3,0);
			}
			if(ta2.hasValue(4)){
				mCompleteClosed = ta2.getBoolean(4, false);
			}
		}
		
		// This size replaces any closed height read from attribute 3.
		if (LayoutUtils.isTablet(context)) {
			mClosedHeight = dpToPx(90);
		} else {
			mClosedHeight = dpToPx(70);
		}
		
		assert ta2 != null;
		ta2.recycle();

		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates into this ScrollView, so the layout root becomes child 0, whose first five
		// children setDrawerHeight measures.
		layoutInflater.inflate(R.layout.widget_vertical_content_drawer_v2, this);

		setButton((LinearLayout) findViewById(R.id.vertical_drawer_openclosebutton_v2));
		contentView = (LinearLayout) initContent();
		llTransparent = (LinearLayout) findViewById(R.id.vertical_drawer_transparentspace_v2);


		setVisibility(View.INVISIBLE);
		// Zero keeps minScreenHeight at its default of 750.
		setDrawerHeight(0);
	}

	public int dpToPx(int dp) {
		DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
		// Scales by the density factor. For example, with density 2, 70 dp gives 70 * 2 = 140 px.
		return Math.round(dp * displayMetrics.density);
	}

	/**
	 * Chooses a sizing rule by window height and registers a pre-draw listener, because view
	 * heights are known only after layout; each listener removes itself first so it runs once.
	 * With mCompleteClosed set and the default threshold, a 700 px window takes the first branch,
	 * 800 px the second and 1000 px the third.
	 */
	public void setDrawerHeight(int minHeight) {
		
		if(minHeight>0){minScreenHeight=minHeight;}
		if (mCompleteClosed && LayoutUtils.getWindowHeight(getContext()) < minScreenHeight) {
			final ViewTreeObserver obs = getViewTreeObserver();
			obs.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					int parentHeight;
					mVerticalDrawer.getViewTreeObserver().removeOnPreDrawListener(this);
					// Uses the parent's height once it has been laid out; if that is still zero,
					// it falls back to the activity content area minus the top bar, which needs
					// the context to be a PrivateHomeActivity.
					parentHeight = ((ViewGroup) mVerticalDrawer.getParent()).getHeight();
					if (parentHeight == 0) {
						ViewGroup group = (ViewGroup) ((PrivateHomeActivity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
						parentHeight = group.getHeight() - (int) getContext().getResources().getDimension(R.dimen.privhome_topbar_height);
					}

					((RelativeLayout.LayoutParams) mVerticalDrawer.getLayoutParams()).topMargin = 0;
						
					// Example: parent 700, mTopMargin 250 and mClosedHeight 140 give content and
					// mDrawerHeight 450 and a spacer of 560.
					mDrawerHeight = parentHeight - mTopMargin;
					contentView.getLayoutParams().height = parentHeight - mTopMargin;
					llTransparent.getLayoutParams().height = parentHeight - mClosedHeight;
					
					// Returning false cancels this drawing pass, so nothing is drawn with the old
					// heights.
					return false;
				}

			});
		}else if(mCompleteClosed && LayoutUtils.getWindowHeight(getContext())< midScreenHeight){
			
			final ViewTreeObserver obs = getViewTreeObserver();
			obs.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {

					mVerticalDrawer.getViewTreeObserver().removeOnPreDrawListener(this);
					// Available height is the content area minus the top bar and mTopMidMargin.
					int parentHeight = ((ViewGroup) ((PrivateHomeActivity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content)).getHeight();
					int topParentHeight = parentHeight
							- (int) getContext().getResources().getDimension(R.dimen.privhome_topbar_height) - mTopMidMargin;

					ViewGroup rl = (ViewGroup)mVerticalDrawer.getChildAt(0);  
					int ll0Height = rl.getChildAt(0).getHeight();
					int ll1Height = rl.getChildAt(1).getHeight();
					int ll2Height = rl.getChildAt(2).getHeight();
					int ll3Height = rl.getChildAt(3).getHeight();
					int ll4Height = rl.getChildAt(4).getHeight();

					// Drawer height is the sum of the first five children of the inflated root at
					// this layout, so the root needs at least five children.
					int drawerH = ll0Height+ll1Height+ll2Height+ll3Height+ll4Height;
					
					// Before Honeycomb a further LayoutUtils.getDdps(25) is taken off the
					// available height.
					if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
						topParentHeight -= LayoutUtils.getDdps(25, getContext());
					}
					
					mDrawerHeight=drawerH;
					llTransparent.getLayoutParams().height = topParentHeight - mClosedHeight;
					((RelativeLayout.LayoutParams) mVerticalDrawer.getLayoutParams()).topMargin = mTopMidMargin;

					// Unlike the short-window branch, this one lets the current drawing pass go
					// ahead.
					return true;
				}
			});
		}else {
			
			// Same computation as the previous branch, used when the window is at least
			// midScreenHeight tall or mCompleteClosed is false.
			final ViewTreeObserver obs = getViewTreeObserver();
			obs.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {

					mVerticalDrawer.getViewTreeObserver().removeOnPreDrawListener(this);
					int parentHeight = ((ViewGroup) ((PrivateHomeActivity) getContext()).getWindow().getDecorView().findViewById(android.R.id.content)).getHeight();
					int topParentHeight = parentHeight
							- (int) getContext().getResources().getDimension(R.dimen.privhome_topbar_height) - mTopMidMargin;

					ViewGroup rl = (ViewGroup)mVerticalDrawer.getChildAt(0);  
					int ll0Height = rl.getChildAt(0).getHeight();
					int ll1Height = rl.getChildAt(1).getHeight();
					int ll2Height = rl.getChildAt(2).getHeight();
					int ll3Height = rl.getChildAt(3).getHeight();
					int ll4Height = rl.getChildAt(4).getHeight();

					int drawerH = ll0Height+ll1Height+ll2Height+ll3Height+ll4Height;
					
					if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
						topParentHeight -= LayoutUtils.getDdps(25, getContext());
					}
					
					mDrawerHeight=drawerH;
					llTransparent.getLayoutParams().height = topParentHeight - mClosedHeight;
					((RelativeLayout.LayoutParams) mVerticalDrawer.getLayoutParams()).topMargin = mTopMidMargin;

					return true;
				}
			});
		}
	}
	
	/**
	 * Applies the handle drawable for the current state and the top shadow drawable, using
	 * setBackground from Jelly Bean on and setBackgroundDrawable before it.
	 */
	@SuppressLint("NewApi")
	protected void setDrawables(){
		changeHandle();
				
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			(findViewById(R.id.vertical_drawer_shadow_v2)).setBackground(getContext().getResources().getDrawable(mTopShadowDrawableId));
		} else {
			(findViewById(R.id.vertical_drawer_shadow_v2)).setBackgroundDrawable(getContext().getResources().getDrawable(mTopShadowDrawableId));
		}
	}

	/**
	 * Flips opened and scrolls to the matching end, fully down to open and fully up to close; the
	 * listener runs at once and the handle swap waits 300 ms.
	 */
	@SuppressLint("NewApi")
	public void toggle() {
		if (opened) {
			fullScroll(View.FOCUS_UP);
			opened = false;
		} else {
			fullScroll(View.FOCUS_DOWN);
			opened = true;
		}

		if(mListener!=null){mListener.onStateChanged(opened);}

		postDelayed(new Runnable() {

			@Override
			public void run() {
				changeHandle();
			}
		}, 300);

	}

	/**
	 * Makes the drawer visible and scrolls to the bottom; the listener is called even if the
	 * drawer was already open.
	 */
	@SuppressLint("NewApi")
	public void open() {
		requestLayout();
		setVisibility(View.VISIBLE);
		fullScroll(View.FOCUS_DOWN);
		opened = true;
		if(mListener!=null){mListener.onStateChanged(opened);}

		postDelayed(new Runnable() {

			@Override
			public void run() {
				changeHandle();
			}
		}, 300);
	}

	@SuppressLint("NewApi")
	public void close() {
		fullScroll(View.FOCUS_UP);
		opened = false;
		if(mListener!=null){mListener.onStateChanged(opened);}
		
		postDelayed(new Runnable() {

			@Override
			public void run() {
				changeHandle();
			}
		}, 300);
	}
	
	@SuppressLint("NewApi")
	private void changeHandle(){

		if (opened) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				getButton().setBackground(getContext().getResources().getDrawable(mHandleDrawableClosedId));
			} else {
				getButton().setBackgroundDrawable(getContext().getResources().getDrawable(mHandleDrawableClosedId));
			}
		} else {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				getButton().setBackground(getContext().getResources().getDrawable(mHandleDrawableOpenId));
			} else {
				getButton().setBackgroundDrawable(getContext().getResources().getDrawable(mHandleDrawableOpenId));
			}
		}			
	}

	/**
	 * Takes over the gesture only when it starts on the handle's hit area; otherwise returning
	 * false leaves the event to child views.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean allow = allowScroll(ev);
		
		if(allow){
			scrolling=true;
		}
		return allow;
	}

	/**
	 * Records the start Y on ACTION_DOWN; on ACTION_UP after an intercepted gesture it picks the
	 * final state by drag distance. With mDrawerHeight 450, a 10 px move counts as a tap and
	 * toggles, a 100 px move passes 90 and toggles, and a 50 px move snaps back to the current
	 * state. It returns true only when the ScrollView consumed the event, and any exception gives
	 * false.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean out = false;
		try {			
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				mInitialY = event.getY();
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				if(scrolling){
					float diff = Math.abs(mInitialY - event.getY());
					if (diff<20) {
						toggle();
					} else if (diff > (mDrawerHeight)*0.20) {
						toggle();
					} else if (this.isOpened()) {
						open();
					} else {
						close();
					}					
				}
				// Cleared before the forwarding check below, so the ACTION_UP itself is not passed
				// to the ScrollView.
				scrolling=false;
			}
			
			if(scrolling){
				out = super.onTouchEvent(event);
			}
			
		} catch (Exception e) {
		}

		return out;
	}
	
	/**
	 * Hit test in raw screen coordinates: y must lie from the handle's top to its layout height
	 * divided by 2.1 below that, and x within one layout height of half the handle's width. A
	 * handle 1080 px wide and 140 px high accepts x from 400 to 680 and y up to about 66 px below
	 * its top.
	 */
	private boolean allowScroll(MotionEvent event){
		boolean out = false;
		
		int[] loc = new int[2];
		int[] loc2 = new int[2];
		getButton().getLocationOnScreen(loc);
		getButton().getLocationInWindow(loc2);
		
		if(event.getRawY()>= loc[1] 
			&& event.getRawY()<= loc[1]+ getButton().getLayoutParams().height/2.1 
			&& event.getRawX()>= getButton().getWidth()/2-getButton().getLayoutParams().height 
			&& event.getRawX()<= getButton().getWidth()/2+getButton().getLayoutParams().height){
		
			out=true;
		}
		
		return out;
	}
	
	public void setStateChangedListener(StateChangedListener listener){
		mListener = listener;
	}
	
	/**
	 * On a short window with mCompleteClosed set it only makes the drawer visible, without
	 * scrolling or changing opened; otherwise it opens after time milliseconds.
	 */
	public void delayedOpen(int time) {

		if (mCompleteClosed && LayoutUtils.getWindowHeight(getContext()) <=  minScreenHeight) {
			this.forceVisible();
		} else {			
			postDelayed(new Runnable() {
	
				@Override
				public void run() {
					open();
				}
			}, time);
		}
	}
	
	public void forceVisible(){
		setVisibility(View.VISIBLE);
		requestLayout();
	}

	public boolean isOpened() {
		return opened;
	}

	/**
	 * Changes only the flag: no scroll, listener call or handle update.
	 */
	public void setOpened(boolean opened) {
		this.opened = opened;
	}

	public LinearLayout getButton() {
		return button;
	}

	public void setButton(LinearLayout button) {
		this.button = button;
	}
	
	public View getShadow(){
		return findViewById(R.id.vertical_drawer_shadow_v2);
	}

}
