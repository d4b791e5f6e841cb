/*
 * Drop-down picker over key/value items that displays each item's value text and reports a pick as
 * the item itself, by mapping the picked position back into the stored list. setDropDownList must
 * run before a pick arrives, because the listener reads mList.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.ui.DropDownBox;

public class PrivDocumentosDigitaisDropDown extends DropDownBox
{
	private List<GenericKeyValueItem> mList;
	public PrivDocumentosDigitaisDropDown(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	public PrivDocumentosDigitaisDropDown(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public PrivDocumentosDigitaisDropDown(final Context context)
	{
		super(context);
		init();
	}

	private void init()
	{
		// resize picker button to match parent width
		findViewById(R.id.picker_button).getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
	}

	@Override
	public void setTitle(final String title)
	{
		super.setTitle(title);
	}

	public void setDropDownList(List<GenericKeyValueItem> list, GenericKeyValueItem firstValue)
	{
		// With a non-null firstValue the list must be non-empty, since get(0) is read first. If
		// the first entry's key differs, firstValue is inserted at index 0 of the caller's list,
		// modifying it in place.
		if(firstValue != null && !list.get(0).getItemKey().equals(firstValue.getItemKey())){
			list.add(0, firstValue);
		}
		mList = list;
		CharSequence[] charSequenceList = new CharSequence[list.size()];
		int auxPos = 0;
		for(final GenericKeyValueItem value : list)
			charSequenceList[auxPos++] = value.getItemValue();
		// Index 0 is the initial selection, so an inserted firstValue is what shows first.
		super.setList(charSequenceList, 0, null);
	}
	
	public void setDropDownListener(final DropDownGenericKeyValueItemListener listener)
	{
		final DropDownListener dropDownListener = new DropDownListener()
		{
			@Override
			public void itemPicked(final int positionSelected, final Object argument)
			{
				listener.itemPicked(mList.get(positionSelected));
			}
		};
		super.setDropDownListener(dropDownListener);
	}
	
	public List<GenericKeyValueItem> getDropDownList(){
		return mList;
	}
	
	@Override
	public void showDialogPicker(){
		super.showDialogPicker();
	}

	@Override
	public void setSelected(final String value){
		super.setSelected(value);
	}
	
	public interface DropDownGenericKeyValueItemListener
	{
		public void itemPicked(final GenericKeyValueItem item);
	}
}
