// Stand-in for androidplot's XYPlot (small replacement; the served androidplot-core lacks members
// the app calls): draws its series as lines, vertices and fills over a grid with labelled
// axes, and tells a listener which vertex a tap lands on.
package com.androidplot.xy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.text.Format;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.androidplot.Plot;
import com.androidplot.series.XYSeries;

/**
 * Unlike androidplot's XYPlot, which lays out separate widgets such as the graph, title and
 * legend, and draws each series through a renderer, this stub paints the background, grid, axis
 * labels and series itself in onDraw, and draws no title or legend.
 */
public class XYPlot extends Plot {

    public interface VertexSelectedListener {
        void onVertexSelected(int vertexIndex);
    }

    private final XYGraphWidget graphWidget = new XYGraphWidget();
    private final Map<XYSeries, LineAndPointFormatter> series = new LinkedHashMap<XYSeries, LineAndPointFormatter>();
    private XYStepMode domainStepMode = XYStepMode.SUBDIVIDE;
    private double domainStepValue = 5;
    private XYStepMode rangeStepMode = XYStepMode.SUBDIVIDE;
    private double rangeStepValue = 5;
    private Number rangeBottomMin;
    private Number rangeBottomMax;
    private Number rangeTopMin;
    private Number rangeTopMax;
    private VertexSelectedListener vertexSelectedListener;
    /** Where the last drawing put each vertex: x, y and the index in its series. */
    private final List<float[]> vertices = new ArrayList<float[]>();

    public XYPlot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XYGraphWidget getGraphWidget() {
        return graphWidget;
    }

    public void addSeries(XYSeries xySeries, LineAndPointFormatter formatter) {
        series.put(xySeries, formatter);
    }

    public void removeSeries(XYSeries xySeries) {
        series.remove(xySeries);
    }

    public void clear() {
        series.clear();
    }

    public void setDomainStep(XYStepMode mode, double value) {
        domainStepMode = mode;
        domainStepValue = value;
    }

    public void setRangeStep(XYStepMode mode, double value) {
        rangeStepMode = mode;
        rangeStepValue = value;
    }

    public void setDomainValueFormat(Format format) {
        graphWidget.setDomainValueFormat(format);
    }

    public void setRangeValueFormat(Format format) {
        graphWidget.setRangeValueFormat(format);
    }

    /** The bottom of the range is kept between rangeBottomMin and rangeBottomMax (null: free). */
    public void setRangeBottomMin(Number value) {
        rangeBottomMin = value;
    }

    public void setRangeBottomMax(Number value) {
        rangeBottomMax = value;
    }

    /** The top of the range is kept between rangeTopMin and rangeTopMax (null: free). */
    public void setRangeTopMin(Number value) {
        rangeTopMin = value;
    }

    public void setRangeTopMax(Number value) {
        rangeTopMax = value;
    }

    public void setOnVertexSelectedListener(VertexSelectedListener listener) {
        vertexSelectedListener = listener;
    }

    private static double clamp(double value, Number min, Number max) {
        if (min != null && value < min.doubleValue()) {
            value = min.doubleValue();
        }
        if (max != null && value > max.doubleValue()) {
            value = max.doubleValue();
        }
        return value;
    }

    /** The values of an axis' grid lines between min and max. */
    private static List<Double> steps(XYStepMode mode, double value, double min, double max) {
        List<Double> steps = new ArrayList<Double>();
        if (mode == XYStepMode.INCREMENT_BY_VAL && value > 0) {
            for (double v = min; v <= max; v += value) {
                steps.add(v);
            }
        } else if (value < 2) {
            steps.add((min + max) / 2);
        } else {
            int lines = (int) value;
            for (int i = 0; i < lines; i++) {
                steps.add(min + (max - min) * i / (lines - 1));
            }
        }
        return steps;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        vertices.clear();
        XYGraphWidget w = graphWidget;
        float density = getResources().getDisplayMetrics().density;
        Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.GRAY);
        labelPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        float text = labelPaint.getTextSize();

