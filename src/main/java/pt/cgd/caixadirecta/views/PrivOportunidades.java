/*
 * Shows the offer teasers cached in the session as swipeable pages with a circle page indicator,
 * built on the layout and load cycle of PrivHomeBaseView. Each constructor sets the layout
 * resource and view id, initLayout finds the pager and the indicator, and Load builds one teaser
 * page per cached entry and then binds the indicator to the pager.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.ViewPagerAdapter;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ListaTeasers;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.widgets.PrivOportunidadeTeaser;

public class PrivOportunidades extends PrivHomeBaseView {

	private CirclePageIndicator mIndicator;
	private ViewPager mViewPager;
	
	/**
	 * A fully qualified id such as pt.cgd.caixadirecta.views.PrivOportunidades. Passed to
	 * PrivMenu.setSeletectMenuItem, it is stripped to PrivOportunidades, which matches no menu
	 * entry, so the menu highlight is cleared.
	 */
	private final String VIEWID = PrivOportunidades.class.getPackage().getName()+"."+PrivOportunidades.class.getSimpleName();
	
	public PrivOportunidades(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mLayoutId = R.layout.view_priv_oportunidades;
		mViewId = VIEWID;
	}

	public PrivOportunidades(Context context, AttributeSet attrs) {
		super(context, attrs);
		mLayoutId = R.layout.view_priv_oportunidades;
		mViewId = VIEWID;
	}

	public PrivOportunidades(Context context) {
		super(context);
		mLayoutId = R.layout.view_priv_oportunidades;
		mViewId = VIEWID;
	}

	@Override	
	protected void initLayout(Context context){
		super.initLayout(context);
		mViewPager = (ViewPager)findViewById(R.id.privhome_oportunidades_content);
		mIndicator = (CirclePageIndicator)findViewById(R.id.indicator);
	}
	
	@Override
	public void Load(PrivHomeBaseViewListener async){
		super.Load(async);
		// Load completion is reported before the pages are built.
		if(mListener != null) mListener.loadCompleted();
		initAdapter(SessionCache.getListaTeasers());
	}
	
	
	
	private void initAdapter(List<ListaTeasers> views){
		// A null list leaves the pager without an adapter and the indicator unbound; an empty list
		// gives a pager with no pages.
		if(views != null){
			ArrayList<View> pagesList = new ArrayList<View>();
			for(ListaTeasers view : views){
				pagesList.add(new PrivOportunidadeTeaser(mContext, view, false));
			}
			// the adapter binds itself to the pager
			new OportunidadesPagerAdapter(pagesList, mViewPager);
			
			
			// Binding comes after the adapter is in place, because
			// CirclePageIndicator.setViewPager throws when the pager has no adapter.
			mIndicator.setViewPager(mViewPager);
		
		}
		
	}
	
	private class OportunidadesPagerAdapter extends ViewPagerAdapter{
		
		public OportunidadesPagerAdapter(List<View> views, ViewPager viewPager) {
			super(views, viewPager);
		}

		@Override
		public Object instantiateItem(View collection, int position) {
			View pageView = mPages.get(position);
			((ViewPager) collection).addView(pageView);
			return pageView;
		}
		
		@Override
		public void destroyItem(View collection, int position, Object view) {
			((ViewPager) collection).removeView((ViewGroup) view);
		}

	}
	
	
}
