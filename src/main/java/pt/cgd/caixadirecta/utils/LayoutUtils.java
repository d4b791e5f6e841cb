/*
 * Static helpers for Android views and screens: converting between pixels and density-independent
 * units, reading window size and tablet class, swapping visibility or alpha with optional fades,
 * focus and keyboard handling, and locking the screen orientation. The one shared state is the
 * static flag ALLOW_ORIENTATION_UNLOCK. lockScreenOrientation pins the current orientation, and
 * unlockScreenOriention releases it only while the flag is true, so
 * setAllowUnlockScreenOrientation(false) keeps the lock across later unlock calls until the flag
 * is set again. Several helpers cast the Context to Activity or PrivateHomeActivity and need such
 * a context.
 */
package pt.cgd.caixadirecta.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;

public class LayoutUtils {
	
	private static boolean ALLOW_ORIENTATION_UNLOCK = true;
	
	/**
	 * Converts density-independent units to pixels, rounding to nearest: at density 1.5, 7 becomes
	 * 7 * 1.5 + 0.5 = 11.
	 */
	public static int getDdps(int pixel, Context context) {        
    	final float scale = context.getResources().getDisplayMetrics().density;
    	return (int) (pixel * scale + 0.5f);
	}
	
	/**
	 * Inverse of getDdps, from pixels to density-independent units: at density 1.5, 100 becomes
	 * 100 / 1.5 + 0.5 ≈ 67.17, truncated to 67.
	 */
	public static int getDips(int pixel, Context context) {        
    	final float scale = context.getResources().getDisplayMetrics().density;
    	return (int) (pixel / scale + 0.5f);
	}
	
	/**
	 * Tints the platform overscroll glow and edge drawables, looked up by name in the android
	 * package. An id of 0 means that drawable is absent, and that part is skipped. Any exception
	 * is logged, not thrown.
	 */
	public static void setOverscrollColor(Context ctx, int color) {
	    try {
	        int glowDrawableId = ctx.getResources().getIdentifier("overscroll_glow", "drawable", "android");
	        if (glowDrawableId != 0) {
	            Drawable androidGlow = ctx.getResources().getDrawable(glowDrawableId);
	            assert androidGlow != null;
	            androidGlow.setColorFilter(color, PorterDuff.Mode.SRC_IN);
	        }
	        int edgeDrawableId = ctx.getResources().getIdentifier("overscroll_edge", "drawable", "android");
	        if (edgeDrawableId != 0) {
	            Drawable androidEdge = ctx.getResources().getDrawable(edgeDrawableId);
	            assert androidEdge != null;
	            androidEdge.setColorFilter(color, PorterDuff.Mode.SRC_IN);
	        }
	    } catch (Exception ex) {
	        Log.d("IntentUtils", "Method getData", ex);
	    }
	}
	
