/*
 * A ScrollView used as a vertical drawer: it inflates a layout holding a handle button, a
 * transparent spacer and a shadow, then sizes the content and spacer so that scrolling down shows
 * the drawer open and scrolling up leaves only a closed strip. Heights are worked out in
 * setDrawerHeight, mostly inside a one-shot pre-draw listener, because parent and window heights
 * are only known after layout. Touches are taken only inside the handle's area, and on release the
 * drag distance decides between toggling and snapping back. toggle, open, openDown and close each
 * scroll, set opened, notify the listener and swap the handle drawable 300 ms later.
 */
package pt.cgd.caixadirecta.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.utils.LayoutUtils;

public class VerticalContentDrawer extends ScrollView {
	/**
	 * Compared with LayoutUtils.getWindowHeight, and only when mCompleteClosed is set, to choose
	 * the small-screen or mid-screen sizing and opening paths.
	 */
	private final int minScreenHeight = 750;
	private final int midScreenHeight = 900;

	protected HorizontalScrollView hScrollView;
	private LinearLayout button, llTransparent;
	protected LinearLayout scrollContainer;
	private LinearLayout contentView;

	/**
	 * mClosedHeight is the strip left visible when closed, since the spacer height is the
	 * available height minus it. Each default is replaced by its styleable attribute only when
	 * that attribute is positive.
	 */
	protected int mDrawerHeight, mClosedHeight = 80, mTopMargin = 3, mTopMidMargin = 0, mTopNormalMargin = 0;
	protected boolean opened, scrolling, mCompleteClosed = false;

	protected int mHandleDrawableClosedId = R.drawable.pubhome_drawer_button_close_orange2;
	protected int mHandleDrawableOpenId = R.drawable.pubhome_drawer_button_open_orange;
	protected int mTopShadowDrawableId = R.drawable.vertical_drawer_shadow;
	/**
	 * Y of the last ACTION_DOWN, kept so that ACTION_UP can measure the drag distance.
	 */
	protected float mInitialY = 0;

	private StateChangedListener mListener;

	private VerticalContentDrawer mVerticalDrawer;

	private boolean useParanoramicScroll;

	public VerticalContentDrawer(Context context) {
		super(context);
		init(context, null);
	}

	public VerticalContentDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public VerticalContentDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	/**
	 * init casts the result to LinearLayout and setDrawerHeight writes to its layout params, so an
	 * override must return a LinearLayout with non-null params.
	 */
	protected View initContent() {
		LinearLayout content = new LinearLayout(getContext());
		content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return content;
	}

	/**
	 * Attributes are read before inflating, and setDrawerHeight runs last because it needs
	 * contentView and llTransparent to exist.
	 */
	private void init(Context context, AttributeSet attrs) {
		mVerticalDrawer = this;
		opened=false;
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
		setHorizontalFadingEdgeEnabled(false);
		setVerticalFadingEdgeEnabled(false);
		setFadingEdgeLength(0);

		LayoutUtils.disableOverScroll(this);

	    final int[] attrsArray = { android.R.attr.layout_height };
	    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, attrsArray, 0, 0);

		int availableHeight = 0;

	    a.recycle();

