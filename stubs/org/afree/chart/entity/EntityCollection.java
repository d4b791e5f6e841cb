// Stand-in for AFreeChart's EntityCollection (small replacement): the parts of a chart as last
// drawn, in drawing order.
package org.afree.chart.entity;

import java.util.ArrayList;
import java.util.List;

public class EntityCollection {

    private final List<ChartEntity> entities = new ArrayList<ChartEntity>();

    public void add(ChartEntity entity) {
        entities.add(entity);
    }

    public void clear() {
        entities.clear();
    }

    public int getEntityCount() {
        return entities.size();
    }

    public ChartEntity getEntity(int index) {
        return entities.get(index);
    }

    /** The last drawn entity under the point, or null. */
    public ChartEntity getEntity(double x, double y) {
        for (int i = entities.size() - 1; i >= 0; i--) {
            if (entities.get(i).contains(x, y)) {
                return entities.get(i);
            }
        }
        return null;
    }
}