	/**
	 * Masks out the screen size bits; LARGE and XLARGE both count as tablet, since XLARGE is the
	 * greater value.
	 */
	public static boolean isTablet(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	/**
	 * Same test as isTablet.
	 */
	public static boolean isTablet2(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	
	public static void disableOverScroll(View view) {
		try {
		    // The method is looked up by reflection, so the call is skipped where
		    // setOverScrollMode does not exist.
		    final Method method = view.getClass().getMethod("setOverScrollMode", Integer.TYPE);
		    if (null != method) {
		        try {
		            method.invoke(view, View.OVER_SCROLL_NEVER);
		        } catch (final InvocationTargetException ite) {
		        	Log.d("IntentUtils", "Method disableOverScroll", ite);
		        } catch (final IllegalAccessException ie) {
		        	Log.d("IntentUtils", "Method disableOverScroll", ie);
		        }
		    }
		} catch (final NoSuchMethodException nsme) {
			Log.d("IntentUtils", "Method disableOverScroll", nsme);
		}
	}
	
	/**
	 * Size of the default display in pixels, not density-independent units; getRealWindowWidth
	 * gives the converted value.
	 */
	public static int getWindowWidth(Context context){
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}
	    
	public static int getWindowHeight(Context context){
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		return metrics.heightPixels;
	}
	
	@Deprecated
	public static void resizeText(TextView text, int maxWidth, Context context){
	}
	
	@Deprecated
	public static void resizeText(TextView text, float original, int maxWidth, Context context){
		// setTextSize(float) takes scaled-pixel units, so original is read as sp.
		text.setTextSize(original);
		LayoutUtils.resizeText(text, maxWidth, context);
	}
	
	/**
	 * Makes condition act as placeholder text. On gaining focus the box is emptied if it still
	 * holds exactly condition, and on losing focus an empty box gets condition back. This replaces
	 * any focus listener already set on the box.
	 */
	public static void clearOnFocus(final EditText edittext, final String condition) {
		edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					if(edittext.getText().toString().equals(condition) ){
						edittext.setText("");
					}
				} else {
					if(edittext.getText().toString().equals("")){
						edittext.setText(condition);
					}
				}
			}
		});
	}
	
	public static int[] getLocationOnScreen(View view){
		int[] values = new int[2];
		view.getLocationOnScreen(values);
		return values;
	}
	
	/**
	 * INVISIBLE keeps toHide's space in the layout, while swapViewVisibilityGone frees it; the
	 * alpha variant leaves both views in layout and only changes opacity.
	 */
	public static void swapViewVisibilityInvisible( View toShow, View toHide){
		toHide.setVisibility(View.INVISIBLE);
		toShow.setVisibility(View.VISIBLE);
	}
	
	public static void swapViewVisibilityGone( View toShow, View toHide){
		toHide.setVisibility(View.GONE);
		toShow.setVisibility(View.VISIBLE);
	}
	
	public static void swapViewVisibilityAlpha( View toShow, View toHide){
		setAlpha(toHide, 0.0F);
		setAlpha(toShow, 1.0F); 
	}
	
	/**
	 * The progress bar becomes GONE only when its fade-out ends, so it keeps its place during the
	 * fade. The content is made VISIBLE at once while its fade-in plays.
	 */
	public static void HideLoadingShowContent(final View content, final View progressBar, Context context) {
		Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_out_animation);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				progressBar.setVisibility(View.GONE);
			}
		});
		progressBar.startAnimation(animation);
		
		animation = AnimationUtils.loadAnimation(context, R.anim.fade_in_animation);
		content.startAnimation(animation);
		content.setVisibility(View.VISIBLE);
	}
	
	@SuppressLint("NewApi")
	public static void setAlpha(View view, float alpha){
		// Before Honeycomb there is no View.setAlpha, so a zero-length AlphaAnimation is used
		// instead, with fillAfter keeping its end alpha.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB){
			view.setAlpha(alpha);
		} else {
			 AlphaAnimation alphaAnimation = new AlphaAnimation(Math.abs(0),alpha); 
			 alphaAnimation.setDuration(0); 
			 alphaAnimation.setFillAfter(true); 
			 alphaAnimation.setFillEnabled(true);
			 view.startAnimation(alphaAnimation);
		}
	}
	
	/**
	 * Forces an exact measured size in pixels for both dimensions, whatever the view's own layout
	 * params say.
	 */
	public static void measureView(View view, int width, int height){
		int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
		int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
		view.measure(widthMeasureSpec, heightMeasureSpec);
	}
	
	/**
	 * Does nothing unless the context is a PrivateHomeActivity; hideLoading below follows the same
	 * rule.
	 */
	public static void showLoading(Context context) {
		if (context instanceof PrivateHomeActivity) {
			((PrivateHomeActivity) context).showLoading();
		}
	}
	
	public static void hideLoading(Context context) {
		if (context instanceof PrivateHomeActivity) {
			((PrivateHomeActivity) context).hideLoading();
		}
	}
	
	/**
	 * Window height in density-independent units, e.g. 1920 pixels at density 3.0 gives 640.
	 */
	public static int getRealWindowHeight(Context context){
		return getDips(getWindowHeight(context), context);
	}
	
	public static int getRealWindowWidth(Context context){
		return getDips(getWindowWidth(context), context);
	}
	
	/**
	 * Pins the screen to its current orientation, and the context must be an Activity for the
	 * casts to succeed. The natural orientation is inferred from rotation and current dimensions,
	 * then the rotation picks the matching fixed orientation. A portrait-natural phone at
	 * ROTATION_90 with width 1920 and height 1080 takes the first branch and locks to LANDSCAPE. A
	 * landscape-natural tablet at ROTATION_90 with width 800 and height 1280 takes the second and
	 * locks to REVERSE_PORTRAIT.
	 */
	public static void lockScreenOrientation(Context context) {
        int rotation = ((Activity)context).getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int orientation;
        // if the device's natural orientation is portrait:
        if ((rotation == Surface.ROTATION_0
                || rotation == Surface.ROTATION_180) && height > width ||
            (rotation == Surface.ROTATION_90
                || rotation == Surface.ROTATION_270) && width > height) {
            switch(rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                        ActivityInfo. SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
        }
        // if the device's natural orientation is landscape or if the device
        // is square:
        else {
            switch(rotation) {
                case Surface.ROTATION_0:
                    orientation =
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    orientation =
                        ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                        ActivityInfo. SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                default:
                    orientation =
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        }
        ((Activity)context).setRequestedOrientation(orientation);
    }
	
	
	/**
	 * UNSPECIFIED hands orientation back to the system; while the flag is false this call does
	 * nothing, leaving any lock in place.
	 */
	public static void unlockScreenOriention(Context context) {
		if (ALLOW_ORIENTATION_UNLOCK) {
			((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
	}
	
	public static void setAllowUnlockScreenOrientation(boolean allow) {
		ALLOW_ORIENTATION_UNLOCK = allow;
	}
	
	/**
	 * The flag is set first so that the unlock call that follows is not skipped.
	 */
	public static void setAllowAndUnlockScreenOrientation(Context context) {
		setAllowUnlockScreenOrientation(true);
		unlockScreenOriention(context);
	}
		
	@SuppressLint("NewApi")
	@SuppressWarnings( "deprecation" )
	public static void setBackground(View view, Drawable drawable) {
		// setBackground exists from Jelly Bean on; older versions use the deprecated
		// setBackgroundDrawable.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			view.setBackground(drawable);
		else
			view.setBackgroundDrawable(drawable);
	}
	
	/**
	 * When the watcher, built with charLimit, calls LimitReached, focus moves to target and its
	 * whole text is selected, so typing there replaces it.
	 */
	public static void setJumpToNextBox(EditText source, final EditText target, int charLimit) {
		source.addTextChangedListener(new CharLimiterTextWatcher(source, charLimit, false) {
			@Override
			protected void LimitReached() {
				target.requestFocusFromTouch();
				target.selectAll();
			}
		});
	}
	
	public static void openKeyboard(Context context, View view) {
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, 0);
	}
	
	public static void closeKeyboard(Context context, View view) {
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// view supplies the window token, which is null while the view is not attached to a
		// window.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	
	public static void scrollviewGoToTop(final ScrollView view) {
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one. The scroll to the top happens 100 ms later, not immediately.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				view.fullScroll(ScrollView.FOCUS_UP);
			}
		}, 100);
	}
	
	public static ViewGroup getDecorView(Context context) {
		// Returns the window's content frame (android.R.id.content) inside the decor view, not the
		// decor view itself. The context must be a PrivateHomeActivity or the cast fails.
		return (ViewGroup)((PrivateHomeActivity)context).getWindow().getDecorView().findViewById(android.R.id.content);
	}
	
}
