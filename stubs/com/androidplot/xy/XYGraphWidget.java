// Stand-in for androidplot's XYGraphWidget (small replacement): the look of an XYPlot's graph,
// its paints, label formats and label spacing.
package com.androidplot.xy;

import android.graphics.Color;
import android.graphics.Paint;

import java.text.DecimalFormat;
import java.text.Format;

/**
 * Holds only the settings that XYPlot.onDraw reads. Unlike androidplot's XYGraphWidget, which is
 * itself a widget that draws the graph, this stub draws nothing.
 */
public class XYGraphWidget {

    Paint backgroundPaint;
    final Paint gridBackgroundPaint = paint(Color.WHITE, Paint.Style.FILL);
    final Paint gridLinePaint = paint(Color.LTGRAY, Paint.Style.STROKE);
    final Paint domainOriginLinePaint = paint(Color.DKGRAY, Paint.Style.STROKE);
    final Paint rangeOriginLinePaint = paint(Color.DKGRAY, Paint.Style.STROKE);
    int ticksPerRangeLabel = 1;
    int ticksPerDomainLabel = 1;
    Format rangeValueFormat = new DecimalFormat("0.##");
    Format domainValueFormat = new DecimalFormat("0.##");
    /** In dp. */
    float rangeLabelWidth = 50;

    private static Paint paint(int color, Paint.Style style) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(style);
        return paint;
    }

    public void setBackgroundPaint(Paint paint) {
        backgroundPaint = paint;
    }

    public Paint getGridBackgroundPaint() {
        return gridBackgroundPaint;
    }

    public Paint getGridLinePaint() {
        return gridLinePaint;
    }

    public Paint getDomainOriginLinePaint() {
        return domainOriginLinePaint;
    }

    public Paint getRangeOriginLinePaint() {
        return rangeOriginLinePaint;
    }

    public void setTicksPerRangeLabel(int ticks) {
        ticksPerRangeLabel = ticks;
    }

    public void setTicksPerDomainLabel(int ticks) {
        ticksPerDomainLabel = ticks;
    }

    public void setRangeValueFormat(Format format) {
        rangeValueFormat = format;
    }

    public void setDomainValueFormat(Format format) {
        domainValueFormat = format;
    }

    public void setRangeLabelWidth(float width) {
        rangeLabelWidth = width;
    }
}
