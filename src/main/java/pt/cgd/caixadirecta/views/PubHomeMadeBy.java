/*
 * Hosts a web simulator page that can ask the app for a photo. The first Load fetches the page URL
 * from CaixatecViewModel and loads it in a JavaScript-enabled WebView. Its client shows the
 * loading overlay when a page starts and hides it when the page finishes. Links ending in webcam
 * or galeria start the camera or a content picker through the host PublicHomeActivity, which
 * registers mPublicActivityListener for the result. That listener saves or locates the image under
 * a madebyfoto folder in the app cache and passes its path to the page's chooseImageLocal
 * JavaScript function.
 */
package pt.cgd.caixadirecta.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

import pt.cgd.caixadirecta.CGDApplication;
import pt.cgd.caixadirecta.PublicHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.WebBrowser;
import pt.cgd.caixadirecta.interfaces.PagedView;
import pt.cgd.caixadirecta.logic.Model.Soap.InOut.Caixatec.MobileUrlOut;
import pt.cgd.caixadirecta.logic.Model.Soap.Services.Caixatec.Caixatec;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.Soap.ViewModel.CaixatecViewModel;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class PubHomeMadeBy extends RelativeLayout implements PagedView 
{
	/**
	 * Request codes that let the shared result listener tell camera results from gallery results.
	 */
	private final int CAMERA_INTENT_CODE = 1;
	private final int GALLERY_INTENT_CODE = 2;

	/**
	 * Registered on the activity by pickImage and takeImage; results with any other code, or
	 * without RESULT_OK, are ignored.
	 */
	private PublicHomeActivity.PublicActivityListener mPublicActivityListener = new PublicHomeActivity.PublicActivityListener() 
	{
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) 
		{
			if (requestCode == GALLERY_INTENT_CODE && resultCode == Activity.RESULT_OK) 
			{
				try 
				{
					//Get the photo
					InputStream is = getContext().getContentResolver().openInputStream(data.getData());
					
					// Create the image directory first if necessary
					File file_base = new File(CGDApplication.CacheDir, "madebyfoto");
					// mkdirs also creates any missing parent folders of the cache path.
					if (!file_base.exists()) 
					{
						file_base.mkdirs();
					}

					// Save the photo in the image directory
					File file = new File(file_base, "madebyfoto" + SessionCache.getCurrentDate().getTime() + ".jpg");
					// Copies only when no regular file already has this name. The name is
					// madebyfoto, followed by the value of
					// SessionCache.getCurrentDate().getTime(), followed by .jpg.
					if (!file.exists() || (file.exists() && !file.isFile())) 
					{
						if(is != null)
							Utils.writeStreamToFile(is, file);
					}

					// Apply photo on the WebView
					String javascript = "javascript:(function() {chooseImageLocal('content://pt.cgd.caixadirecta/"+ file.getAbsolutePath() + "')})()";
					// Calls the page's chooseImageLocal function with a content URI built from the
					// file's absolute path, handing the saved image to the web page.
					mWebView.loadUrl(javascript);
				} 
				catch (FileNotFoundException e) 
				{
					// Reached when the picked content cannot be opened; the page is then not told
					// about any image.
					Log.d(this.getClass().getName(), "Method onActivityResult", e);
				}
			}
			else if (requestCode == CAMERA_INTENT_CODE && resultCode == Activity.RESULT_OK) 
			{
				// Create the image directory first if necessary
				File file_base = new File(CGDApplication.CacheDir, "madebyfoto");
				if (!file_base.exists()) 
				{
					file_base.mkdirs();
				}

				// Apply photo on the WebView
				File file = new File(file_base, mCameraPhotoPath);
				// The camera wrote the photo to this file through EXTRA_OUTPUT, using the name
				// takeImage stored in mCameraPhotoPath, so this branch only rebuilds the path and
				// tells the page.
				String javascript = "javascript:(function() {chooseImageLocal('content://pt.cgd.caixadirecta/"+ file.getAbsolutePath() + "')})()";
				mWebView.loadUrl(javascript);
			}
		}
	};

	private WebView mWebView;
	private RelativeLayout mLoading;
	/**
	 * File name only, not a full path; takeImage sets it before launching the camera, and the
	 * camera result branch reads it back.
	 */
	private String mCameraPhotoPath;
	
	/**
	 * Kept so later Load calls can reload the same page without a new request.
	 */
	private String mUrl;

	public PubHomeMadeBy(Context context) 
	{
		super(context);
		init(context);
	}

	public PubHomeMadeBy(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		init(context);
	}

	public PubHomeMadeBy(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) 
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_pubhome_madeby, this);

		// Find the loading screen
		mLoading = (RelativeLayout) findViewById(R.id.universal_loading);
	}

	@Override
	public void Load() 
	{
		// mWebView is assigned only after a usable URL arrives, so the request repeats until then;
		// after that, Load just reloads mUrl.
		if (mWebView == null) 
		{
			CaixatecViewModel.getMobileURL(	Caixatec.DEVICES.ANDROID, 
											Caixatec.SOURCES.SIMULADORES,
											new CaixatecViewModel.OnTaskCompletedListener() 
											{
												@SuppressLint({ "SetJavaScriptEnabled", "InlinedApi" })
												@Override
												public void OnTaskCompleted(Object data) 
												{
													MobileUrlOut url_out = (MobileUrlOut) data;
													if (url_out != null && url_out.getUrl() != null 
													&& !url_out.getUrl().isEmpty()) 
													{
														mUrl = url_out.getUrl();
														mWebView = (WebView) findViewById(R.id.pubhome_madeby_webview);
														mWebView.getSettings().setJavaScriptEnabled(true);
														mWebView.loadUrl(mUrl);
														
														mWebView.setWebViewClient(new WebViewClient() 
														{
															@Override
															public boolean shouldOverrideUrlLoading(WebView view, String url) 
															{
																boolean ret = true;
																// Checks run in order: "Menu" anywhere opens the
																// WebBrowser activity, then a "tel:" start, then the
																// "webcam" and "galeria" suffixes. Any other URL
																// returns false so the WebView loads it itself.
																if (url.indexOf("Menu") > -1) 
																{
																	Intent i = new Intent(PubHomeMadeBy.this.getContext(),WebBrowser.class);
																	i.putExtra("url", url);
																	PubHomeMadeBy.this.getContext().startActivity(i);
																} 
																else if (url.startsWith("tel:")) 
																{
																	getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
																} 
																else if (url.endsWith("webcam")) 
																{
																	takeImage();
																} 
																else if (url.endsWith("galeria")) 
																{
																	pickImage();
																} 
																else 
																{
																	ret = false;
																}
																return ret;
															}

															@Override
															public void onPageFinished(WebView view,String url) 
															{
																// Each page start shows the overlay and each finish
																// hides it, so every navigation inside the WebView
																// gets the fade.
																super.onPageFinished(view, url);
																// Hide loading screen
																hideLoading();
															}

															@Override
															public void onPageStarted(WebView view,String url, Bitmap favicon) 
															{
																super.onPageStarted(view, url, favicon);
																// Show loading screen
																showLoading();
															}
														});
													}
												}
										 	});
		}
		else
		{
			// Reloading mUrl returns the WebView to its starting page, dropping any navigation
			// made since.
			mWebView.loadUrl(mUrl);
		}
	}

	/**
	 * Opens any app that can return an openable image. The listener is registered right after
	 * startActivityForResult on the same thread, so it is in place before the result is delivered.
	 */
	public void pickImage() 
	{
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);

		((PublicHomeActivity) getContext()).startActivityForResult(intent, GALLERY_INTENT_CODE);
		((PublicHomeActivity) getContext()).setPublicActivityListener(mPublicActivityListener);
	}

	/**
	 * Does nothing when no app handles image capture. Otherwise it fixes the file name before
	 * launch so the result branch can find the photo.
	 */
	public void takeImage() 
	{
		// If any apps can handle our intent then
		if (isIntentAvailable(getContext(),MediaStore.ACTION_IMAGE_CAPTURE)) 
		{
			File file_base = new File(CGDApplication.CacheDir, "madebyfoto");
			if (!file_base.exists()) 
			{
				file_base.mkdirs();
			}

			mCameraPhotoPath = "madebyfoto" + SessionCache.getCurrentDate().getTime() + ".jpg";
			File file = new File(file_base, mCameraPhotoPath);

			// Start camera capture activity
			Intent imageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			imageIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));

			((Activity) getContext()).startActivityForResult(imageIntent,CAMERA_INTENT_CODE);
			((PublicHomeActivity) getContext()).setPublicActivityListener(mPublicActivityListener);
		}
	}

	/**
	 * True when at least one activity resolves the action with the default category; an empty
	 * match list gives false.
	 */
	public static boolean isIntentAvailable(Context context, String action) 
	{
		final PackageManager packageManager = context.getPackageManager();
		final Intent intent = new Intent(action);
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}

	/**
	 * Fades mLoading in over 150 ms every time a page starts, without checking whether it is
	 * already visible.
	 */
	private void showLoading() 
	{
		mLoading.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(getContext(),R.anim.fade_in_animation);
		anim.setDuration(150);
		mLoading.startAnimation(anim);
	}

	/**
	 * Sets the overlay GONE only when the 150 ms fade-out ends, so it stays visible during the
	 * fade.
	 */
	private void hideLoading() 
	{
		Animation anim = AnimationUtils.loadAnimation(getContext(),R.anim.fade_out_animation);
		anim.setDuration(150);

		anim.setAnimationListener(new Animation.AnimationListener() 
		{
			@Override
			public void onAnimationStart(Animation animation) 
			{
			}

			@Override
			public void onAnimationRepeat(Animation animation) 
			{
			}

			@Override
			public void onAnimationEnd(Animation animation) 
			{
				mLoading.setVisibility(View.GONE);
			}
		});

		mLoading.startAnimation(anim);
	}
}
