package pt.cgd.caixadirecta.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates a view's height: down grows it from 0 to targetHeight, otherwise it shrinks from its
 * current height to targetHeight.
 */
public class DropDownAnim extends Animation {

	private final View view;
	private final int startHeight;
	private final int targetHeight;

	public DropDownAnim(View view, int targetHeight, boolean down) {
		this.view = view;
		this.targetHeight = targetHeight;
		this.startHeight = down ? 0 : view.getHeight();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		view.getLayoutParams().height = (int) (startHeight + (targetHeight - startHeight) * interpolatedTime);
		view.requestLayout();
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
