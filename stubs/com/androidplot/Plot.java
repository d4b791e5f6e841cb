// Stand-in for androidplot's Plot (small replacement; the served androidplot-core lacks members
// the app calls): a view that draws a chart. The stand-in draws no border.
package com.androidplot;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class Plot extends View {

    public enum BorderStyle {
        NONE
    }

    public Plot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderStyle(BorderStyle style, Float radiusX, Float radiusY) {
    }

    /** Draws the plot again; may be called from any thread. */
    public void redraw() {
        postInvalidate();
    }
}
