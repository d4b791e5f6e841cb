/*
 * Shows a web page in a WebView with a fading loading overlay, building its layout only on the
 * first Load call; init does nothing. setUrl stores either a fixed URL or a source. loadPage loads
 * the stored URL, or asks CaixatecViewModel for that source's mobile URL and loads the reply when
 * it differs from the current one. Load must run before loadPage or any page event, because it
 * inflates the layout and creates the WebView. Links starting with "tel:" open the dialer; all
 * other links stay in this view.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.PagedView;
import pt.cgd.caixadirecta.logic.Model.Soap.InOut.Caixatec.MobileUrlOut;
import pt.cgd.caixadirecta.logic.Model.Soap.Services.Caixatec.Caixatec;
import pt.cgd.caixadirecta.logic.Soap.ViewModel.CaixatecViewModel;

public class PubHomeWebView extends RelativeLayout implements PagedView {

	private RelativeLayout mLoading;
	private WebView mWebView;
	/**
	 * Makes Load perform its inflation and setup once; later calls do nothing.
	 */
	private boolean mInitialized = false;

	private String mUrl;
	/**
	 * The source whose mobile URL is fetched when no URL is stored.
	 */
	private Caixatec.SOURCES mSource;

	public PubHomeWebView(Context context) {
		super(context);
		init(context);
	}

	public PubHomeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PubHomeWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void getMobileUrl(Caixatec.SOURCES source) {
		CaixatecViewModel.getMobileURL(Caixatec.DEVICES.ANDROID, source,
				new CaixatecViewModel.OnTaskCompletedListener() {

					@Override
					public void OnTaskCompleted(Object result) {
						MobileUrlOut out = (MobileUrlOut) result;

						// A null reply or a null URL is ignored, and so is a URL equal to the
						// current one. For example, with mUrl null any returned URL is stored and
						// loaded, while the same URL returned again changes nothing.
						if (out != null
								&& out.getUrl() != null
								&& (mUrl == null || !mUrl.equals(out.getUrl()))) {
							mUrl = out.getUrl();
							mWebView.loadUrl(mUrl);
						}
					}
				});

	}

	/**
	 * Fades the overlay out over 150 ms and sets it GONE only when the animation ends, so the fade
	 * stays visible.
	 */
	private void hideLoading() {
		Animation animation = AnimationUtils.loadAnimation(getContext(),
				R.anim.fade_out_animation);
		animation.setDuration(150);

		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				mLoading.setVisibility(View.GONE);
			}
		});

		mLoading.startAnimation(animation);
	}

	private void init(Context context) {

	}

	@Override
	public void Load() {
		if (!mInitialized) {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			inflater.inflate(R.layout.view_pubhome_webview, this);

			mLoading = (RelativeLayout) findViewById(R.id.pubhome_webview_loading);
			mWebView = (WebView) findViewById(R.id.pubhome_webview);
			WebSettings settings = mWebView.getSettings();
			settings.setBuiltInZoomControls(false);
			settings.setSupportZoom(true);
			settings.setJavaScriptEnabled(true);

			mWebView.setVisibility(View.VISIBLE);

			// Every page start shows the overlay and every finish hides it, so links followed
			// inside the view get the overlay too.
			mWebView.setWebViewClient(new WebViewClient() {

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					hideLoading();
				}

				@Override
				public void onPageStarted(WebView view, String url,
						Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
					showLoading();
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// A URL starting with "tel:" opens the dialer. Every other URL loads
					// in this same WebView. Returning true stops the WebView's own handling.
					if (url.startsWith("tel:")) {
						getContext().startActivity(
								new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
					} else {
						view.loadUrl(url);
					}

					return true;
				}

			});
			mWebView.setVisibility(View.VISIBLE);

			mInitialized = true;
		}
	}

	public void loadPage() {
		if (mUrl != null && mUrl.length() > 0) {
			mWebView.loadUrl(mUrl);
		} else {
			getMobileUrl(mSource);
		}
	}

	/**
	 * A non-empty url replaces the stored URL and leaves the source unchanged; url must not be
	 * null. With an empty url, the same source keeps a previously fetched URL, while a different
	 * source clears it so loadPage fetches again. For example, setUrl("", A) loads URL X on the
	 * first loadPage, a repeat setUrl("", A) reuses X, and setUrl("", B) forces a new fetch.
	 */
	public void setUrl(String url, Caixatec.SOURCES source) {
		if (!url.isEmpty()) {
			mUrl = url;
		} else {
			if (source != mSource) {
				mUrl = null;
			}

			mSource = source;
		}
	}

	/**
	 * Makes the overlay visible before starting its 150 ms fade-in.
	 */
	private void showLoading() {
		mLoading.setVisibility(View.VISIBLE);

		Animation animation = AnimationUtils.loadAnimation(getContext(),
				R.anim.fade_in_animation);
		animation.setDuration(150);

		mLoading.startAnimation(animation);
	}

}
