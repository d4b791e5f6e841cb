/*
 * Draws a ring chart from a map of labels to values using AFreeChart and installs it through the
 * inherited setChart, with the background taken from the inherited mBackgroundColor. initGraphic
 * runs the map through createDataset and then createChart.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.util.AttributeSet;

import java.util.LinkedHashMap;

import org.afree.chart.AFreeChart;
import org.afree.chart.ChartFactory;
import org.afree.chart.plot.RingPlot;
import org.afree.data.general.DefaultPieDataset;
import org.afree.data.general.PieDataset;
import org.afree.graphics.SolidColor;
import org.afree.ui.RectangleInsets;

import pt.cgd.caixadirecta.utils.RingGraphicsDawingSupllier;

public class RingGraphicCarteira extends RingGraphic{

    public RingGraphicCarteira(Context context) {
        super(context);
    }

    public RingGraphicCarteira(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initGraphic (LinkedHashMap<String, Double> hash) {
        
        PieDataset dataset = createDataset(hash);
        AFreeChart chart = createChart(dataset, this.getContext(), mBackgroundColor);
        setChart(chart);
    }
    
    private static PieDataset createDataset(LinkedHashMap<String, Double> hash) {
        
        DefaultPieDataset dataset = new DefaultPieDataset();
        // Iteration follows the LinkedHashMap's insertion order, so the ring sections appear in
        // the order the caller added them; an empty map yields an empty dataset.
        for(String key : hash.keySet()){
            dataset.setValue(key, hash.get(key));
        }
        
        return dataset;
    }
    
    protected static AFreeChart createChart (PieDataset dataset, Context context, SolidColor backgroundColor) {
        
        // The false flags turn off the legend, tooltips and URL generation, and the null title
        // leaves the chart without a heading.
        AFreeChart chart = ChartFactory.createRingChart(null, dataset, false, false, false);
        chart.setBackgroundPaintType(backgroundColor);
        chart.setPadding(new RectangleInsets(0, 0, 0, 0));
        
        RingPlot plot = (RingPlot) chart.getPlot();
        plot.setCircular(true);
        plot.setOutlineVisible(false);
        plot.setForegroundAlpha(0);
        plot.setInteriorGap(0d);
        
        // No section colours are set here, so the plot takes them from this supplier.
        plot.setDrawingSupplier(new RingGraphicsDawingSupllier());
        
        Paint p = new Paint();
        p.setColor(Color.WHITE);
        p.setAntiAlias(true);
        // The font must exist under assets at this path, since createFromAsset fails otherwise.
        p.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf"));
        p.setTextSize(18);
        p.setTextAlign(Align.CENTER);
        plot.setTextPaint(p);
        
        return chart;
    }
}
