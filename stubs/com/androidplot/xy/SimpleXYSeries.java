// Stand-in for androidplot's SimpleXYSeries (small replacement): points kept in lists. There is
// no legend, so the title is not kept.
package com.androidplot.xy;

import java.util.ArrayList;
import java.util.List;

import com.androidplot.series.XYSeries;

public class SimpleXYSeries implements XYSeries {

    private final List<Number> xVals = new ArrayList<Number>();
    private final List<Number> yVals = new ArrayList<Number>();

    public SimpleXYSeries(String title) {
    }

    public SimpleXYSeries(List<? extends Number> xVals, List<? extends Number> yVals, String title) {
        this.xVals.addAll(xVals);
        this.yVals.addAll(yVals);
    }

    public void addLast(Number x, Number y) {
        xVals.add(x);
        yVals.add(y);
    }

    @Override
    public int size() {
        return yVals.size();
    }

    @Override
    public Number getX(int index) {
        return xVals.get(index);
    }

    @Override
    public Number getY(int index) {
        return yVals.get(index);
    }
}
