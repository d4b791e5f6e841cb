// Stand-in for AFreeChart's RingPlot (small replacement): draws each section of its dataset with
// a positive value as an arc of a ring, clockwise from 12 o'clock, in the colour the drawing
// supplier gave that section the first time it was drawn. It draws no labels or outline, and
// sections are always opaque.
package org.afree.chart.plot;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.HashMap;
import java.util.Map;

import org.afree.chart.entity.EntityCollection;
import org.afree.chart.entity.PieSectionEntity;
import org.afree.data.general.PieDataset;
import org.afree.graphics.SolidColor;

public class RingPlot {

    /** The hole's share of the radius. */
    private static final double INNER_FRACTION = 0.7;

    private final PieDataset dataset;
    private final Map<Comparable, Integer> sectionColors = new HashMap<Comparable, Integer>();
    private DrawingSupplier drawingSupplier;
    private boolean circular = true;
    private double interiorGap = 0.08;

    public RingPlot(PieDataset dataset) {
        this.dataset = dataset;
    }

    public void setCircular(boolean circular) {
        this.circular = circular;
    }

    public void setOutlineVisible(boolean visible) {
    }

    public void setForegroundAlpha(float alpha) {
    }

    /** The share of the plot area's width and height left empty around the ring. */
    public void setInteriorGap(double gap) {
        interiorGap = gap;
    }

    public void setDrawingSupplier(DrawingSupplier supplier) {
        drawingSupplier = supplier;
    }

    public void setTextPaint(Paint paint) {
    }

    private int colorOf(Comparable key) {
        Integer color = sectionColors.get(key);
        if (color == null) {
            color = drawingSupplier != null
                    ? ((SolidColor) drawingSupplier.getNextPaintType()).getColor() : Color.GRAY;
            sectionColors.put(key, color);
        }
        return color;
    }

    public void draw(Canvas canvas, RectF area, EntityCollection entities) {
        float w = (float) (area.width() * (1 - interiorGap));
        float h = (float) (area.height() * (1 - interiorGap));
        if (circular) {
            w = h = Math.min(w, h);
        }
        RectF oval = new RectF(area.centerX() - w / 2, area.centerY() - h / 2,
                area.centerX() + w / 2, area.centerY() + h / 2);

        double total = 0;
        for (int i = 0; i < dataset.getItemCount(); i++) {
            Number value = dataset.getValue(i);
            if (value != null && value.doubleValue() > 0) {
                total += value.doubleValue();
            }
        }
        if (total <= 0 || w <= 0 || h <= 0) {
            return;
        }

        float depth = (float) ((1 - INNER_FRACTION) * Math.min(w, h) / 2);
        RectF middle = new RectF(oval);
        middle.inset(depth / 2, depth / 2);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(depth);

        double start = -90;
        for (int i = 0; i < dataset.getItemCount(); i++) {
            Number value = dataset.getValue(i);
            if (value == null || value.doubleValue() <= 0) {
                continue;
            }
            double extent = 360 * value.doubleValue() / total;
            int color = colorOf(dataset.getKey(i));
            paint.setColor(color);
            canvas.drawArc(middle, (float) start, (float) extent, false, paint);
            entities.add(new PieSectionEntity(dataset.getKey(i), color, oval, INNER_FRACTION, start, extent));
            start += extent;
        }
    }
}
