/*
 * Turns a ScrollView into a vertical drawer that slides open and closed. It inflates a drawer
 * layout with a handle button, a transparent spacer and a shadow view. Opening scrolls fully down
 * and closing scrolls fully up; the handle image is swapped 300 ms after each change, and any
 * StateChangedListener hears of it at once. Touches are intercepted only over the handle. On
 * release, onTouchEvent either toggles or snaps back, by comparing the drag distance with
 * mDrawerHeight. The view starts invisible; open() or delayedOpen() shows it, and sizes are fixed
 * at pre-draw from the parent's height or the view's own height.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.utils.LayoutUtils;

public class BannerWidget extends ScrollView {

	
	
    /**
     * Always this view; the anonymous pre-draw listeners use it to reach the drawer.
     */
    private BannerWidget mVerticalDrawer;
    private LinearLayout button;
    /**
     * True once the view has been scrolled to the bottom by open() or toggle(), and false after a
     * scroll to the top.
     */
    protected boolean opened;
    private LinearLayout contentView;
    private LinearLayout llTransparent;
    private StateChangedListener mListener;
    /**
     * Subtracted from the content height; defaults to 3 and can be overridden by a positive
     * attribute value.
     */
    protected int mTopMargin;
    /**
     * Subtracted from the parent's or the view's height to size the transparent spacer; defaults
     * to 80.
     */
    protected int mClosedHeight;
    /**
     * Set from boolean attribute index 4. On a window shorter than minScreenHeight it switches
     * sizing to the parent's height, and delayedOpen to showing the view without scrolling.
     */
    protected boolean mCompleteClosed;
    /**
     * Y of the last ACTION_DOWN, compared with the ACTION_UP position to measure the drag.
     */
    protected float mInitialY;
    protected int mHandleDrawableClosedId;
    protected int mHandleDrawableOpenId;
    protected int mTopShadowDrawableId;
    /**
     * Set when a touch lands on the handle; while true, events are forwarded to ScrollView, and it
     * is cleared on every ACTION_UP.
     */
    protected boolean scrolling;
    /**
     * Content height from the last sizing pass; 30% of it is the drag distance that toggles the
     * drawer.
     */
    protected int mDrawerHeight;
    private final int minScreenHeight = 550;

    
    public BannerWidget(Context context, AttributeSet attrs, int flags) {
		super(context, attrs, flags);
		init(context, attrs);
	}

	public BannerWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public BannerWidget(Context context) {
		super(context);
		init(context, null);
	}

	
	/**
	 * Protected so it can be overridden, but init casts the result to LinearLayout, so an override
	 * must return one; setDrawerHeight later overwrites its layout height.
	 */
	protected View initContent(){
		LinearLayout content = new LinearLayout(getContext());
		content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return content;
	}
	
    /**
     * Attributes are read before setDrawerHeight because mCompleteClosed picks the sizing branch,
     * and the layout is inflated before the findViewById lookups.
     */
    private void init(Context context, AttributeSet attrs) {
    	mClosedHeight = 80;
    	mTopMargin = 3;
    	mHandleDrawableClosedId = R.drawable.pubhome_drawer_button_close_orange2;
    	mHandleDrawableOpenId = R.drawable.pubhome_drawer_button_open_orange;
    	mTopShadowDrawableId = R.drawable.vertical_drawer_shadow;
    	mInitialY = 0;
    	
        mVerticalDrawer = this;
        opened = false;
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setHorizontalFadingEdgeEnabled(false);
        setVerticalFadingEdgeEnabled(false);
        
        LayoutUtils.disableOverScroll(this);
        
        final int[] attrsArray = new int[] {
                android.R.attr.layout_height // 0
        };
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                attrsArray,
                0, 0);
        a.recycle();
        
        
        int auxHeight = 0;
        
        TypedArray a2 = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.VerticalSlidingDrawer,
                0, 0);
        
        if (a2 != null) {

        	// getDimension returns pixels; only positive values replace the defaults, so an
        	// attribute of 0 keeps 3 for the top margin and 80 for the closed height.
        	if(a2.getDimension(0, 0) > 0){
        		mTopMargin = (int)a2.getDimension(0, 0);	
        	}

            if(a2.getDimension(3, 0) > 0){
            	mClosedHeight = (int)a2.getDimension(3, 0);
            }
            
            if(a2.getBoolean(4, false)){
            	mCompleteClosed = a2.getBoolean(4, false);
            }
            a2.recycle();
        }
        	
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_pubhome_vertical_content_drawer, this);
        setHorizontalFadingEdgeEnabled(false);
        button = (LinearLayout) findViewById(R.id.pubhome_vertical_drawer_openclosebutton);

        contentView = (LinearLayout) initContent();
        llTransparent = (LinearLayout) findViewById(R.id.pubhome_vertical_drawer_transparentspace);
        
        // Stays hidden until open() or delayedOpen() makes it visible.
        setVisibility(View.INVISIBLE);
        
        
        // auxHeight is 0 here, so setDrawerHeight takes one of its pre-draw branches.
        setDrawerHeight(auxHeight);
    }
    

    
    /**
     * With parent height 600, mTopMargin 3 and mClosedHeight 80, the first branch gives content
     * 597 and spacer 520. That branch removes itself after one pass and returns false, which
     * cancels that frame. The view-height branch stays registered and recomputes before every
     * draw.
     */
    private void setDrawerHeight(int xmlHeight){
		
		if(mCompleteClosed && LayoutUtils.getRealWindowHeight(getContext()) < minScreenHeight){
			ViewTreeObserver obs = getViewTreeObserver();
			obs.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

		        public boolean onPreDraw() {
		            mVerticalDrawer.getViewTreeObserver().removeOnPreDrawListener(this);
		            ((RelativeLayout.LayoutParams) mVerticalDrawer.getLayoutParams()).topMargin = 0;
		            mDrawerHeight = contentView.getLayoutParams().height = ((ViewGroup)mVerticalDrawer.getParent()).getHeight() - mTopMargin;
		            llTransparent.getLayoutParams().height = ((ViewGroup)mVerticalDrawer.getParent()).getHeight() - mClosedHeight;
		            return false;
		        }
			});
		}else{
			if(xmlHeight > 0 ){
				// The margin goes through LayoutUtils.getDdps before it is subtracted, while the
				// spacer subtracts mClosedHeight as it is.
				mDrawerHeight = contentView.getLayoutParams().height = xmlHeight - LayoutUtils.getDdps(mTopMargin, getContext());
				llTransparent.getLayoutParams().height = xmlHeight - mClosedHeight;
			}else{

				ViewTreeObserver obs = getViewTreeObserver();
				obs.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
	
			        public boolean onPreDraw() {
			            mDrawerHeight = contentView.getLayoutParams().height = mVerticalDrawer.getHeight() - mTopMargin;
			            llTransparent.getLayoutParams().height = mVerticalDrawer.getHeight() - mClosedHeight;
			            return true;
			        }
				});
			}
		}
		
	}

    /**
     * Sets the handle image for the current state and the shadow background; API 16 and up use
     * setBackground, older versions use setBackgroundDrawable.
     */
    @SuppressLint("NewApi")
    protected void setDrawables() {
    	Context context = getContext();
        changeHandle();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
			findViewById(R.id.pubhome_vertical_drawer_shadow).setBackground(context.getResources().getDrawable(mTopShadowDrawableId));
		}else{
			findViewById(R.id.pubhome_vertical_drawer_shadow).setBackgroundDrawable(context.getResources().getDrawable(mTopShadowDrawableId));
		}
    }

    
    /**
     * The listener is told the new state right away, but the handle image changes only 300 ms
     * later.
     */
    @SuppressLint("NewApi")
	public void toggle() {
        if (opened) {
            fullScroll(FOCUS_UP);
            opened = false;
        } else {
            fullScroll(FOCUS_DOWN);
            opened = true;
        }
        if (mListener != null) {
            mListener.onStateChanged(opened);
        }

        postDelayed(new Runnable() {
            @Override
            public void run() {
            	changeHandle();
            }
        }, 300);
    }

    @SuppressLint("NewApi")
	public void open() {
    	// Layout is requested and the view made visible before scrolling, so a drawer first shown
    	// here can open.
    	requestLayout();
    	setVisibility(VISIBLE);
    	fullScroll(FOCUS_DOWN);
        opened = true;
        if (mListener != null) {
            mListener.onStateChanged(true);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
            	changeHandle();
            }
        }, 300);
    }

    @SuppressLint("NewApi")
	public void close() {
        fullScroll(FOCUS_UP);
        opened = false;
        if (mListener != null) {
            mListener.onStateChanged(false);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
            	changeHandle();
            }
        }, 300);
    }

    @SuppressLint("NewApi")
	private void changeHandle(){
    	if(opened){
    		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
    			button.setBackground(getContext().getResources().getDrawable(mHandleDrawableClosedId));
    		}else{
    			button.setBackgroundDrawable(getContext().getResources().getDrawable(mHandleDrawableClosedId));
    		}
   	 	}else{
   	 		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
   	 			button.setBackground(getContext().getResources().getDrawable(mHandleDrawableOpenId));
   			}else{
   				button.setBackgroundDrawable(getContext().getResources().getDrawable(mHandleDrawableOpenId));
   			}
   		}
    }
    
    

    /**
     * Returns true only for touches over the handle, so all other touches go to the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        if(allowScroll(ev)){
        	intercept = true;
        	scrolling = true;
        }
        return intercept;
    }
    
    /**
     * With mDrawerHeight 600 the threshold is 180. A release 10 px from the down point counts as a
     * tap and toggles; 250 px toggles; 100 px calls open() or close() on the current state, so the
     * drawer snaps back. Exceptions from ScrollView are ignored, and the event still counts as
     * consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	
    	boolean superTouch = true;
    	
    	if(ev.getAction() == MotionEvent.ACTION_DOWN){
    		mInitialY = ev.getY();
    	}else if(ev.getAction() == MotionEvent.ACTION_UP){
    		if(scrolling){
    			float diff = Math.abs(mInitialY-ev.getY());
    			if(diff < 20){
    				toggle();
    			}else if(diff > mDrawerHeight * 0.3){
					toggle();
    			}else{
    				if(isOpen()) open(); else close();
    			}
    		}
    		// Cleared before forwarding, so the ACTION_UP itself never reaches ScrollView.
    		scrolling = false;
    	}
    	
    	if(scrolling){
    		try{
    			superTouch = super.onTouchEvent(ev);
    		}catch(Exception e){}
    	}else{
    		superTouch = false;
    	}
    	
        return superTouch;
    }
    
    
    // Only touches on the handle button area start a drag
    private boolean allowScroll(MotionEvent ev){
        // Rows run from the handle's top on screen down by its layout height. Columns are centred
        // on half the button width, measured from the screen's left, and reach out by that same
        // height. For width 400 and height 50, x must lie between 150 and 250.
        int[] scrollBarLoc = new int[2];
        button.getLocationOnScreen(scrollBarLoc);
        boolean allow = false;
        
        if(ev.getRawY() >= scrollBarLoc[1] && ev.getRawY() <= scrollBarLoc[1] + button.getLayoutParams().height 
        		&& ev.getRawX() >= button.getWidth()/2 - button.getLayoutParams().height && ev.getRawX() <= button.getWidth()/2 + button.getLayoutParams().height){
        	allow = true;
        }
        return allow;
    }
    
    
	/**
	 * Only one listener is kept; a new call replaces the previous one.
	 */
	public void setStateChangedListener(StateChangedListener listener) {
        mListener = listener;
    }

    public interface StateChangedListener {
        void onStateChanged(boolean opened);
    }
	
	public boolean isOpen(){
		return opened;
	}
	
	/**
	 * Waits 2000 ms.
	 */
	public void delayedOpen(){
		delayedOpen(2000);
	}
	
	/**
	 * On a short window with mCompleteClosed set, the view is only made visible: opened stays
	 * false and the listener is not called. Otherwise open() runs after the given delay in
	 * milliseconds.
	 */
	public void delayedOpen(int time){
		if(mCompleteClosed && LayoutUtils.getRealWindowHeight(getContext()) <= minScreenHeight){
			setVisibility(VISIBLE);
			requestLayout();
		}else{
			postDelayed(new Runnable() {
	            @Override
	            public void run() {
	            	open();
	            }
	        }, time);
		}

	}
	
}
