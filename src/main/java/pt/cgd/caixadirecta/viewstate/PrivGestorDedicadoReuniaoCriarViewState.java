/*
 * Extends the meeting flow state with the date and time picked for a meeting; the edit-meeting
 * state subclasses this one, so it carries these fields too.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.Date;

public class PrivGestorDedicadoReuniaoCriarViewState extends PrivGestorDedicadoReuniaoViewState {

    protected static final long serialVersionUID = -8176188951074326888L;
    protected Date mDateSelected;
    /**
     * Kept as a plain String, so nothing here checks its format or range; it is null until
     * setTimeSelected runs.
     */
    protected String mTimeSelected;

    public Date getDateSelected() {
        return mDateSelected;
    }

    public void setDateSelected(Date selectedDate) {
        this.mDateSelected = selectedDate;
    }

    public String getTimeSelected() {
        return mTimeSelected;
    }

    public void setTimeSelected(String selectedTime) {
        this.mTimeSelected = selectedTime;
    }
}
