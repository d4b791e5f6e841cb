/*
 * Provides a bottom drawer whose content is a horizontally scrolling white row of widgets. Each
 * constructor sets the closed-handle, open-handle and shadow drawables before setDrawables applies
 * them. initContent places a HorizontalScrollView, holding a horizontal LinearLayout, inside the
 * layout's content area. The add and remove methods then work only on that inner row.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.ui.VerticalContentDrawer;

public class PrivHomeDrawer extends VerticalContentDrawer
{
    public PrivHomeDrawer(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        
        mHandleDrawableClosedId = R.drawable.pubhome_drawer_button_close_orange2;
        mHandleDrawableOpenId   = R.drawable.pubhome_drawer_button_open_orange;
        mTopShadowDrawableId    = R.drawable.vertical_drawer_shadow;
        
        this.setDrawables();
    }

    public PrivHomeDrawer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        
        mHandleDrawableClosedId = R.drawable.pubhome_drawer_button_close_orange2;
        mHandleDrawableOpenId   = R.drawable.pubhome_drawer_button_open_orange;
        mTopShadowDrawableId    = R.drawable.vertical_drawer_shadow;
        
        this.setDrawables();
    }

    public PrivHomeDrawer(Context context)
    {
        super(context);
        mHandleDrawableClosedId = R.drawable.pubhome_drawer_button_close_orange2;
        mHandleDrawableOpenId   = R.drawable.pubhome_drawer_button_open_orange;
        mTopShadowDrawableId    = R.drawable.vertical_drawer_shadow;
        
        this.setDrawables();
    }

    /**
     * Places the scroll view inside the existing content layout and returns that layout, not the
     * scroll view.
     */
    @Override
    protected View initContent()
    {
        LinearLayout container = (LinearLayout) this .findViewById(R.id.vertical_drawer_content);
        
        hScrollView = new HorizontalScrollView(this.getContext());
        hScrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        container.addView(hScrollView);

        hScrollView.setHorizontalFadingEdgeEnabled(false);
        hScrollView.setSmoothScrollingEnabled(true);

        scrollContainer = new LinearLayout(this.getContext());
        // Wrap-content width lets the row grow wider than the screen, so the scroll view has
        // something to scroll.
        scrollContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        scrollContainer.setOrientation(LinearLayout.HORIZONTAL);
        scrollContainer.setBackgroundColor(Color.WHITE);
        hScrollView.addView(scrollContainer);

        hScrollView.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
            }
        });

        return container;
    }

    /**
     * Jumps to the right end of the row. hScrollView is only set in initContent, so that must have
     * run first.
     */
    public void doPanoramicScroll()
    {
        hScrollView.fullScroll(View.FOCUS_RIGHT);
    }

    /**
     * Adds the widget's view, not the widget itself.
     */
    public void addCustomView(PrivSliderWidget view)
    {
        scrollContainer.addView(view.getView());
    }
 
    public void addCustomView(View view)
    {
        scrollContainer.addView(view);
    }

    /**
     * Overridden so only the added widgets are cleared; the drawer's own children, including the
     * scroll view, stay in place.
     */
    @Override
    public void removeAllViews()
    {
        scrollContainer.removeAllViews();
    }
}
