// Stand-in for AFreeChart's AFreeChart (small replacement): a background and padding around one
// ring plot, drawn on an Android canvas.
package org.afree.chart;

import android.graphics.Canvas;
import android.graphics.RectF;

import org.afree.chart.plot.RingPlot;
import org.afree.graphics.PaintType;
import org.afree.graphics.SolidColor;
import org.afree.graphics.geom.RectShape;
import org.afree.ui.RectangleInsets;

public class AFreeChart {

    private final RingPlot plot;
    private PaintType backgroundPaintType;
    private RectangleInsets padding = new RectangleInsets(0, 0, 0, 0);

    public AFreeChart(RingPlot plot) {
        this.plot = plot;
    }

    public RingPlot getPlot() {
        return plot;
    }

    public void setBackgroundPaintType(PaintType paintType) {
        backgroundPaintType = paintType;
    }

    public void setPadding(RectangleInsets padding) {
        this.padding = padding;
    }

    /** Draws the chart in area and puts what it drew in info's entity collection. */
    public void draw(Canvas canvas, RectShape area, ChartRenderingInfo info) {
        RectF rect = area.toRectF();
        if (backgroundPaintType != null) {
            canvas.save();
            canvas.clipRect(rect);
            canvas.drawColor(((SolidColor) backgroundPaintType).getColor());
            canvas.restore();
        }
        info.getEntityCollection().clear();
        plot.draw(canvas, padding.shrink(rect), info.getEntityCollection());
    }
}
