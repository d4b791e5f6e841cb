/*
 * Model behind a drop-down: a list of objects with matching display strings, a selected index, a
 * title, a listener and a type flag. setListObjects fills both lists together, and
 * getSelectedValue reads the object at the selected index.
 */
package pt.cgd.caixadirecta.models;

import java.util.List;

import pt.cgd.caixadirecta.ui.DropDownBox;

public class DropDownWrapper
{
	public final static int TYPE_LIST = 0;
	public final static int TYPE_DATEPICKER = 1;
	protected CharSequence[] mList;
	protected List<Object> mListObjects;
	protected DropDownBox.DropDownListener mListener;
	protected int mSelected = 0;
	protected String mTitle;
	protected int mType = TYPE_LIST;

	public DropDownBox.DropDownListener getListener()
	{
		return this.mListener;
	}

	public void setListener(DropDownBox.DropDownListener listener)
	{
		this.mListener = listener;
	}

	public List<Object> getListObjects()
	{
		return this.mListObjects;
	}

	/**
	 * A null argument leaves both stored lists unchanged. Otherwise, the labels are rebuilt from
	 * each item's toString in order, so label i matches object i; for example, three items give
	 * three labels.
	 */
	public void setListObjects(List listObj)
	{
		if(listObj != null)
		{
			this.mListObjects = listObj;
			this.mList = new CharSequence[listObj.size()];
			int auxPos = 0;

			for(Object item : listObj)
			{
				this.mList[auxPos] = item.toString();
				auxPos++;
			}
		}
	}

	public int getSelected()
	{
		return this.mSelected;
	}

	public void setSelected(int selected)
	{
		this.mSelected = selected;
	}

	public String getTitle()
	{
		return this.mTitle;
	}

	public void setTitle(String title)
	{
		this.mTitle = title;
	}

	public CharSequence[] getList()
	{
		return this.mList;
	}

	public void setList(CharSequence[] list)
	{
		this.mList = list;
	}

	public int getType()
	{
		return this.mType;
	}

	public void setType(int type)
	{
		this.mType = type;
	}

	/**
	 * Needs setListObjects to have been called and mSelected to be between 0 and size minus one;
	 * otherwise the list access throws.
	 */
	public Object getSelectedValue()
	{
		return this.mListObjects.get(this.mSelected);
	}
}
