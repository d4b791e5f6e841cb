/*
 * Help screen that shows how to use the card service: it sets its view id and layout id, looks up
 * its text views and progress indicator after the base layout setup, and after each base Load
 * makes that progress indicator fully transparent.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivMBNetComoUtilizar extends PrivHomeBaseView {

	
	private CGDTextView comoUsarMBNet;
	private CGDTextView descComoUsar;


	
	
	
	private final String VIEWID = PrivMBNetComoUtilizar.class.getPackage()
			.getName()
			+ "."
			+ PrivMBNetComoUtilizar.class.getSimpleName();

	private View mContentWrapper;
	private View mProgress;


	
	public PrivMBNetComoUtilizar(Context context) {
		super(context);
		init();
	}

	public PrivMBNetComoUtilizar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PrivMBNetComoUtilizar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	private void init() {

		// Identity and layout id are set, then the global loading indicator is hidden through the
		// inherited hideLoading.
		mViewId = VIEWID;
		mLayoutId = R.layout.view_mbnet_comoutilizar;

		// Hide loading
		hideLoading(getContext());
	}

	protected void initLayout(Context context) {
		// The base setup runs before the lookups; each field stays null if its id is not in the
		// resulting hierarchy.
		super.initLayout(context);
		comoUsarMBNet = (CGDTextView) findViewById(R.id.comoutilizar_label);
		descComoUsar = (CGDTextView) findViewById(R.id.comoutilizar_desc);

		mContentWrapper = findViewById(R.id.content_wrapper);
		mProgress = findViewById(R.id.progress);
		
	}

	private void showLoading() {
		LayoutUtils.showLoading(getContext());
	}

	public void Load(PrivHomeBaseViewListener listener) {
		
		// Both Load overloads delegate to the base first and only then make mProgress transparent,
		// so the indicator ends hidden whatever alpha the base left it with.
		super.Load(listener);

		// Make the progress indicator fully transparent
		LayoutUtils.setAlpha(mProgress, 0.0f);
	}


	public void Load(PrivHomeBaseViewListener listener, ViewState viewState) {
		
		super.Load(listener, viewState);

		// Make the progress indicator fully transparent
		LayoutUtils.setAlpha(mProgress, 0.0f);
	}
	


}
