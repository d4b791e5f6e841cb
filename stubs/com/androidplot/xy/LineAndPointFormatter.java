// Stand-in for androidplot's LineAndPointFormatter (small replacement): how a series is drawn,
// its line, vertices (a dot, or an image) and fill; a null colour leaves that part out. Vertices
// of the days marked empty are not drawn.
package com.androidplot.xy;

import android.graphics.Bitmap;
import android.graphics.Paint;

import java.util.List;

public class LineAndPointFormatter {

    Paint linePaint;
    Paint vertexPaint;
    Paint fillPaint;
    Bitmap vertexImage;
    FillDirection fillDirection;
    List<Boolean> emptyDays;

    public LineAndPointFormatter(Integer lineColor, Integer vertexColor, Integer fillColor,
            PointLabelFormatter pointLabelFormatter) {
        linePaint = paint(lineColor, Paint.Style.STROKE, 3);
        vertexPaint = paint(vertexColor, Paint.Style.STROKE, 10);
        fillPaint = paint(fillColor, Paint.Style.FILL, 0);
        if (vertexPaint != null) {
            vertexPaint.setStrokeCap(Paint.Cap.ROUND);
        }
    }

    public LineAndPointFormatter(Integer lineColor, Integer vertexColor, Integer fillColor,
            Bitmap vertexImage) {
        this(lineColor, vertexColor, fillColor, (PointLabelFormatter) null);
        this.vertexImage = vertexImage;
    }

    private static Paint paint(Integer color, Paint.Style style, float width) {
        if (color == null) {
            return null;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(style);
        paint.setStrokeWidth(width);
        return paint;
    }

    public void setFillPaint(Paint fillPaint) {
        this.fillPaint = fillPaint;
    }

    public void setFillDirection(FillDirection fillDirection) {
        this.fillDirection = fillDirection;
    }

    /** One flag per point, in order: true for a placeholder day, whose vertex is not drawn. */
    public void setEmptyDays(List<Boolean> emptyDays) {
        this.emptyDays = emptyDays;
    }
}
