/*
 * Shows a contacts web page. The layout is inflated at construction, and the first Load asks
 * CaixatecViewModel for the page URL. If that URL is non-empty, the view enables JavaScript on the
 * WebView and loads the page. A custom WebViewClient keeps navigation inside the WebView and hands
 * tel: links to the dialer. webView is set only after a usable URL arrives, so Load repeats the
 * request until one does.
 */
package pt.cgd.caixadirecta.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.PagedView;
import pt.cgd.caixadirecta.logic.Model.Soap.InOut.Caixatec.MobileUrlOut;
import pt.cgd.caixadirecta.logic.Model.Soap.Services.Caixatec.Caixatec;
import pt.cgd.caixadirecta.logic.Soap.ViewModel.CaixatecViewModel;

public class PubHomeContactos extends RelativeLayout implements PagedView
{
	private WebView webView;

	public PubHomeContactos(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		init(context);
	}
	
	public PubHomeContactos(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		init(context);
	}
	
	public PubHomeContactos(Context context) 
	{
		super(context);
		init(context);
	}
	
	/**
	 * Inflates in the constructor so the WebView can already be found by id when the URL callback
	 * runs.
	 */
	private void init(Context context) 
	{
        LayoutInflater layout = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout.inflate(R.layout.view_pubhome_contactos, this);
	}

	@Override
	public void Load() 
	{
		if(webView == null)
		{
			CaixatecViewModel.getMobileURL(	Caixatec.DEVICES.ANDROID, 
											Caixatec.SOURCES.CONTACTOS, 
											new CaixatecViewModel.OnTaskCompletedListener() 
											{
												@SuppressLint("SetJavaScriptEnabled")
												@Override
												public void OnTaskCompleted(Object data) 
												{
													MobileUrlOut url_out = (MobileUrlOut) data;
													if (url_out != null && url_out.getUrl() != null && !url_out.getUrl().isEmpty())
									            	{
														String url = url_out.getUrl();
														webView = (WebView) findViewById(R.id.pubhome_contactos_webview);
														// JavaScript is enabled before loadUrl so the first
														// page's scripts run.
														webView.getSettings().setJavaScriptEnabled(true);
														webView.loadUrl(url);
														webView.setWebViewClient(new WebViewClient()
														{
															@Override
															public boolean shouldOverrideUrlLoading(WebView view, String url)
															{
																// A URL starting with "tel:" opens the
																// dialer prefilled. Everything else is loaded in
																// this same WebView. Both branches return true
																// because the load is handled here.
																if (url.startsWith("tel:"))
																{
																	// ACTION_DIAL only fills in the number; no call is
																	// placed until the user confirms, and no call
																	// permission is needed.
																	getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
																}
																else
																{
																	view.loadUrl(url);
																}
																
																return true;
															}
										        		});
									            	}
												}
										 	});
		}
	}
}
