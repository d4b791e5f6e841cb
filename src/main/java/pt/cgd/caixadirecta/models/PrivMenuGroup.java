/*
 * A PrivMenuItem that also carries child items; since it is itself a PrivMenuItem, groups can nest
 * inside groups.
 */
package pt.cgd.caixadirecta.models;

import java.util.ArrayList;
import java.util.List;

public class PrivMenuGroup extends PrivMenuItem {
    protected List<PrivMenuItem> mItems;

    public PrivMenuGroup(int titleId, int imageId) {
        super(titleId, imageId);
        // The two-argument form starts with an empty list; the three-argument form stores the
        // given list as is, which may be null.
        mItems = new ArrayList<>();
    }

    public PrivMenuGroup(int titleId, int imageId, List<PrivMenuItem> items) {
        super(titleId, imageId);
        this.mItems = items;
    }

    public List<PrivMenuItem> getItems() {
        return mItems;
    }

    public void setItems(List<PrivMenuItem> items) {
        this.mItems = items;
    }
}
