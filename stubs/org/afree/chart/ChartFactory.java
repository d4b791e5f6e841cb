// Stand-in for AFreeChart's ChartFactory (small replacement). The stand-in charts draw no title,
// legend, tooltips or URLs.
package org.afree.chart;

import org.afree.chart.plot.RingPlot;
import org.afree.data.general.PieDataset;

public abstract class ChartFactory {

    public static AFreeChart createRingChart(String title, PieDataset dataset, boolean legend,
            boolean tooltips, boolean urls) {
        return new AFreeChart(new RingPlot(dataset));
    }
}
