/*
 * initGraphic builds a ring plot from the table and passes it to setChart, which clears the drawn
 * flag and asks for a redraw. onDraw then paints the chart over the whole view and refills mInfo.
 * On the first paint after each new chart it calls the listener. Touches are matched against the
 * entities of the latest paint.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.afree.chart.AFreeChart;
import org.afree.chart.ChartFactory;
import org.afree.chart.ChartRenderingInfo;
import org.afree.chart.ChartTouchEvent;
import org.afree.chart.ChartTouchListener;
import org.afree.chart.plot.RingPlot;
import org.afree.data.general.DefaultPieDataset;
import org.afree.graphics.SolidColor;
import org.afree.graphics.geom.RectShape;
import org.afree.ui.RectangleInsets;

import pt.cgd.caixadirecta.utils.RingGraphicsDawingSupllier;

/**
 * View that draws a ring chart of a label-to-value table. Once the chart has been drawn (and its
 * sections are in getChartRenderingInfo), the RingGraphicListener is told; a touch tells the
 * ChartTouchListeners which section is under it.
 */
public class RingGraphic extends View {

	public interface RingGraphicListener {
		void RingGraphicFinished();
	}

	/**
	 * Read only by initGraphic, so setbackgroundColor must be called before it to affect the
	 * chart.
	 */
	protected SolidColor mBackgroundColor = new SolidColor(Color.TRANSPARENT);

	private AFreeChart mChart;
	private final ChartRenderingInfo mInfo = new ChartRenderingInfo();
	private final List<ChartTouchListener> mTouchListeners = new ArrayList<ChartTouchListener>();
	private RingGraphicListener mListener;
	/**
	 * Set by the first paint of the current chart and cleared by setChart, so onDraw fires the
	 * finished callback at most once per chart.
	 */
	private boolean mDrawn;

	public RingGraphic(Context context) {
		super(context);
	}

	public RingGraphic(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setbackgroundColor(int color) {
		mBackgroundColor = new SolidColor(color);
	}

	public void initGraphic(Hashtable<String, Double> hash) {
		DefaultPieDataset dataset = new DefaultPieDataset();
		// Sections follow the Hashtable's key order, which is not the order of insertion.
		for (String key : hash.keySet()) {
			dataset.setValue(key, hash.get(key));
		}

		// The chart has no title, legend, tooltips or URLs.
		AFreeChart chart = ChartFactory.createRingChart(null, dataset, false, false, false);
		chart.setBackgroundPaintType(mBackgroundColor);
		chart.setPadding(new RectangleInsets(0, 0, 0, 0));

		RingPlot plot = (RingPlot) chart.getPlot();
		plot.setCircular(true);
		plot.setOutlineVisible(false);
		plot.setForegroundAlpha(0);
		plot.setInteriorGap(0d);
		plot.setDrawingSupplier(new RingGraphicsDawingSupllier());

		setChart(chart);
	}

	public void setChart(AFreeChart chart) {
		mChart = chart;
		mDrawn = false;
		invalidate();
	}

	public ChartRenderingInfo getChartRenderingInfo() {
		return mInfo;
	}

	public void addChartTouchListener(ChartTouchListener listener) {
		mTouchListeners.add(listener);
	}

	/**
	 * Called at once when the chart has already been drawn.
	 */
	public void setRingGraphicListener(RingGraphicListener listener) {
		mListener = listener;
		if (mDrawn && mListener != null) {
			mListener.RingGraphicFinished();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mChart != null) {
			// Each paint refills mInfo with the sections' shapes at the view's current width and
			// height.
			mChart.draw(canvas, new RectShape(0, 0, getWidth(), getHeight()), mInfo);
			if (!mDrawn) {
				mDrawn = true;
				if (mListener != null) {
					mListener.RingGraphicFinished();
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a press down is handled, and only when a chart exists. Other actions, and every
		// event while there is no chart, go to the default View handling.
		if (mChart == null || event.getAction() != MotionEvent.ACTION_DOWN) {
			return super.onTouchEvent(event);
		}
		ChartTouchEvent chartEvent = new ChartTouchEvent(mChart, event,
				mInfo.getEntityCollection().getEntity(event.getX(), event.getY()));
		for (ChartTouchListener listener : mTouchListeners) {
			listener.chartTouched(chartEvent);
		}
		// Returning true claims the gesture, so its later events also arrive here and then go to
		// the default handling.
		return true;
	}
}
