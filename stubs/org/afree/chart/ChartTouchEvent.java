// Stand-in for AFreeChart's ChartTouchEvent (small replacement): a touch on a chart and the
// entity under it (null where there is none).
package org.afree.chart;

import android.view.MotionEvent;

import org.afree.chart.entity.ChartEntity;

public class ChartTouchEvent {

    private final ChartEntity entity;

    public ChartTouchEvent(AFreeChart chart, MotionEvent trigger, ChartEntity entity) {
        this.entity = entity;
    }

    public ChartEntity getEntity() {
        return entity;
    }
}
