// Stand-in for AFreeChart's DefaultPieDataset (small replacement): keyed values in the order the
// keys were first set; setting a key again replaces its value in place.
package org.afree.data.general;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class DefaultPieDataset implements PieDataset {

    private final LinkedHashMap<Comparable, Number> values = new LinkedHashMap<Comparable, Number>();

    public void setValue(Comparable key, Number value) {
        values.put(key, value);
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    @Override
    public Comparable getKey(int item) {
        return new ArrayList<Comparable>(values.keySet()).get(item);
    }

    @Override
    public Number getValue(int item) {
        return values.get(getKey(item));
    }
}
