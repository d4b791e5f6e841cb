/*
 * Every constructor selects MATRIX scaling, and setFrame rebuilds that matrix from the new width
 * whenever bounds are set, before applying them.
 */
package pt.cgd.caixadirecta.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that scales its image to its width and aligns it to the top, cropping the bottom.
 */
public class TopAlignedImageView extends ImageView {

	public TopAlignedImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
	}

	public TopAlignedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	public TopAlignedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		Drawable drawable = getDrawable();
		if (drawable != null && drawable.getIntrinsicWidth() > 0) {
			// One factor for both axes keeps the proportions: a 200 px image in a 600 px view gets
			// 3.0, and with no translation its top stays at 0. With no drawable or a zero width,
			// the old matrix is kept.
			float scale = (float) (r - l) / drawable.getIntrinsicWidth();
			Matrix matrix = new Matrix();
			matrix.setScale(scale, scale);
			setImageMatrix(matrix);
		}
		return super.setFrame(l, t, r, b);
	}
}
