package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.ui.PlaceholderLayout;
import pt.cgd.caixadirecta.ui.PlaceholderRelativeLayout;
import pt.cgd.caixadirecta.viewstate.ViewState;

/**
 * The view used for wrapping other views.
 * It is used to show a progressbar until te mainview is loaded
 */

public class PrivHomeContainerView extends RelativeLayout {

	// The view controlled by this view
	private PrivHomeBaseView mView;

	// When is created using inflaters this constructor is used
	public PrivHomeContainerView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// Every constructor inflates the container layout here, so the privhome_mainview and
		// progress bar ids exist before setView or hideLoading look them up.
		this.initLayout(context);
	}

	// When is created using inflaters this constructor is used
	public PrivHomeContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initLayout(context);
	}

	// When is created by code this constructor is used
	public PrivHomeContainerView(Context context) {
		super(context);
		this.initLayout(context);
	}

	/**
	 * Unload the contained view to free resources
	 */
	public void Unload() {
		// Needs a view already set through setView; this method does not check mView for null.
		mView.Unload();
	}

	/**
	 * This method will Load the view contained on this container
	 */
	public void Load() {
		if (mView != null) {
			// Nothing happens without a contained view. hideLoading runs only from the listener,
			// so the progress bar stays until the contained view reports it has finished loading.
			PrivHomeBaseView auxView = mView;
			auxView.Load(new PrivHomeBaseView.PrivHomeBaseViewListener() {

				// Called when the view has finished loading
				@Override
				public void loadCompleted() {

					// Hide progrees bar and make the view visible
					hideLoading();
				}
			});
		}
	}

	/**
	 * This method is called when the private home is initialized and we want to
	 * show the main initial view with the restored state on the view. This will
	 * also show the progress bar until the load is completed
	 * 
	 * @param viewState
	 */
	public void LoadViewState(ViewState viewState) {
		// Check if there is a view on this container
		if (mView != null) {

			// Load the view from the stored state
			PrivHomeBaseView auxView = mView;
			// Same as Load, but the stored state is passed so the contained view restores it while
			// loading.
			auxView.Load(new PrivHomeBaseView.PrivHomeBaseViewListener() {

				// Called when the viewLoad completed
				@Override
				public void loadCompleted() {

					// Hide the progressbar and make the view visible
					hideLoading();
				}
			}, viewState);
		}
	}

	/**
	 * Replaces the current view with a new one
	 * 
	 * @param view
	 *            The new view to set
	 */
	public void setView(PrivHomeBaseView view) {

		// Set the new view
		mView = view;

		// Load the view inside the relative layout
		PlaceholderLayout fl = (PlaceholderLayout) findViewById(R.id.privhome_mainview);
		// The new view goes into the placeholder with this id; any earlier view is no longer
		// referenced by mView.
		fl.replaceByChild(mView);
	}

	/**
	 * This method hides the progressbar and shows the mainview
	 */
	public void hideLoading() {

		// Get the main view
		View contentView = findViewById(R.id.privhome_mainview);

		// Check if the view exists
		if (contentView != null) {

			// Get the alpha animation
			Animation animation = AnimationUtils.loadAnimation(getContext(),
					R.anim.fade_out_animation);

			// Get the progress bar that carries the main view loading
			final View loadingView = findViewById(R.id.privhome_mainview_progressbar);
			// The progress bar is set GONE only when its fade-out ends, so it stays visible while
			// it fades.
			animation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation arg0) {
				}

				@Override
				public void onAnimationRepeat(Animation arg0) {
				}

				// When the animation ends set the progressbar invisible
				@Override
				public void onAnimationEnd(Animation arg0) {
					loadingView.setVisibility(View.GONE);
				}
			});

			// Start the animation
			loadingView.startAnimation(animation);

			// Get the animation to fade in the main view
			animation = AnimationUtils.loadAnimation(getContext(),
					R.anim.fade_in_animation);

			// Start the animation and make the view visible
			contentView.startAnimation(animation);
			// The main view becomes visible in the same call that starts its fade-in, so both
			// fades run at the same time.
			contentView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Initializes the view from inflater
	 * 
	 * @param context
	 */
	public void initLayout(Context context) {

		// Inflate the view
		PlaceholderRelativeLayout view = (PlaceholderRelativeLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.view_privhome_containerview, null);

		// Replace the temporary view on the UI with ourselves
		view.replaceByView(this);
	}

	// Helper method to get the view that is now on this container
	public PrivHomeBaseView getBaseView() {
		return mView;
	}
}
