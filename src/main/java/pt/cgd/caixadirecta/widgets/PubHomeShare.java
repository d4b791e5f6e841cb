/*
 * Presents a share panel as a horizontal scroll view that slides between a closed and an open
 * edge, with three icons that open share pages in a browser. The toggle icon flips the opened flag
 * and scrolls fully to one edge. Each share icon fills its URL template with the literal
 * app.share.url and fires a view intent through openUrl. Touch handling replaces normal scrolling:
 * only gestures that start on the toggle icon set the scrolling flag, which lets the scroll view
 * follow the drag and makes the release call toggle.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;

public class PubHomeShare extends HorizontalScrollView {

	/**
	 * Because getAlignment always returns ALIGN_RIGHT, only the right-aligned branches of toggle
	 * run and ALIGN_LEFT is never matched.
	 */
	private static int ALIGN_RIGHT=1;
	private static int ALIGN_LEFT=2;
	private ImageView button;
	private ImageView share_tweeter;
	private ImageView share_fb;
	private ImageView share_gplus;
	private boolean opened;
	private boolean scrolling;
	/**
	 * The label value goes into %s exactly as returned, with no URL encoding.
	 */
	private static final String TWITTER_SHARE = "https://twitter.com/intent/tweet?url=%s";
	private static final String FACEBOOK_SHARE = "https://www.facebook.com/sharer/sharer.php?u=%s";
	private static final String GOOGLE_PLUS_SHARE = "https://plus.google.com/share?url=%s";

	public PubHomeShare(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context);
	}

	public PubHomeShare(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	public PubHomeShare(Context context) {
		super(context);
		this.init(context);
	}

	private void init(Context context) {
		this.setVerticalScrollBarEnabled(false);
		this.setHorizontalScrollBarEnabled(false);
		LayoutUtils.disableOverScroll(this);
		LayoutInflater layout = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout.inflate(R.layout.widget_pubhome_share, this);
		button = (ImageView)findViewById(R.id.share_toggle);
		share_tweeter=(ImageView)findViewById(R.id.share_tweeter);
		share_fb=(ImageView)findViewById(R.id.share_facebook);
		share_gplus=(ImageView)findViewById(R.id.share_googleplus);
		
		
		this.button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				toggle();
			}
		});
		
		this.share_tweeter.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url = Literals.getLabel(getContext(), "app.share.url");
				openUrl(String.format(TWITTER_SHARE, url));				
			}
		});
		
		this.share_fb.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url = Literals.getLabel(getContext(), "app.share.url");
				openUrl(String.format(FACEBOOK_SHARE, url));

			}
		});
		
		this.share_gplus.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url = Literals.getLabel(getContext(), "app.share.url");
				openUrl(String.format(GOOGLE_PLUS_SHARE, url));
				
			}
		});
	}
	
	private void openUrl(String url){
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		getContext().startActivity(i);
	}


    // Slides the share panel open or closed by scrolling to the opposite edge
    public void toggle(){
        // With right alignment, opening scrolls to the right edge and closing scrolls back to the
        // left; opened tracks which edge was last requested.
        if(opened){
            if(getAlignment()==ALIGN_RIGHT)
                this.fullScroll(HorizontalScrollView.FOCUS_LEFT);
            else
                this.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            opened=false;
        }else{
            if(getAlignment()==ALIGN_RIGHT)
                this.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            else
                this.fullScroll(HorizontalScrollView.FOCUS_LEFT);
            opened=true;
        }
    }

    private int getAlignment(){
        return ALIGN_RIGHT;
    }
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// A touch on the toggle icon is always intercepted and marks a drag; any other touch gets
		// the default decision.
		boolean intercept = true;
		if(allowScroll(event)){
			this.scrolling = true;
		}else{
			intercept = super.onInterceptTouchEvent(event);
		}
		return intercept;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean consumed = false;
		
		// On release after a drag the panel snaps by toggling, and the flag is cleared before the
		// check below, so the release itself is not passed to the scroll view.
		if(event.getAction() == MotionEvent.ACTION_UP) {
			if(scrolling){
				this.toggle();
			}this.scrolling = false;
		}
		
		// Events outside a drag return false without reaching the scroll view, so the panel cannot
		// be dragged from elsewhere.
		if(this.scrolling){
		   consumed = super.onTouchEvent(event);
		}
	
		return consumed;
	}

    // True when the touch falls within the toggle button's on-screen bounds
    private boolean allowScroll(MotionEvent event){
        // Both axes use the button's layout width as the extent: at screen position (100, 50) with
        // width 40, raw x from 100 to 140 and raw y from 50 to 90 qualify.
        int[] location = new int[2];
        button.getLocationOnScreen(location);

        return event.getRawY() >= location[1]
                && event.getRawY() <= location[1]+button.getLayoutParams().width
                && event.getRawX() >= location[0]
                && event.getRawX() <= location[0]+button.getLayoutParams().width;
    }
}
