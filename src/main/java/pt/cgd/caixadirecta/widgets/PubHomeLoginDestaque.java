/*
 * Shows a rotating carousel of banners inside a drawer widget. When content is built and no list
 * exists yet, it asks CaixatecViewModel for a banner string for the device type and orientation.
 * It parses that string into Banner objects sorted by position and builds one WebView page per
 * banner behind a ViewPager. A java.util.Timer fires BannerRotationTask after the active banner's
 * display time; the task posts the next index to changeCurrentViewHandler, which moves the pager,
 * and the resulting page selection schedules the next timer. The timer is cancelled when the
 * drawer closes or the view detaches, and started again on open or reattach.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pt.cgd.caixadirecta.PublicHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.ViewPagerAdapter;
import pt.cgd.caixadirecta.logic.Model.Soap.InOut.Caixatec.MobileUrlOut;
import pt.cgd.caixadirecta.logic.Model.Soap.Services.Caixatec.Caixatec;
import pt.cgd.caixadirecta.logic.Soap.ViewModel.CaixatecViewModel;
import pt.cgd.caixadirecta.logic.Utils.Banner;
import pt.cgd.caixadirecta.ui.BannerWidget;
import pt.cgd.caixadirecta.utils.LayoutUtils;

public class PubHomeLoginDestaque extends BannerWidget
{

	/**
	 * Maximum movement in raw pixels, on each axis, between finger down and finger up for a touch
	 * on a banner to count as a tap rather than a swipe.
	 */
	private static float DELTA_DEFAULT = 10;

	/**
	 * One WebView per parsed banner, in the same order as mBannerList, so a pager index picks both
	 * the page and its Banner.
	 */
	ArrayList<View> pagesList;
	
	private LinearLayout mContent;
	private View mLoading;
	/**
	 * Read by the loading overlay's touch listener: while true, the overlay consumes touches so
	 * the content below cannot be touched.
	 */
	private boolean mIsLoading = false;
	/**
	 * Raw coordinates of the last ACTION_DOWN on a banner, compared with the ACTION_UP position to
	 * tell taps from swipes.
	 */
	private float mXPos = 0;
	private float mYPos = 0;
	private ViewPager mViewPager;

	/**
	 * Null until the web service answers with a usable string; initContent only requests banners
	 * while it is null, so building the content again does not fetch again.
	 */
	private List<Banner> mBannerList = null;
	/**
	 * Banner of the page currently shown; its display time sets the next timer delay, and its
	 * content URL is opened on a tap.
	 */
	private Banner mActiveBanner;

	/**
	 * A cancelled Timer cannot be scheduled again, so every restart creates a new one; while this
	 * is null no rotation has started, and attach or open will not start one.
	 */
	private Timer mBannerTimer = null;

	public PubHomeLoginDestaque(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public PubHomeLoginDestaque(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public PubHomeLoginDestaque(Context context)
	{
		super(context);
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Rotation stopped on detach starts again when the open drawer comes back on screen.
		if (mBannerTimer != null && mActiveBanner != null && isOpen())
		{
			mBannerTimer = new Timer();
			mBannerTimer.schedule(new BannerRotationTask(), mActiveBanner.getDisplayTime());
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		// Stops rotation and drops any queued page change, so no message reaches the pager after
		// the view leaves the window.
		if (mBannerTimer != null)
		{
			mBannerTimer.cancel();
		}
		changeCurrentViewHandler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}

	@Override
	protected View initContent()
	{
		mContent = (LinearLayout) findViewById(R.id.pubhome_vertical_drawer_content);
		mLoading = findViewById(R.id.pubhome_vertical_drawer_loading);
		// Returning mIsLoading makes the overlay swallow touches only while that flag is true;
		// otherwise they pass through.
		mLoading.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View view, MotionEvent event)
			{
				return mIsLoading;
			}
		});
		mViewPager = (ViewPager) findViewById(R.id.pubhome_vertical_drawer_pager_content);
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				// Any page change, by swipe or by the rotation handler, restarts the countdown
				// with the newly shown banner's display time, so each banner stays for its own
				// duration.
				mViewPager.setCurrentItem(position);
				mNextItem = position;
				mActiveBanner = mBannerList.get(mViewPager.getCurrentItem());
				if (mBannerTimer != null)
				{
					mBannerTimer.cancel();
				}
				mBannerTimer = new Timer();
				mBannerTimer.schedule(new BannerRotationTask(), mActiveBanner.getDisplayTime());
			}
		});

		// Keeps up to five pages on each side of the current one alive, so their WebViews are not
		// destroyed and reloaded while the carousel cycles.
		mViewPager.setOffscreenPageLimit(5);

		setStateChangedListener(new BannerWidget.StateChangedListener()
		{
			@Override
			public void onStateChanged(boolean open)
			{
				// Opening the drawer restarts rotation with the active banner's full display time;
				// closing it only cancels the timer.
				if (open)
				{
					if (mBannerTimer != null && mActiveBanner != null)
					{
						mBannerTimer.cancel();
						mBannerTimer = new Timer();
						mBannerTimer.schedule(new BannerRotationTask(), mActiveBanner.getDisplayTime());
					}
				}
				else if (mBannerTimer != null)
				{
					mBannerTimer.cancel();
				}
			}
		});

		if (mBannerList == null)
		{
			// Recolhe a informação do webservice.
			showLoading();
			// Phones always ask for portrait banners; only tablets can ask for landscape, and only
			// when the current configuration is landscape.
			Caixatec.DEVICES device = Caixatec.DEVICES.SMARTPHONE;
			Caixatec.ORIENTATION orientation = Caixatec.ORIENTATION.PORTRAIT;
			if (LayoutUtils.isTablet(getContext()))
			{
				device = Caixatec.DEVICES.TABLET;
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
				{
					orientation = Caixatec.ORIENTATION.LANDSCAPE;
				}
			}
			CaixatecViewModel.getBannersURL(device, orientation, Caixatec.SOURCES.HP, new CaixatecViewModel.OnTaskCompletedListener()
			{
				@Override
				public void OnTaskCompleted(Object result)
				{
					handleBannerInfoFromWebService(result);
				}
			});
		}
		return mContent;
	}

	/**
	 * Runs on the Timer's own thread, so it changes no views itself and only posts the target
	 * index to the handler.
	 */
	private class BannerRotationTask extends TimerTask
	{
		@Override
		public void run()
		{
			// Advances one page past the current item and wraps to 0 after the last; with 3
			// banners the targets run 1, 2, 0, 1 and so on.
			if (mNextItem < mBannerList.size() - 1)
			{
				mNextItem = mViewPager.getCurrentItem() + 1;
			}
			else
			{
				mNextItem = 0;
			}

			final Message msg = Message.obtain(changeCurrentViewHandler, 0, mNextItem, 0);
			changeCurrentViewHandler.sendMessage(msg);
		}
	}

	/**
	 * Index of the page the rotation shows next; set by page selection and by BannerRotationTask,
	 * and compared against the last index to decide when to wrap.
	 */
	private int mNextItem = 0;

	private void initAdapter()
	{
		pagesList = new ArrayList<View>();

		for (Banner banner : mBannerList)
		{
			// mActiveBanner holds each banner in turn while its page is built, and is reset after
			// the loop to the banner of the current pager item.
			mActiveBanner = banner;
			WebView webViewBanner = new WebView(getContext());

			webViewBanner.getSettings().setLoadWithOverviewMode(true);
			webViewBanner.getSettings().setUseWideViewPort(true);

			webViewBanner.loadUrl(mActiveBanner.getImageUrl());

			// The overlay shows from the start of each page load until it finishes; returning
			// false from shouldOverrideUrlLoading keeps link navigation inside the same WebView.
			webViewBanner.setWebViewClient(new WebViewClient()
			{
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon)
				{
					super.onPageStarted(view, url, favicon);
					showLoading();
				}
				
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url)
				{
					return false;
				}

				@Override
				public void onPageFinished(WebView view, String url)
				{
					super.onPageFinished(view, url);
					hideLoading();
				}
			});

			webViewBanner.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					if (event.getAction() == MotionEvent.ACTION_DOWN)
					{
						mXPos = event.getRawX();
						mYPos = event.getRawY();
					}
					if (event.getAction() == MotionEvent.ACTION_UP)
					{
						// exclude scroll action
						float xFinalPos = event.getRawX();
						float yFinalPos = event.getRawY();
						// Returning false below leaves the event to the WebView and pager, so
						// swipes still scroll. Example: down at (100, 200) and up at (105, 203)
						// moves 5 and 3 pixels, both under 10, so the active banner's content URL
						// opens; a 40-pixel swipe opens nothing.
						if (Math.abs(xFinalPos - mXPos) < DELTA_DEFAULT && Math.abs(yFinalPos - mYPos) < DELTA_DEFAULT && getContext() instanceof PublicHomeActivity)
						{
							((PublicHomeActivity) getContext()).openWebView(mActiveBanner.getContentUrl(), null);
						}
					}
					return false;
				}
			});
			
			webViewBanner.setFocusable(false);
			webViewBanner.setFocusableInTouchMode(false);

			WebSettings settings = webViewBanner.getSettings();
			settings.setBuiltInZoomControls(false);
			settings.setSupportZoom(false);
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			settings.setJavaScriptEnabled(true);
			pagesList.add(webViewBanner);

		}

		// With no parsed banners, no timer or adapter is created, so the pager stays empty and
		// rotation never starts.
		if (pagesList.size() > 0)
		{
			mActiveBanner = mBannerList.get(mViewPager.getCurrentItem());
			if (mBannerTimer != null)
			{
				mBannerTimer.cancel();
			}
			mBannerTimer = new Timer();
			mBannerTimer.schedule(new BannerRotationTask(), mActiveBanner.getDisplayTime());

			// The adapter is not kept in a field; it receives the pager in its constructor.
			new LoginDestaquePagerAdapter(pagesList, mViewPager);
		}
	}

	private class LoginDestaquePagerAdapter extends ViewPagerAdapter
	{

		public LoginDestaquePagerAdapter(List<View> list, ViewPager viewpager)
		{
			super(list, viewpager);
		}

		@Override
		public void destroyItem(View collection, int position, Object o)
		{
			((ViewPager) collection).removeView((ViewGroup) o);
		}

		@Override
		public Object instantiateItem(View collection, int position)
		{
			View view = null;
			// Positions past the page list produce no view, and null is returned.
			if (mPages.size() > position)
			{
				// Sizing comes after addView, because that call gives the page its layout params;
				// each WebView gets the full real window width and height.
				view = mPages.get(position);
				((ViewPager) collection).addView(view);
				// define tamanhos dinamicamente (tamanho da webview)
				view.getLayoutParams().width = LayoutUtils.getRealWindowWidth(view.getContext());
				view.getLayoutParams().height = LayoutUtils.getRealWindowHeight(view.getContext());
			}
			return view;
		}
	}

	// Handler de alteração de slide de forma temporizada
	private Handler changeCurrentViewHandler = new Handler()
	{
		@Override
		public void handleMessage(final Message msg)
		{
			// The null check covers messages that arrive before initContent sets the pager; arg1
			// carries the target index, and the move is animated.
			if (mViewPager != null)
			{
				mViewPager.setCurrentItem(msg.arg1, true);
			}
		}
	};

	// Handle da recolha da informação do WebService
	private void handleBannerInfoFromWebService(Object result)
	{
		// Expected format: banners separated by '#', fields by ';', each banner with exactly four
		// fields whose order comes from the Banner.BannerField positions. For a;b;c;d#e;f only the
		// first entry becomes a Banner, and the second is skipped.
		MobileUrlOut out = (MobileUrlOut) result;

		String url = out != null ? out.getUrl() : null;
		{

			if (url != null && !url.isEmpty())
			{
				String campo;
				mBannerList = new ArrayList<Banner>();
				String separadorBanners = "#";
				String separadorCampos = ";";

				String[] banners = url.split(separadorBanners);
				if (banners.length > 0)
				{
					for (String banner : banners)
					{
						String[] campos = banner.split(separadorCampos);
						if (campos.length == 4)
						{
							// cria um novo objecto para guardar o banner
							Banner newBanner = new Banner();

							for (int i = 0; i < campos.length; i++)
							{
								Caixatec.DEVICES device = Caixatec.DEVICES.SMARTPHONE;
								if (LayoutUtils.isTablet(getContext())){
									device = Caixatec.DEVICES.TABLET;
								}

								newBanner.setDevice(device);
								campo = campos[i];

								// verifica a que campo interno corresponde a
								// informação recebida
								if (i == Banner.BannerField.CONTENTURL.getPosition())
								{
									newBanner.setContentUrl(campo);
								}
								else if (i == Banner.BannerField.IMAGEURL.getPosition())
								{
									newBanner.setImageUrl(campo);
								}
								else if (i == Banner.BannerField.DISPLAYTIME.getPosition())
								{
									// A non-numeric display time or position is logged and that
									// setter is skipped, leaving the Banner's own value for that
									// field.
									try
									{
										newBanner.setDisplayTime(Long.parseLong(campo));
									}
									catch (Exception ex)
									{

										Log.d(this.getClass().getName(), "Method handleBannerInfoFromWebService", ex);
									}
								}
								else if (i == Banner.BannerField.POSITION.getPosition())
								{
									try
									{
										newBanner.setPosition(Integer.parseInt(campo));
									}
									catch (Exception ex)
									{
										Log.d(this.getClass().getName(), "Method handleBannerInfoFromWebService", ex);
									}
								}
							}
							// add to collection
							mBannerList.add(newBanner);
						}
					}

					// Sorts in ascending position; for positions 3 and 1 the subtraction gives a
					// positive result, so 1 comes first.
					Collections.sort(mBannerList, new Comparator<Banner>()
					{
						public int compare(Banner banner1, Banner banner2)
						{
							return banner1.getPosition() - banner2.getPosition();
						}
					});
				}

				// A non-empty string replaces mBannerList even when no entry has four fields;
				// initAdapter then builds no pages.
				hideLoading();
				initAdapter();
			}
			else
			{
				((PublicHomeActivity) getContext()).showToast("Não foi possível obter os dados da campanha.");
			}
		}
		// The overlay is hidden on every path, including when the string was missing and a toast
		// was shown.
		hideLoading();
	}

	public void showLoading()
	{
		try
		{
			// The overlay becomes visible at once and fades in over 150 ms; any failure is only
			// logged.
			mLoading.setVisibility(View.VISIBLE);
			Animation animationFadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_animation);
			animationFadeIn.setDuration(150);
			mLoading.startAnimation(animationFadeIn);
		}
		catch (Exception ex)
		{
			Log.d(this.getClass().getName(), "Method showLoading", ex);
		}
	}

	public void hideLoading()
	{
		try
		{
			Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_animation);
			animation.setDuration(150);
			animation.setAnimationListener(new Animation.AnimationListener()
			{
				@Override
				public void onAnimationStart(Animation arg0)
				{
				}

				@Override
				public void onAnimationRepeat(Animation arg0)
				{
				}

				@Override
				public void onAnimationEnd(Animation arg0)
				{
					// Visibility turns GONE only when the fade ends, so during the 150 ms fade-out
					// the overlay is still on screen.
					mLoading.setVisibility(View.GONE);
				}
			});

			mLoading.startAnimation(animation);
		}
		catch (Exception ex)
		{
			Log.d(this.getClass().getName(), "Method hideLoading", ex);
		}
	}

}
