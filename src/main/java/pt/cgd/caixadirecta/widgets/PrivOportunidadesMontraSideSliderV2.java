/*
 * Builds a side panel that sits mostly off the right edge of the screen and slides left when its
 * toggle image is tapped. The first global layout pass measures the screen, the widest inner
 * container and the toggle, then stores the open and closed X positions and parks the panel
 * closed. toggle() plays a 200 ms translate animation from the current spot and, when it ends,
 * snaps the view to the matching stored position. Because the positions are only set in that first
 * layout pass, toggle() must not run before the view has been laid out.
 */
package pt.cgd.caixadirecta.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.utils.LayoutUtils;

public class PrivOportunidadesMontraSideSliderV2 extends HorizontalScrollView {
	/**
	 * X and Y are read on each toggle; only xPosition goes into the log.
	 */
	private float xPosition;
	private float yPosition;

	/**
	 * Flipped by toggle() as soon as the animation starts, not when it ends.
	 */
	private boolean opened;

	private ImageView button;
	private int buttonWidth;
	private View thisView;

	/**
	 * The layout listener stays registered and fires on every layout pass; this flag limits the
	 * measuring to the first one.
	 */
	private boolean firstTime = true;

	/**
	 * X position when open; aberto = screenWidth - buttonWidth - containerWidth, e.g. 1080 - 60 -
	 * 400 = 620.
	 */
	private float aberto;
	/**
	 * X position when closed; fechado = screenWidth - buttonWidth, e.g. 1080 - 60 = 1020, leaving
	 * the first 60 pixels on screen.
	 */
	private float fechado;
	
	private RelativeLayout shareContainer_simul_cartoes_fracion;
	private RelativeLayout shareContainer_classify_recom;
	
	private int screenWidth;
	private int containerWidth;
	private int totalWidth;

	@SuppressLint("NewApi")
	public PrivOportunidadesMontraSideSliderV2(Context context,
			AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
		init(context);
	}

	public PrivOportunidadesMontraSideSliderV2(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PrivOportunidadesMontraSideSliderV2(Context context) {
		super(context);
		init(context);

	}

	private void init(final Context context) {

		this.setVerticalScrollBarEnabled(false);
		this.setHorizontalScrollBarEnabled(false);
		LayoutUtils.disableOverScroll(this);


		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as the root attaches the layout to the scroll view and returns the
		// scroll view itself, so thisView is this.
		thisView = mInflater.inflate(R.layout.widget_priv_oportunidades_montra_v2_side_slider, this);
				
		button = (ImageView) this.findViewById(R.id.share_toggle);
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				toggle();
			}
		});
		
		shareContainer_simul_cartoes_fracion = (RelativeLayout) thisView.findViewById(R.id.simul_cartoes_fracion);
		shareContainer_classify_recom = (RelativeLayout) thisView.findViewById(R.id.classify_recom);
		
		ViewTreeObserver viewTreeObserver = thisView.getViewTreeObserver();
		if (viewTreeObserver.isAlive()) {
			viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@SuppressLint("NewApi")
					@SuppressWarnings("deprecation")
					@Override
					public void onGlobalLayout() {

						if (firstTime) {
							WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
							Display display = wm.getDefaultDisplay();
							// getRealMetrics gives the full display width, system bars included,
							// from API 17; older devices fall back to the deprecated getWidth().
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
								DisplayMetrics outMetrics = new DisplayMetrics();
								display.getRealMetrics(outMetrics);
								screenWidth = outMetrics.widthPixels;
							} else {
								screenWidth = display.getWidth();
							}
						
							containerWidth = 0;
							ViewGroup rl = (ViewGroup) thisView;
							rl = (RelativeLayout)rl.getChildAt(0);
							
							// The loop starts at index 1, so child 0 of the inner layout is left
							// out of the widest-container search.
							for(int i = 1; i < rl.getChildCount(); i++) {
								int width = ((RelativeLayout)rl.getChildAt(i)).getWidth();
								if(width > containerWidth) {
									containerWidth = width;
								}
							}

							buttonWidth = button.getWidth();

							aberto = screenWidth - buttonWidth - containerWidth;
							fechado = screenWidth - buttonWidth;
							
							// Placing the panel at fechado right after measuring keeps it closed
							// before any toggle.
							thisView.setX(fechado);
							Log.d("SIZES OnGlobalLayoutLis", "aberto= "+aberto);
							Log.d("SIZES OnGlobalLayoutLis", "fechado= "+fechado);
							opened = false;
							firstTime = false;
						}
					}
				});
		}
	}

	@SuppressLint("NewApi")
	public void toggle() {

		xPosition = thisView.getX();
		yPosition = thisView.getY();
		
		Log.d("----toggle SIZES----", "xPosition= "+xPosition +" || screenWidth= "+screenWidth);
				

		if (opened) {
			
			Log.d("----toggle----", "Vai FECHAR");
			// Closing moves right by the view width minus the toggle width; onAnimationEnd then
			// snaps X to fechado so the view does not jump back to its start.
			TranslateAnimation animation = new TranslateAnimation(0, (thisView.getWidth() - this.button.getWidth()), 0, 0);
			animation.setDuration(200);

			thisView.startAnimation(animation);
			animation
					.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {
						}

						@SuppressLint("NewApi")
						@SuppressWarnings("deprecation")
						@Override
						public void onAnimationEnd(Animation animation) {
							thisView.setX(fechado);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
							
						}
					});

			if (LayoutUtils.isTablet(getContext())) {
				this.button.setImageResource(R.drawable.privhome_share_slider_tablet_closed_v2);
			} else {
				this.button.setImageResource(R.drawable.privhome_share_slider_smartphone_closed_v2);
			}
			
			opened = false;
		} else {
			Log.d("----toggle----", "Vai ABRIR");
			

			if (LayoutUtils.isTablet(getContext())) {
				this.button.setImageResource(R.drawable.privhome_share_slider_tablet_opened_v2);
			} else {
				this.button.setImageResource(R.drawable.privhome_share_slider_smartphone_opened_v2);
			}
			

			// Opening uses the same distance to the left, and the end callback snaps X to aberto.
			TranslateAnimation animation = new TranslateAnimation(0, -(thisView.getWidth() - this.button.getWidth()), 0,0);
			
			animation.setDuration(200);

			thisView.startAnimation(animation);
			animation
					.setAnimationListener(new Animation.AnimationListener() {

						@Override
						public void onAnimationStart(Animation animation) {
							
						}

						@SuppressLint("NewApi")
						@SuppressWarnings("deprecation")
						@Override
						public void onAnimationEnd(Animation animation) {
							
							thisView.setX(aberto);
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
							
						}
					});

			opened = true;
		}
	}

	public ImageView getButton() {
		return button;
	}

	public boolean isOpened() {
		return opened;
	}

	/**
	 * Only changes the flag; the view is not moved and the toggle image is not swapped.
	 */
	public void setOpened(boolean opened) {
		this.opened = opened;
	}
}
