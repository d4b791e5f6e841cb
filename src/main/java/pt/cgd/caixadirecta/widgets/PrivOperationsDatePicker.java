/*
 * Shows a date button that, when tapped, opens a calendar popup over the button and keeps the
 * chosen day as the selected date. init inflates the layout, wires the button click and seeds the
 * selection with the session's current date. setOnDatePickedListener must supply a container view
 * before taps open anything, because the click handler does nothing while that container is null.
 * Each pick goes from the popup listener into setCurrentDate, which normalises the date, notifies
 * the listener, relabels the button and shows the description only for dates after the session's
 * current date. Limits and selection are saved to and restored from DatePickerViewState.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.popups.CalendarioPopupView;
import pt.cgd.caixadirecta.popups.CalendarioPopupViewSmartphone;
import pt.cgd.caixadirecta.ui.PlaceholderLinearLayout;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.DatePickerViewState;

/***
 * Widget - Date Picker
 * Embebed Calendar to allow operations date picking
 *
 */
public class PrivOperationsDatePicker extends LinearLayout {

    /**
     * Whenever it is set through setCurrentDate, it is normalised by
     * GeneralUtils.getDefaultCalendarDate. init seeds it directly with the session date, without
     * that normalisation.
     */
    protected Date mSelectedDate;
    protected OnDatePickedListener mListener = null;
    protected Button mButton;
    protected ViewGroup mContainerView;
    protected TextView mDescritiveLabel;
    /**
     * Optional bounds handed to each new calendar popup; null leaves that side unbounded.
     * resetSelectedDate uses mMinDate as its fallback selection.
     */
    protected Date mMinDate = null;
    protected Date mMaxDate = null;

    public PrivOperationsDatePicker(final Context context) {
        super(context);
        init(context);
    }

    public PrivOperationsDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * initLayout must run first, because the lookups below find views only after the inflated
     * layout has been moved into this widget.
     */
    protected void init(Context context) {
        //Inflates the Layout to show Date
        initLayout(context);
        mButton = (Button) findViewById(R.id.operation_date_button);
        mDescritiveLabel = (TextView) findViewById(R.id.operation_calendar_descriptive);

        //Each time the Button is clicked, calculates the position on screen and shows Calendar.
        findViewById(R.id.operation_date_button).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap is ignored until a container has been supplied. The popup anchor is the
                // button's horizontal centre at its top edge: a 200-pixel-wide button at screen x
                // 40 gives x 140.
                if (mContainerView != null) {
                    //Get Absolute position of the Button
                    int[] ubicacion = LayoutUtils.getLocationOnScreen(v);
                    //Shows Calendar PopUp as a MessageBox -> on top of the View
                    showCalendar(
                            ubicacion[0] + (v.getMeasuredWidth() / 2),
                            ubicacion[1]);
                }
            }
        });

        mSelectedDate = SessionCache.getCurrentDate();
    }

    /*Inflates Layout*/
    protected void initLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated with no parent, then replaceByView moves its contents into this
        // widget, so the widget itself stands in for the placeholder.
        PlaceholderLinearLayout view = (PlaceholderLinearLayout) inflater.inflate(R.layout.widget_operation_datepicker, null);
        view.replaceByView(PrivOperationsDatePicker.this);
    }

    /**
     * A new popup, either the tablet or the smartphone variant, is built on every tap, so the
     * limits and the listener are applied afresh each time.
     */
    private void showCalendar(int x, int y) {
        Context context = getContext();
        CalendarioPopupView calendario;
        if (LayoutUtils.isTablet(context)){
            calendario = new CalendarioPopupView(context);
        }else {
            calendario = new CalendarioPopupViewSmartphone(context);
        }

        //Apply date limits and set Calendar listener to receive date selection
        if (mMinDate != null) {
            calendario.getCalendarObject().setMinDate(mMinDate.getTime());
        }
        if (mMaxDate != null) {
            calendario.getCalendarObject().setMaxDate(mMaxDate.getTime());
        }
        calendario.setCalendarListener(new CalendarioPopupView.CalendarListener() {

            /**When the date changes by the user, it triggers visual update of the date picker and
             * save the selected date
             */
            @Override
            public void onDateChosen(long timeInMs) {
                setCurrentDate(new Date(timeInMs));
            }
        });

        // A null selection is replaced by the minimum date before the calendar is set to it.
        if (mSelectedDate == null) {
            resetSelectedDate();
        }

        calendario.getCalendarObject().setDate(mSelectedDate.getTime());
        calendario.show(mContainerView, x, y);
    }

    public void hideDescription() {
        findViewById(R.id.operation_calendar_descriptive).setVisibility(GONE);
    }

    public Date getSelectedDate() {
        return this.mSelectedDate;
    }

    /**
     * The listener is notified before the button text changes. The description is toggled by
     * alpha, not visibility, so its space stays reserved. The future-date test uses the raw
     * argument, not the normalised copy.
     */
    public void setCurrentDate(Date date) {
        this.mSelectedDate = GeneralUtils.getDefaultCalendarDate(date).getTime();
        if (mListener != null) {
            mListener.onDatePicked(this.mSelectedDate);
        }
        mButton.setText(GeneralUtils.getDateString(this.mSelectedDate));

        //Update Description from Calendar
        if (date.after(SessionCache.getCurrentDate())) {
            LayoutUtils.setAlpha(mDescritiveLabel, 1f);
        } else {
            LayoutUtils.setAlpha(mDescritiveLabel, 0f);
        }
    }

    /**
     * Stores the bounds only; they take effect on the next popup opened.
     */
    public void setCalendarLimits(Date min, Date max) {
        this.mMinDate = min;
        this.mMaxDate = max;
    }

    public void resetSelectedDate() {
        setCurrentDate(this.mMinDate);
    }

    /**
     * The container is both where the calendar popup is shown and the gate that enables button
     * taps.
     */
    public void setOnDatePickedListener(ViewGroup containerView, OnDatePickedListener listener) {
        this.mContainerView = containerView;
        this.mListener = listener;
    }

    /**
     * Setting the date here also fires the listener and relabels the button, just as a user pick
     * would.
     */
    public void restoreViewState(DatePickerViewState state) {
        this.setCalendarLimits(state.getMinDate(), state.getMaxDate());
        this.setCurrentDate(state.getSelectedDate());

    }

    /**
     * Captures both limits and the selection, so that restoreViewState can rebuild the widget.
     */
    public DatePickerViewState saveViewState() {
        DatePickerViewState state = new DatePickerViewState();
        state.setMaxDate(this.mMaxDate);
        state.setMinDate(this.mMinDate);
        state.setSelectedDate(this.mSelectedDate);
        return state;
    }

    public interface OnDatePickedListener {

        public void onDatePicked(Date date);
    }
}
