// Stand-in for AFreeChart's ChartTouchListener (small replacement).
package org.afree.chart;

public interface ChartTouchListener {
    void chartTouched(ChartTouchEvent event);
}
