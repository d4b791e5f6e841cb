/*
 * Builds a video page lazily. The first Load inflates the layout, fades in a loading overlay and
 * asks CaixatecViewModel for the video URL. When a non-empty URL arrives, the callback wires a
 * VideoView to a MediaController and starts preparing the stream. mIsLoading is shared by
 * showLoading, hideLoading and the overlay's touch listener, so the overlay swallows touches only
 * while it is shown. The prepared and error callbacks both remove the overlay, and any focus
 * change pauses playback.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.interfaces.PagedView;
import pt.cgd.caixadirecta.logic.Model.Soap.InOut.Caixatec.MobileUrlOut;
import pt.cgd.caixadirecta.logic.Model.Soap.Services.Caixatec.Caixatec;
import pt.cgd.caixadirecta.logic.Soap.ViewModel.CaixatecViewModel;

public class PubHomeConheca extends RelativeLayout implements PagedView
{
	private VideoView mVideoView;
	private MediaController mMcView;
	private View mLoading;
	
	/**
	 * True from showLoading until hideLoading. It keeps each of them from running twice in a row
	 * and decides whether the overlay consumes touches.
	 */
	private boolean mIsLoading = false;
	
	private Context mContext;
	
	public PubHomeConheca(Context context)
	{
		super(context);
		init(context);
	}
	
	public PubHomeConheca(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}
	
	public PubHomeConheca(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context)
	{
		mContext = context;
	}

	public void Load()
	{
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates only when the overlay is not already a child, so repeated Load calls do not add
		// a second copy of the layout.
		if (findViewById(R.id.pubhome_conheca_loading) == null)
			inflater.inflate(R.layout.view_pubhome_conheca, this);
		
		mLoading = (View) findViewById(R.id.pubhome_conheca_loading);
		// Returning mIsLoading consumes touches while the overlay is showing, which blocks the
		// video underneath; once it is hidden, touches pass through.
		mLoading.setOnTouchListener(new OnTouchListener()
		{	
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				return mIsLoading;
			}
		});
		
		// mVideoView is assigned only in the callback after a usable URL arrives, so until then
		// each Load sends a new request; afterwards Load does no further set-up.
		if(mVideoView == null) 
		{
			showLoading();
			
			CaixatecViewModel.getMobileURL(	Caixatec.DEVICES.ANDROID, 
											Caixatec.SOURCES.VIDEO, 
											new CaixatecViewModel.OnTaskCompletedListener() 
											{
				
												public void OnTaskCompleted(Object data) 
												{
													MobileUrlOut url_out = (MobileUrlOut)data;
													if (url_out != null && url_out.getUrl() != null && !url_out.getUrl().isEmpty())
									            	{
														String url = url_out.getUrl();
														
														mVideoView = (VideoView) findViewById(R.id.pubhome_conheca_videoview);
														
														mMcView = new MediaController(PubHomeConheca.this.getContext());
														mMcView.setAnchorView(mMcView);
														mMcView.setMediaPlayer(mVideoView);
														// Bottom padding equal to the navbar height lifts
														// the controller above the navigation bar.
														mMcView.setPadding(0, 0, 0, (int)getResources().getDimension(R.dimen.pubhome_navbar_height));
														
														mVideoView.setMediaController(mMcView);
														
														mVideoView.setVideoURI(Uri.parse(url));
														// Placeholder background shown while the stream
														// prepares; onPrepared clears it with
														// setBackgroundResource(0).
														mVideoView.setBackgroundResource(R.drawable.pubhome_agencias_maploading_background);
														mVideoView.requestFocus();
														// Runs on both gaining and losing focus, pausing
														// playback and hiding the controller either way.
														mVideoView.setOnFocusChangeListener(new OnFocusChangeListener()
														{													
															@Override
															public void onFocusChange(View v, boolean hasFocus)
															{
																mVideoView.pause();
																mMcView.hide();
															}
														});
														mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
														{	
															@Override
															public void onPrepared(MediaPlayer mp)
															{
																hideLoading();
																mVideoView.setBackgroundResource(0);
																mMcView.show();
															}
														});
														mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener()
														{
															@Override
															public boolean onError(MediaPlayer mp, int what, int extra)
															{
																hideLoading();
																
																// Returning false reports the error as not handled,
																// so the VideoView continues with its default error
																// path after the overlay is removed.
																return false;
															}
														});
									            	}
												}
				
											});
		}
	}
	
	
	/**
	 * Fades the overlay in over 150 ms and sets mIsLoading, doing nothing if it is already
	 * showing. Needs mLoading, which Load sets before calling this.
	 */
	public void showLoading()
	{
		if (mIsLoading == false)
		{
			mLoading.setVisibility(View.VISIBLE);
			Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.fade_in_animation);
			anim.setDuration(150);
			mLoading.startAnimation(anim);
			
			mIsLoading = true;
		}
	}
	
	/**
	 * Clears mIsLoading at once but sets the overlay GONE only when the 150 ms fade-out ends, so
	 * touches stop being blocked before the overlay disappears.
	 */
	public void hideLoading()
	{
		if(mIsLoading == true)
		{
			Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.fade_out_animation);
			anim.setDuration(150);
			
			anim.setAnimationListener(new Animation.AnimationListener()
			{
				@Override
				public void onAnimationStart(Animation animation)
				{	}
				
				@Override
				public void onAnimationRepeat(Animation animation)
				{	}
				
				@Override
				public void onAnimationEnd(Animation animation)
				{
					mLoading.setVisibility(View.GONE);
				}
			});
			
			mLoading.startAnimation(anim);
			mIsLoading = false;
		}
	}
}