		// Indexes 0 to 4 are read as top margin, mid margin, normal margin, closed height and the
		// complete-closed flag.
		a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VerticalSlidingDrawer, 0, 0);
		if (a != null) {
			if (a.getDimension(0, 0) > 0) {
				mTopMargin = (int) a.getDimension(0, 0);
			}
			if (a.getDimension(1, 0) > 0) {
				mTopMidMargin = (int) a.getDimension(1, 0);
			}
			if (a.getDimension(2, 0) > 0) {
				mTopNormalMargin = (int) a.getDimension(2, 0);
			}
			if (a.getDimension(3, 0) > 0) {
				mClosedHeight = (int) a.getDimension(3, 0);
			}
			if (a.getBoolean(4, false)) {
				mCompleteClosed = a.getBoolean(4, false);
			}
		}
		assert a != null;
		a.recycle();

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.widget_vertical_content_drawer, this);

		button = (LinearLayout) findViewById(R.id.vertical_drawer_openclosebutton);

		contentView = (LinearLayout) initContent();

		llTransparent = (LinearLayout) findViewById(R.id.vertical_drawer_transparentspace);

		// Stays hidden until open, openDown or delayedOpen makes it visible.
		setVisibility(View.INVISIBLE);

		// availableHeight is still 0 here, so the fixed-height branch is skipped and sizing waits
		// for the first pre-draw.
		setDrawerHeight(availableHeight);
	}

	/**
	 * All branches set the content to available minus top margin and the spacer to available minus
	 * closed height. For example, with 600 available, mTopMargin 3 and mClosedHeight 80, the
	 * content is 597 and the spacer 520.
	 */
	private void setDrawerHeight(int contentHeight) {
		if (mCompleteClosed && LayoutUtils.getWindowHeight(getContext()) < minScreenHeight) {
			ViewTreeObserver obs = getViewTreeObserver();
			obs.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			     @Override
			     public boolean onPreDraw() {
			    	// The listener removes itself first, so the sizing runs only once.
			    	mVerticalDrawer.getViewTreeObserver().removeOnPreDrawListener(this);
			    	// Before layout the parent can report 0; the fallback is the content root's
			    	// height minus the top bar dimension.
			    	int availableHeight = ((ViewGroup) mVerticalDrawer.getParent()).getHeight();
			    	if (availableHeight == 0) {
			    		availableHeight = ((ViewGroup) ((PrivateHomeActivity)getContext())
			    				.getWindow().getDecorView().findViewById(android.R.id.content)).getHeight()
			            		- (int) getContext().getResources().getDimension(R.dimen.privhome_topbar_height);
			    	}

			    	((RelativeLayout.LayoutParams) mVerticalDrawer.getLayoutParams()).topMargin = 0;
					mDrawerHeight = contentView.getLayoutParams().height = availableHeight - mTopMargin;
					llTransparent.getLayoutParams().height = availableHeight - mClosedHeight;
			        // Returning false cancels this draw pass, so the first frame is drawn with the
			        // new heights.
			        return false;
			     }
			});
		} else if (mCompleteClosed && LayoutUtils.getWindowHeight(getContext()) < midScreenHeight) {
			ViewTreeObserver obs = getViewTreeObserver();
			obs.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			     @Override
				public boolean onPreDraw() {
			    	mVerticalDrawer.getViewTreeObserver().removeOnPreDrawListener(this);

			    	// Mid-screen case: content root minus top bar minus mTopMidMargin, which is
			    	// then also applied as this view's top margin.
			    	int availableHeight = ((ViewGroup) ((PrivateHomeActivity)getContext())
		    					.getWindow().getDecorView().findViewById(android.R.id.content)).getHeight()
            					- (int) getContext().getResources().getDimension(R.dimen.privhome_topbar_height)
            					- mTopMidMargin;

            		// Below Honeycomb a further 25, converted by getDdps, is subtracted.
            		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            			availableHeight -= LayoutUtils.getDdps(25, getContext());
            		}

					mDrawerHeight = contentView.getLayoutParams().height = availableHeight - mTopMargin;
					llTransparent.getLayoutParams().height = availableHeight - mClosedHeight;
					((RelativeLayout.LayoutParams) mVerticalDrawer.getLayoutParams()).topMargin = mTopMidMargin;
			        return true;
			     }
			});
		} else if (contentHeight > 0) {
			// Only here is the top margin passed through getDdps before subtraction; the deferred
			// branches subtract mTopMargin as it is.
			mDrawerHeight = contentView.getLayoutParams().height = contentHeight - LayoutUtils.getDdps(mTopMargin, getContext());
			llTransparent.getLayoutParams().height = contentHeight - mClosedHeight;
		} else {
			ViewTreeObserver obs = getViewTreeObserver();
			obs.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

			     @Override
				public boolean onPreDraw() {
			    	mVerticalDrawer.getViewTreeObserver().removeOnPreDrawListener(this);

			    	int availableHeight;

	            	// On tablets the current RelativeLayout top margin becomes mTopNormalMargin,
	            	// and the view's own height is used unless it is still 0.
	            	if (LayoutUtils.isTablet(getContext())) {
	            		mTopNormalMargin = ((RelativeLayout.LayoutParams) mVerticalDrawer.getLayoutParams()).topMargin;
	            		availableHeight = mVerticalDrawer.getHeight();

	            		if (availableHeight == 0) {
	            			availableHeight = ((ViewGroup) ((PrivateHomeActivity)getContext())
        									.getWindow().getDecorView().findViewById(android.R.id.content)).getHeight()
    									- (int) getContext().getResources().getDimension(R.dimen.privhome_topbar_height)
    									- mTopNormalMargin;

	            			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
		            			availableHeight -= LayoutUtils.getDdps(25, getContext());
		            		}
	            		}
	            	} else {
	            		availableHeight = ((ViewGroup) ((PrivateHomeActivity)getContext())
								.getWindow().getDecorView().findViewById(android.R.id.content)).getHeight()
							- (int) getContext().getResources().getDimension(R.dimen.privhome_topbar_height)
							- mTopNormalMargin;

	            		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
	            			availableHeight -= LayoutUtils.getDdps(25, getContext());
	            		}
	            	}

					mDrawerHeight = contentView.getLayoutParams().height = availableHeight - mTopMargin;
					llTransparent.getLayoutParams().height = availableHeight - mClosedHeight;
					((RelativeLayout.LayoutParams) mVerticalDrawer.getLayoutParams()).topMargin = mTopNormalMargin;
			        return true;
			     }
			});
		}
	}

	/**
	 * Applies the handle drawable for the current state and the shadow drawable from the id
	 * fields, using setBackground from Jelly Bean on and setBackgroundDrawable before it.
	 */
	@SuppressLint("NewApi")
	protected void setDrawables() {
		Context context = getContext();
		changeHandle();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
	        findViewById(R.id.vertical_drawer_shadow).setBackground(
	        		context.getResources().getDrawable(mTopShadowDrawableId));
        } else {
        	findViewById(R.id.vertical_drawer_shadow).setBackgroundDrawable(
	        		context.getResources().getDrawable(mTopShadowDrawableId));
		}
	}

	@SuppressLint("NewApi")
	public void toggle() {
		if (opened) {
			fullScroll(View.FOCUS_UP);
			opened = false;
		} else {
			fullScroll(View.FOCUS_DOWN);
			opened = true;
		}

		// The listener gets the new state at once, before the scroll has finished.
		if (mListener != null) mListener.onStateChanged(opened);

		// The swap reads opened when it runs, so after quick repeated toggles the handle matches
		// the last state.
		postDelayed(new Runnable() { @Override public void run() { changeHandle(); } }, 300);
	}

	@SuppressLint("NewApi")
	public void open() {
		// Unlike toggle and close, this also makes the view visible and requests a layout first.
		requestLayout();
		setVisibility(View.VISIBLE);
		fullScroll(View.FOCUS_DOWN);
		opened = true;

		if (mListener != null) mListener.onStateChanged(opened);

		postDelayed(new Runnable() { @Override public void run() { changeHandle(); } }, 300);
	}

	@SuppressLint("NewApi")
	public void openDown() {
		requestLayout();
		setVisibility(View.VISIBLE);
		fullScroll(View.FOCUS_UP);
		opened = false;

		if (mListener != null) mListener.onStateChanged(opened);

		postDelayed(new Runnable() { @Override public void run() { changeHandle(); } }, 300);
	}

	@SuppressLint("NewApi")
	public void close() {
		fullScroll(View.FOCUS_UP);
		opened = false;

		if (mListener != null) mListener.onStateChanged(opened);

		postDelayed(new Runnable() { @Override public void run() { changeHandle(); } }, 300);
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private void changeHandle() {
		// When opened the handle shows mHandleDrawableClosedId, the control for closing; otherwise
		// it shows mHandleDrawableOpenId.
		if (opened) {
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
	        	button.setBackground(getContext().getResources().getDrawable(mHandleDrawableClosedId));
	        } else {
	        	button.setBackgroundDrawable(getContext().getResources().getDrawable(mHandleDrawableClosedId));
			}
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				button.setBackground(getContext().getResources().getDrawable(mHandleDrawableOpenId));
			} else {
				button.setBackgroundDrawable(getContext().getResources().getDrawable(mHandleDrawableOpenId));
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Touches outside the handle go to the children. A touch on the handle is claimed and
		// marks scrolling, so onTouchEvent deals with it.
		if (allowScroll(ev)) {
			scrolling = true;
			return true;
		}

		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean returnVal = false;

		try {
			// On release, with mDrawerHeight 597 the threshold is 119.4. A drag of 10 counts as a
			// tap and toggles, 150 toggles, and 50 calls open or close again to snap back to the
			// current state.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				mInitialY = event.getY();
			} else if (event.getAction() == MotionEvent.ACTION_UP){
				if (scrolling) {
					float diff = 0.0f;
					diff = Math.abs(mInitialY - event.getY());

					if (diff<20) {
						toggle();
					} else if (diff > (mDrawerHeight * 0.2)) {
						toggle();
					} else if (isOpen()) {
						open();
					} else {
						close();
					}

				}
				// Cleared on every release, so on ACTION_UP the ScrollView is not passed the
				// event.
				scrolling = false;
			}

			// Events reach ScrollView scrolling only during a handle drag; otherwise the event is
			// left unconsumed.
			if (scrolling) returnVal = super.onTouchEvent(event);

		} catch (Exception e) {
			// Any exception while handling leaves the event unconsumed instead of propagating.
			returnVal = false;
		}

		return returnVal;
	}

	/**
	 * Vertical bounds are the handle's screen top plus its layout height. Horizontal bounds are
	 * half the handle width plus or minus that height, compared with the raw X; for width 400 and
	 * height 60 that gives 140 to 260.
	 */
	private boolean allowScroll(MotionEvent ev) {
		int[] location = new int[2];
		button.getLocationOnScreen(location);

	    int buttonTopBound = location[1];
	    int buttonBottomBound = buttonTopBound + button.getLayoutParams().height;

		int buttonLeftBound = button.getWidth() / 2 - button.getLayoutParams().height;
		int buttonRightBound = button.getWidth() / 2 + button.getLayoutParams().height;

		return (ev.getRawY() >= buttonTopBound && ev.getRawY() <= buttonBottomBound &&
				ev.getRawX() >= buttonLeftBound && ev.getRawX() <= buttonRightBound);
	}

	/**
	 * Called with the new opened value after each toggle, open, openDown or close.
	 */
	public interface StateChangedListener {
		public void onStateChanged(boolean open);
	}

	public void setStateChangedListener(StateChangedListener listener) {
		mListener = listener;
	}

	public boolean isOpen() {
		return opened;
	}

	public void delayedOpenDown() {
		delayedOpenDown(2000);
	}

	public void delayedOpen() {
		delayedOpen(2000);
	}

	public void delayedOpen(int time) {
		// On small complete-closed screens the drawer is only shown, with no scroll, state change
		// or listener call; otherwise open runs after time milliseconds.
		if (mCompleteClosed && LayoutUtils.getWindowHeight(getContext()) <= minScreenHeight) {
        	setVisibility(View.VISIBLE);
        	requestLayout();
		} else {
			postDelayed(new Runnable() { @Override public void run() { open(); } }, time);
		}
	}

	public void delayedOpenDown(int time) {
		// Same split as delayedOpen, but the delayed call is openDown.
		if (mCompleteClosed && LayoutUtils.getWindowHeight(getContext()) <= minScreenHeight) {
        	setVisibility(View.VISIBLE);
        	requestLayout();
		} else {
			postDelayed(new Runnable() { @Override public void run() { openDown(); } }, time);
		}
	}

	public boolean isUseParanoramicScroll() {
		return useParanoramicScroll;
	}

	public void setUseParanoramicScroll(boolean useParanoramicScroll) {
		this.useParanoramicScroll = useParanoramicScroll;
	}
}
