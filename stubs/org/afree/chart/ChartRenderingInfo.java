// Stand-in for AFreeChart's ChartRenderingInfo (small replacement): what the last drawing of a
// chart left, its entities.
package org.afree.chart;

import org.afree.chart.entity.EntityCollection;

public class ChartRenderingInfo {

    private final EntityCollection entityCollection = new EntityCollection();

    public EntityCollection getEntityCollection() {
        return entityCollection;
    }
}
