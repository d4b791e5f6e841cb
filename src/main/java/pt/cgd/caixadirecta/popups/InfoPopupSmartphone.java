/*
 * Shows a title and an HTML info text in a popup with a close control. setInfo renders the text
 * with clickable links for every autolink kind, while setInfoText renders it with links off. show
 * attaches the inflated layout at the caller's point, and setWidth changes the wrapper's width in
 * place.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.text.Html;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.ui.PopupView;

public class InfoPopupSmartphone extends PopupView {
	
	private View mThisView;
	private LayoutInflater mInflater;
	
	public InfoPopupSmartphone(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	public InfoPopupSmartphone(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public InfoPopupSmartphone(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context) {
		
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mThisView = mInflater.inflate(R.layout.layout_info_popup, null, false);
		
		// Clicks on the close view are reported to this popup itself as the listener.
		mThisView.findViewById(R.id.close).setOnClickListener(this);
		
		((ViewGroup)mThisView.findViewById(R.id.wrapper)).setOnClickListener(null); // helps closing onclick on outside area
	}
	
	/**
	 * The title is parsed as HTML, so markup in it is rendered rather than shown literally.
	 */
	public void setTitle(String title){
		((TextView)mThisView.findViewById(R.id.title)).setText(Html.fromHtml(title));
	}

	
	public void setInfo(String info){
		
		((TextView)mThisView.findViewById(R.id.info)).setLinksClickable(true);
		((TextView)mThisView.findViewById(R.id.info)).setAutoLinkMask(Linkify.ALL);
		
		((TextView)mThisView.findViewById(R.id.info)).setText(Html.fromHtml(info));
		
	}
	
	/**
	 * Link detection and clickable links are turned off here, because an earlier setInfo call on
	 * the same reused TextView may have turned them on.
	 */
	public void setInfoText(String info){
		
		((TextView)mThisView.findViewById(R.id.info)).setLinksClickable(false);
		((TextView)mThisView.findViewById(R.id.info)).setAutoLinkMask(0);
		
		((TextView)mThisView.findViewById(R.id.info)).setText(Html.fromHtml(info));
		
	}

	public void show(ViewGroup parent, int x, int y) {
		super.setView(mThisView, parent, x, y);
	}
	
	/**
	 * Only the existing layout params object is changed and no relayout is requested here, so the
	 * new width applies when the wrapper is next laid out.
	 */
	public void setWidth( int width ){
		((ViewGroup)mThisView.findViewById(R.id.wrapper)).getLayoutParams().width = width;
	}
}
