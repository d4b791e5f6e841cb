/*
 * Slides a view left by shrinking its RelativeLayout left margin linearly from the given margin to
 * zero, then sets its width to the target width on the final frame.
 */
package pt.cgd.caixadirecta.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

public class TransfPagamStep2Animation extends Animation{

	private int mMargin;
	private View mAnimatedView;
	private RelativeLayout.LayoutParams mLayoutParams;
	private int mTargetWidth;
	
	public TransfPagamStep2Animation(View view, int margin, int targetWidth)
	{
		mMargin = margin;
		mAnimatedView = view;
		mTargetWidth = targetWidth;
		// The view's layout params must be RelativeLayout.LayoutParams; the margin is applied at
		// once so the start position shows before the first frame.
		mLayoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
		mLayoutParams.leftMargin = mMargin;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (interpolatedTime < 1.0f) {
        	// With a margin of 200 and time 0.25, this gives 200 - 50 = 150.
        	mLayoutParams.leftMargin = mMargin - (int)((float)(mMargin) * interpolatedTime);
            mAnimatedView.requestLayout();
        } else {
        	mLayoutParams.leftMargin = 0;
        	// The width only changes at the end, not step by step.
        	mLayoutParams.width = mTargetWidth;
        	mAnimatedView.requestLayout();
        }
    }
}
