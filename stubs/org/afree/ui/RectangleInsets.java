// Stand-in for AFreeChart's RectangleInsets (small replacement): space left around a chart.
package org.afree.ui;

import android.graphics.RectF;

public class RectangleInsets {

    private final double top;
    private final double left;
    private final double bottom;
    private final double right;

    public RectangleInsets(double top, double left, double bottom, double right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    /** The part of area that is left inside the insets. */
    public RectF shrink(RectF area) {
        return new RectF((float) (area.left + left), (float) (area.top + top),
                (float) (area.right - right), (float) (area.bottom - bottom));
    }
}
