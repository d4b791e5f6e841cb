// Stand-in for AFreeChart's PieSectionEntity (small replacement): one drawn section of a ring,
// with its key and colour; it holds the points between its two radii and its two angles.
package org.afree.chart.entity;

import android.graphics.RectF;

public class PieSectionEntity extends ChartEntity {

    private final Comparable sectionKey;
    private final int color;
    private final RectF oval;
    private final double innerFraction;
    private final double startAngle;
    private final double extent;

    /**
     * oval bounds the ring's outside, innerFraction is the inside's share of it; angles are in
     * degrees, clockwise from 3 o'clock, as Canvas.drawArc takes them.
     */
    public PieSectionEntity(Comparable sectionKey, int color, RectF oval, double innerFraction,
            double startAngle, double extent) {
        this.sectionKey = sectionKey;
        this.color = color;
        this.oval = oval;
        this.innerFraction = innerFraction;
        this.startAngle = startAngle;
        this.extent = extent;
    }

    public Comparable getSectionKey() {
        return sectionKey;
    }

    public int getColor() {
        return color;
    }

    @Override
    public boolean contains(double x, double y) {
        double nx = (x - oval.centerX()) / (oval.width() / 2);
        double ny = (y - oval.centerY()) / (oval.height() / 2);
        double r = Math.hypot(nx, ny);
        if (r > 1 || r < innerFraction) {
            return false;
        }
        double angle = Math.toDegrees(Math.atan2(ny, nx));
        return ((angle - startAngle) % 360 + 360) % 360 < extent;
    }
}
