// Stand-in for AFreeChart's RectShape (small replacement): the rectangle a chart is drawn in.
package org.afree.graphics.geom;

public class RectShape {

    final double x;
    final double y;
    final double width;
    final double height;

    public RectShape(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public android.graphics.RectF toRectF() {
        return new android.graphics.RectF((float) x, (float) y, (float) (x + width), (float) (y + height));
    }
}
