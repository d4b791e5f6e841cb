/*
 * Key-value item whose toString returns getItemValue() and nothing else; both constructors pass
 * straight through to GenericKeyValueItem.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;

public class ValueOnlyDisplayKeyValueItem extends GenericKeyValueItem {

    public ValueOnlyDisplayKeyValueItem() {
        super();
    }

    public ValueOnlyDisplayKeyValueItem(String key, String value) {
        super(key, value);
    }

    @Override
    public String toString() {
        return getItemValue();
    }
}
