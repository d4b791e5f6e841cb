/*
 * Adapts DropDownBox into a picker over GenericKeyValueItem entries. setDropDownList stores the
 * list and gives the base class each item's value as a display label, in list order. The listener
 * from setDropDownListener turns the index the base class reports back into the stored item. Both
 * depend on mList and the labels sharing one order, and the list must be set before a pick is
 * delivered.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.ui.DropDownBox;

public class PrivComprovativosDropDown extends DropDownBox {
	private List<GenericKeyValueItem> mList;
	
	public PrivComprovativosDropDown(Context context) {
		super(context);
		
		init();
	}
	
	public PrivComprovativosDropDown(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init();
	}
	
	public PrivComprovativosDropDown(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init();
	}
	
	/**
	 * Widens the picker button to match its parent by editing its existing layout params in place.
	 * This relies on the base layout already containing picker_button.
	 */
	private void init() {
		ViewGroup.LayoutParams params = this.findViewById(R.id.picker_button).getLayoutParams();
		params.width = LinearLayout.LayoutParams.MATCH_PARENT;
	}
	
	public interface DropDownListaKeyValueListener {
		public void itemPicked(GenericKeyValueItem itemSelected);
	}
	
	@Override
	public void setTitle(String title) {
		super.setTitle(title);
	}
	
	@Override
	public void setSelected(String title) {
		super.setSelected(title);
	}
	
	@Override
	public void showDialogPicker() {
		super.showDialogPicker();
	}
	
	public void setDropDownListener(
			final DropDownListaKeyValueListener listener) {
		DropDownListener dropDownListener = new DropDownListener() {
			@Override
			public void itemPicked(int itemSelected, Object object) {
				// itemSelected is a position in the label array, which was built in mList order,
				// so it indexes mList directly.
				listener.itemPicked(mList.get(itemSelected));
			}
		};
		
		super.setDropDownListener(dropDownListener);
    }
	
	public void setDropDownList (List<GenericKeyValueItem> list, GenericKeyValueItem firstValue) {
		
		// When firstValue is given, the list must be non-empty, because its first element's key is
		// compared. Only that first element is checked, so a firstValue already present further
		// down is inserted again. The insertion changes the caller's list object.
		if (firstValue != null) {
			if (!list.get(0).getItemKey().equals(firstValue.getItemKey())) {
				list.add(0, firstValue);
			}
		}
		
		mList = list;
		CharSequence[] charSequenceList = new CharSequence[list.size()];
		int auxPos = 0;
		for (GenericKeyValueItem value : list) {
			charSequenceList[auxPos++] = value.getItemValue();
		}
	
		// Index 0 preselects the first label, which is firstValue whenever it was inserted above.
		super.setList(charSequenceList, 0, null);
	}
	
	public List<GenericKeyValueItem> getDropDownList() {
		return mList;
	}
}
