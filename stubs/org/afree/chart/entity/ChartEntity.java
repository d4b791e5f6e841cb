// Stand-in for AFreeChart's ChartEntity (small replacement): a drawn part of a chart that a touch
// can find.
package org.afree.chart.entity;

public abstract class ChartEntity {

    public abstract boolean contains(double x, double y);
}
