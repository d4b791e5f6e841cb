// Stand-in for SlidingMenu (com.slidingmenu.lib), a small replacement: a FrameLayout whose first
// child is the menu (behind) and whose second child is the content (in front). toggle() slides
// the content aside by the behind width, uncovering the menu, and slides it back. There are no
// swipe gestures: the menu opens and closes only through toggle().
package com.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int TOUCHMODE_NONE = 2;

    public interface OnOpenListener {
        void onOpen();
    }

    public interface OnCloseListener {
        void onClose();
    }

    public interface OnClosedListener {
        void onClosed();
    }

    private static final long SLIDE_MILLIS = 250;

    private int behindWidth;
    private boolean menuShowing;
    private OnOpenListener openListener;
    private OnCloseListener closeListener;
    private OnClosedListener closedListener;

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getMenu().setVisibility(INVISIBLE);
    }

    public View getMenu() {
        return getChildAt(0);
    }

    private View getContent() {
        return getChildAt(1);
    }

    public void setBehindWidth(int width) {
        behindWidth = width;
        ViewGroup.LayoutParams params = getMenu().getLayoutParams();
        params.width = width;
        getMenu().setLayoutParams(params);
        if (menuShowing) {
            getContent().setTranslationX(width);
        }
    }

    /** The content never answers swipes here, which is what TOUCHMODE_NONE asks for. */
    public void setTouchModeAbove(int touchMode) {
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void setOnOpenListener(OnOpenListener listener) {
        openListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        closedListener = listener;
    }

    /**
     * Opens the menu if it is closed, else closes it. The open and close listeners are told at
     * the start; the closed listener once the content is back in place.
     */
    public void toggle() {
        menuShowing = !menuShowing;
        if (menuShowing) {
            getMenu().setVisibility(VISIBLE);
            if (openListener != null) {
                openListener.onOpen();
            }
            getContent().animate().translationX(behindWidth).setDuration(SLIDE_MILLIS);
        } else {
            if (closeListener != null) {
                closeListener.onClose();
            }
            getContent().animate().translationX(0).setDuration(SLIDE_MILLIS).withEndAction(new Runnable() {
                @Override
                public void run() {
                    getMenu().setVisibility(INVISIBLE);
                    if (closedListener != null) {
                        closedListener.onClosed();
                    }
                }
            });
        }
    }
}
