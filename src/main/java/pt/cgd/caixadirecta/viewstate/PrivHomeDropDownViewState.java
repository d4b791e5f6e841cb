/*
 * Saves a drop-down's item list, its selected item and index, a default label and a behaviour
 * flag, so the pickers held by the meeting step states can be rebuilt.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.List;

public class PrivHomeDropDownViewState extends ViewState {

    private List<Object> list;
    private Object itemSelected;
    /**
     * Set separately from itemSelected, so nothing guarantees the index points at that item; a new
     * instance reports index 0 even with no list.
     */
    private int selectedIndex;
    String defaultLabel;
    private boolean isRegularBehavior;

    public String getDefaultLabel() {
        return defaultLabel;
    }

    public void setDefaultLabel(String defaultLabel) {
        this.defaultLabel = defaultLabel;
    }
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public Object getItemSelected() {
        return itemSelected;
    }

    public void setItemSelected(Object itemSelected) {
        this.itemSelected = itemSelected;
    }

    public List<Object> getItemsList() {
        return list;
    }

    public void setItemsList(List<Object> list) {
        this.list = list;
    }

    public boolean getIsRegularBehavior() {
        return isRegularBehavior;
    }

    public void setIsRegularBehavior(boolean isRegularBehavior) {
        this.isRegularBehavior = isRegularBehavior;
    }
}
