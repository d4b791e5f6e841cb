// Stand-in for net.simonvt's CalendarView backport: the framework CalendarView, with the
// members the app uses that the framework one lacks (disabled days, month steps, and a listener
// that gets this class and, as the backport's, only the days that the user taps).
package net.simonvt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class CalendarView extends android.widget.CalendarView {

    public interface OnDateChangeListener {
        void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth);
    }

    private boolean weekendDisabled;
    private List<Calendar> disabledDays;
    private boolean setting;
    private boolean tapping;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only a day that the user picks is passed on, once, as the finger that tapped it lifts: not the
     * selected day again while the weeks are dragged or fling to another month (the framework view
     * reports it at each change of the month shown), not one that setMinDate, setMaxDate or setDate
     * select, nor a disabled day (one of the disabled days, or a Saturday or Sunday while weekends
     * are disabled).
     */
    public void setOnDateChangeListener(final OnDateChangeListener listener) {
        super.setOnDateChangeListener(new android.widget.CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(android.widget.CalendarView view, int year, int month, int dayOfMonth) {
                int day = new GregorianCalendar(year, month, dayOfMonth).get(Calendar.DAY_OF_WEEK);
                if (!tapping || setting || weekendDisabled && (day == Calendar.SATURDAY || day == Calendar.SUNDAY)) {
                    return;
                }
                if (disabledDays != null) {
                    for (Calendar disabled : disabledDays) {
                        if (disabled.get(Calendar.YEAR) == year && disabled.get(Calendar.MONTH) == month
                                && disabled.get(Calendar.DAY_OF_MONTH) == dayOfMonth) {
                            return;
                        }
                    }
                }
                tapping = false;
                listener.onSelectedDayChange(CalendarView.this, year, month, dayOfMonth);
            }
        });
    }

    /** A week's row takes a tap as the finger lifts; a drag of the weeks gives it no lift. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        tapping = event.getActionMasked() == MotionEvent.ACTION_UP;
        try {
            return super.dispatchTouchEvent(event);
        } finally {
            tapping = false;
        }
    }

    /** Given no height of its own, the view is as high as it is wide, so that its weeks show. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY)
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void quietly(Runnable change) {
        setting = true;
        try {
            change.run();
        } finally {
            setting = false;
        }
    }

    @Override
    public void setMinDate(long minDate) {
        quietly(() -> super.setMinDate(minDate));
    }

    @Override
    public void setMaxDate(long maxDate) {
        quietly(() -> super.setMaxDate(maxDate));
    }

    /**
     * The weeks scroll to the day set, even to the day already selected before they are laid out
     * (the framework view skips that): the selection goes to the farther bound first. The bounds
     * hold by day: a time later on the last day, or earlier on the first, sets that bound's day.
     */
    @Override
    public void setDate(long time) {
        long date = time > getMaxDate() && sameDay(time, getMaxDate()) ? getMaxDate()
                : time < getMinDate() && sameDay(time, getMinDate()) ? getMinDate() : time;
        quietly(() -> {
            super.setDate(date - getMinDate() > getMaxDate() - date ? getMinDate() : getMaxDate());
            setDate(date, false, true);
        });
    }

    private static boolean sameDay(long one, long other) {
        Calendar a = Calendar.getInstance(), b = Calendar.getInstance();
        a.setTimeInMillis(one);
        b.setTimeInMillis(other);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    public void setDisabledDateBefore(Date date) {
        setMinDate(date.getTime());
    }

    public void setDisabledDateAfter(Date date) {
        setMaxDate(date.getTime());
    }

    public void setWeekendDisabled(boolean disabled) {
        weekendDisabled = disabled;
    }

    public void setDisabledDays(List<Calendar> days) {
        disabledDays = days;
    }

    /** The framework view shows the selected day's month, so these move the selection a month. */
    public void focusNextMonth() {
        moveMonths(1);
    }

    public void focusPreviousMonth() {
        moveMonths(-1);
    }

    private void moveMonths(int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getDate());
        calendar.add(Calendar.MONTH, months);
        setDate(Math.max(getMinDate(), Math.min(getMaxDate(), calendar.getTimeInMillis())));
    }
}
