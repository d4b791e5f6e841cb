/*
 * Drop-down model that holds a date choice instead of a list. The constructor marks it as
 * TYPE_DATEPICKER, and the selected date is reported as its value. The min and max dates are only
 * stored; they are not applied to the selection here.
 */
package pt.cgd.caixadirecta.models;

import java.util.Date;

import pt.cgd.caixadirecta.ui.DropDownBox;

public class DropDownDatePickerWrapper extends DropDownWrapper
{
	private Date mMaxDate;
	private Date mMinDate;

	private Date mSelectedDate;

	public DropDownDatePickerWrapper()
	{
		this.mType = TYPE_DATEPICKER;
	}

	@Override
	public DropDownBox.DropDownListener getListener()
	{
		return this.mListener;
	}

	@Override
	public void setListener(DropDownBox.DropDownListener listener)
	{
		this.mListener = listener;
	}

	public Date getSelectedDate()
	{
		return this.mSelectedDate;
	}

	public void setSelectedDate(Date selectedDate)
	{
		this.mSelectedDate = selectedDate;
	}

	public Date getMinDate()
	{
		return this.mMinDate;
	}

	public void setMinDate(Date minDate)
	{
		this.mMinDate = minDate;
	}

	public Date getMaxDate()
	{
		return this.mMaxDate;
	}

	public void setMaxDate(Date maxDate)
	{
		this.mMaxDate = maxDate;
	}

	/**
	 * Overrides the list lookup, so it needs no list objects. It returns null until a date is set.
	 */
	public Object getSelectedValue()
	{
		return this.mSelectedDate;
	}
}
