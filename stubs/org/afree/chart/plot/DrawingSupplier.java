// Stand-in for AFreeChart's DrawingSupplier (small replacement): gives a plot the paint of each
// new section, one after the other.
package org.afree.chart.plot;

import org.afree.graphics.PaintType;

public interface DrawingSupplier {
    PaintType getNextPaintType();
}
