/*
 * Shows a fixed list of prebuilt views as pager pages, and the constructor installs the adapter on
 * the given pager. Each time the pager asks for a position, that page is wrapped in a fresh
 * FrameLayout, which is what the pager tracks and later destroys.
 */
package pt.cgd.caixadirecta.adapters;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter
{
    protected List<View> mPages;
    protected ViewPager mViewPager;

    public ViewPagerAdapter(List<View> views, ViewPager vp){
        mPages = views;
        mViewPager = vp;
        mViewPager.setAdapter(this);
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @Override
    public Object instantiateItem(View collection, int position) {
        // Each page is wrapped in its own FrameLayout, which is the object handed back to the pager
        FrameLayout frame = new FrameLayout(collection.getContext());
        frame.addView(mPages.get(position));

        ((ViewPager) collection).addView(frame, 0);
        return frame;
    }

    @Override
    public void destroyItem(View collection, int position, Object view) {
        ViewGroup frame = (ViewGroup)view;
        // Detaching the page from its frame lets the same view go into a new frame when that
        // position is instantiated again, since a view can have only one parent.
        frame.removeAllViews();
        ((ViewPager) collection).removeView(frame);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity with the frame returned from instantiateItem.
        return view == (ViewGroup)object;
    }

    public View getCurrentView()
    {
        return mPages.get(mViewPager.getCurrentItem());
    }

    public View getView(int position)
    {
        return mPages.get(position);
    }

    public void setCurrentView(int position)
    {
        mViewPager.setCurrentItem(position);
    }
}