        if (w.backgroundPaint != null) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), w.backgroundPaint);
        }
        RectF grid = new RectF(w.rangeLabelWidth * density, text, getWidth() - text, getHeight() - 2 * text);
        if (grid.width() <= 0 || grid.height() <= 0) {
            return;
        }
        canvas.drawRect(grid, w.gridBackgroundPaint);

        double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        for (XYSeries s : series.keySet()) {
            for (int i = 0; i < s.size(); i++) {
                if (s.getX(i) != null && s.getY(i) != null) {
                    minX = Math.min(minX, s.getX(i).doubleValue());
                    maxX = Math.max(maxX, s.getX(i).doubleValue());
                    minY = Math.min(minY, s.getY(i).doubleValue());
                    maxY = Math.max(maxY, s.getY(i).doubleValue());
                }
            }
        }
        if (minX > maxX) {
            return;
        }
        if (maxX <= minX) {
            minX -= 1;
            maxX += 1;
        }
        double bottom = clamp(minY, rangeBottomMin, rangeBottomMax);
        double top = clamp(maxY, rangeTopMin, rangeTopMax);
        if (top <= bottom) {
            bottom = rangeBottomMin != null ? rangeBottomMin.doubleValue() : bottom - 1;
            top = rangeTopMax != null ? rangeTopMax.doubleValue() : top + 1;
        }

        // grid lines and labels
        labelPaint.setTextAlign(Paint.Align.CENTER);
        List<Double> domainSteps = steps(domainStepMode, domainStepValue, minX, maxX);
        for (int i = 0; i < domainSteps.size(); i++) {
            float x = (float) (grid.left + (domainSteps.get(i) - minX) / (maxX - minX) * grid.width());
            canvas.drawLine(x, grid.top, x, grid.bottom, w.gridLinePaint);
            if (i % Math.max(1, w.ticksPerDomainLabel) == 0) {
                canvas.drawText(w.domainValueFormat.format(domainSteps.get(i)), x, grid.bottom + 1.5f * text, labelPaint);
            }
        }
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        List<Double> rangeSteps = steps(rangeStepMode, rangeStepValue, bottom, top);
        for (int i = 0; i < rangeSteps.size(); i++) {
            float y = (float) (grid.bottom - (rangeSteps.get(i) - bottom) / (top - bottom) * grid.height());
            canvas.drawLine(grid.left, y, grid.right, y, w.gridLinePaint);
            if (i % Math.max(1, w.ticksPerRangeLabel) == 0) {
                canvas.drawText(w.rangeValueFormat.format(rangeSteps.get(i)), grid.left - text / 3, y + text / 3, labelPaint);
            }
        }
        float originY = (float) (grid.bottom - (clamp(0, bottom, top) - bottom) / (top - bottom) * grid.height());
        if (bottom <= 0 && 0 <= top) {
            canvas.drawLine(grid.left, originY, grid.right, originY, w.rangeOriginLinePaint);
        }
        if (minX <= 0 && 0 <= maxX) {
            float originX = (float) (grid.left - minX / (maxX - minX) * grid.width());
            canvas.drawLine(originX, grid.top, originX, grid.bottom, w.domainOriginLinePaint);
        }

        // series, in the order they were added
        canvas.save();
        canvas.clipRect(grid);
        for (Map.Entry<XYSeries, LineAndPointFormatter> entry : series.entrySet()) {
            XYSeries s = entry.getKey();
            LineAndPointFormatter f = entry.getValue();
            Path line = new Path();
            List<float[]> points = new ArrayList<float[]>();
            for (int i = 0; i < s.size(); i++) {
                if (s.getX(i) == null || s.getY(i) == null) {
                    continue;
                }
                float x = (float) (grid.left + (s.getX(i).doubleValue() - minX) / (maxX - minX) * grid.width());
                float y = (float) (grid.bottom - (s.getY(i).doubleValue() - bottom) / (top - bottom) * grid.height());
                if (points.isEmpty()) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
                points.add(new float[] { x, y, i });
            }
            if (points.isEmpty()) {
                continue;
            }
            if (f.fillPaint != null) {
                float base = f.fillDirection == FillDirection.RANGE_ORIGIN ? originY : grid.bottom;
                Path fill = new Path(line);
                fill.lineTo(points.get(points.size() - 1)[0], base);
                fill.lineTo(points.get(0)[0], base);
                fill.close();
                canvas.drawPath(fill, f.fillPaint);
            }
            if (f.linePaint != null) {
                canvas.drawPath(line, f.linePaint);
            }
            for (float[] p : points) {
                int index = (int) p[2];
                if (f.emptyDays != null && index < f.emptyDays.size() && f.emptyDays.get(index)) {
                    continue;
                }
                if (f.vertexImage != null) {
                    canvas.drawBitmap(f.vertexImage, p[0] - f.vertexImage.getWidth() / 2f,
                            p[1] - f.vertexImage.getHeight() / 2f, null);
                } else if (f.vertexPaint != null) {
                    canvas.drawPoint(p[0], p[1], f.vertexPaint);
                }
            }
            vertices.addAll(points);
        }
        canvas.restore();
    }

    /** A tap tells the vertex-selected listener the index of the nearest vertex within reach. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (vertexSelectedListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float reach = 24 * getResources().getDisplayMetrics().density;
            float[] nearest = null;
            for (float[] v : vertices) {
                float d = (float) Math.hypot(v[0] - event.getX(), v[1] - event.getY());
                if (d <= reach && (nearest == null || d < Math.hypot(nearest[0] - event.getX(), nearest[1] - event.getY()))) {
                    nearest = v;
                }
            }
            if (nearest != null) {
                vertexSelectedListener.onVertexSelected((int) nearest[2]);
            }
        }
        return true;
    }
}
