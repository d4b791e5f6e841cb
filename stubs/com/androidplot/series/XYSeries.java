// Stand-in for androidplot's XYSeries (small replacement; the served androidplot-core has it in
// another package): points in order, x and y.
package com.androidplot.series;

public interface XYSeries {

    int size();

    Number getX(int index);

    Number getY(int index);
}
