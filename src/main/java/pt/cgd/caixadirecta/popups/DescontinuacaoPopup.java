/*
 * A banner popup on PublicHomeActivity that is shown at most once. Construction locks the activity
 * to portrait, takes the activity's content view as parent, and wires an optional banner that
 * opens a link and an optional close button. show attaches the view only while toShow is true.
 * hide restores sensor orientation and removes the view. The context must be a PublicHomeActivity,
 * or the casts throw ClassCastException.
 */
package pt.cgd.caixadirecta.popups;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import pt.cgd.caixadirecta.PublicHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.LayoutUtils;

public class DescontinuacaoPopup extends PopupView{

	private ImageView imgBanner ;
	private Button closeButton;
	private View mThisView;

	/**
	 * Cleared by the first show and again by hide, so every later show call does nothing.
	 */
	private Boolean toShow = true;
	
	/**
	 * Initialize the DescontinuacaoPopup object
	 * 
	 * @param context
	 *            The reference to the context in which the object is to be built
	 */
	public DescontinuacaoPopup(Context context, boolean closeActive, Drawable banner, String linkBanner) {
		super(context);
		init(context, closeActive, banner, linkBanner);
	}

	/**
	 * Initialize the view
	 * 
	 * @param context
	 *            The reference to a Context object in which the view should run
	 */
	private void init(Context context, boolean closeActive, Drawable banner, final String linkBanner) {

		Activity pha = (PublicHomeActivity) getContext();
		
		pha.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// parent is inherited from PopupView and is set here to the activity's content area, so
		// the popup covers the screen's content.
		parent = (ViewGroup) ((PublicHomeActivity)getContext()).getWindow().getDecorView().findViewById(android.R.id.content);
		
		mThisView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.descontinuacao_popup, null,
				false);
		// Being clickable, the popup view swallows touches so they do not reach the screen
		// underneath.
		mThisView.setClickable(true);
		
		imgBanner = (ImageView) mThisView.findViewById(R.id.banner);
		// With a null banner, no image or click handler is set, so the banner cannot open a link
		// or close the popup.
		if(banner!=null){
			imgBanner.setImageDrawable(banner);
			imgBanner.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(linkBanner));
					Activity pha = (PublicHomeActivity) getContext();					
					pha.startActivity(intent);
					hide();
				}
			});
		}
		
		closeButton = (Button) mThisView.findViewById(R.id.close);
		
		// When closeActive is false, the banner click is the only path in this class that calls
		// hide.
		if(!closeActive){
			closeButton.setVisibility(View.GONE);
		}else{
			closeButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					hide();
				}
			});
		}
		
		
				
	}

	/**
	 * Display the popup view, only the first time it is requested
	 */
	public void show() {
		if(toShow){
			// On a phone, 0 and 0 are clamped by getFinalX and getFinalY to the top-left. On a
			// tablet the window centre is passed; for example, a 1200 by 800 window and a 600 by
			// 400 popup give 600 minus 300 and 400 minus 200, which places it at 300 and 200,
			// centred.
			if(!LayoutUtils.isTablet(getContext())){
				super.setView(mThisView, parent, 0, 0);
			}else{
				super.setView(mThisView, parent, (LayoutUtils.getWindowWidth(getContext())/2), (LayoutUtils.getWindowHeight(getContext())/2));
			}
		
			toShow =false;
		
		}
		
	}

	@Override
	protected int getFinalX(View view, int x) {
		// Shifts x left by half the measured width to centre the popup, but never below 0.
		return (x - (view.getMeasuredWidth() / 2) > 0 ? x - (view.getMeasuredWidth() / 2)
                : 0);
	}

	@Override
	protected int getFinalY(View view, int y) {
		return (y - (view.getMeasuredHeight() / 2) > 0 ? y - (view.getMeasuredHeight() / 2)
                : 0);
	}
	
	@Override
	public void hide() {
		((PublicHomeActivity)getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		super.hide();
		super.removeView(mThisView);
		toShow = false;
	}
}
