/*
 * Plain holder of three dates: a selected date and two bounds, each with a getter and a setter.
 * Nothing here keeps them in order, so any of them may be null or lie outside the bounds.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.Date;

/**
 * The selected date and the limits of a PrivOperationsDatePicker.
 */
public class DatePickerViewState extends ViewState {
	private Date selectedDate;
	private Date minDate;
	private Date maxDate;

	public Date getSelectedDate() {
		return selectedDate;
	}

	public void setSelectedDate(Date selectedDate) {
		this.selectedDate = selectedDate;
	}

	public Date getMinDate() {
		return minDate;
	}

	public void setMinDate(Date minDate) {
		this.minDate = minDate;
	}

	public Date getMaxDate() {
		return maxDate;
	}

	public void setMaxDate(Date maxDate) {
		this.maxDate = maxDate;
	}
}
