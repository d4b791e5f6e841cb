// Stand-in for AFreeChart's PieDataset (small replacement): keyed values, in order.
package org.afree.data.general;

public interface PieDataset {

    int getItemCount();

    Comparable getKey(int item);

    Number getValue(int item);
}
