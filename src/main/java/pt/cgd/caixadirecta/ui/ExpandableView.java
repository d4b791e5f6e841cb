package pt.cgd.caixadirecta.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import pt.cgd.caixadirecta.R;

/**
 * Widget Box "expandable".
 * Mostra ou esconde o frame expandable_frame.
 *
 */
public class ExpandableView extends LinearLayout {

	/**
	 * Starts closed, so the first pre-draw hides the frame unless toggleView(true) or
	 * setmOpen(true) runs before the first draw.
	 */
	private boolean mOpen = false;


	public ExpandableView(Context context) {
		super(context);
		init(context);
	}

	public ExpandableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Inverts the current view
	 */
	public void toggleView() {
		toggleView(!mOpen);
	}

	/**
	 * Toggle the view accordingly to the passed parameter
	 * @param opening True means open the view, false means shrink it
	 */
	public void toggleView(boolean opening) {

		// Without an expandable_frame child, nothing changes, not even mOpen.
		View frameTransactionDetail = findViewById(R.id.expandable_frame);
		if (frameTransactionDetail != null) {

			mOpen = opening;

			if (opening == true) {
				findViewById(R.id.expandable_frame).setVisibility(View.VISIBLE);
			}
			else {
				findViewById(R.id.expandable_frame).setVisibility(View.GONE);
			}
		}
	}

	@SuppressLint("NewApi")
	private void init(Context context) {
		getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			
			@Override
			public boolean onPreDraw() {
				// Removed on its first call, so the closed-state check runs only once per view.
				getViewTreeObserver().removeOnPreDrawListener(this);
				
				// If is closed, hide it, otherwise let the inflate view with it's original layout
				if (mOpen == false) {
					toggleView(false);
				}
				// Returning false cancels this draw pass, so the frame is never drawn before it is
				// hidden.
				return false;
			}
		});
	}

	public boolean isExpanded() {
		return mOpen;
	}

	public void setmOpen(boolean mOpen) {
		this.mOpen = mOpen;
	}
}
