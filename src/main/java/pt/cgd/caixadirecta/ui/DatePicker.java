/*
 * A compound date field: it inflates a label and a date text, and a click on the field opens a
 * calendar popup. The popup is the tablet or smartphone variant and is anchored at the view's
 * horizontal centre and top edge on screen. Each chosen date goes through setCurrentDate, which
 * stores it, notifies the listener and shows it formatted. setContainerView must be called first,
 * because clicks do nothing while the container is null; limits from setCalendarLimits are applied
 * to each new popup.
 */
package pt.cgd.caixadirecta.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.popups.CalendarioPopupView;
import pt.cgd.caixadirecta.popups.CalendarioPopupViewSmartphone;
import pt.cgd.caixadirecta.utils.LayoutUtils;

public class DatePicker extends LinearLayout{
	protected TextView mLabel;
	protected TextView mDate;
	protected Date mSelectedDate;
	
	protected OnDatePickedListener mListener = null;
	protected ViewGroup mContainerView;
	protected Date mMinDate = null;
	protected Date mMaxDate = null;
	
	public DatePicker(Context context) {
		super(context);
		init(context);
	}
	public DatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	protected void init(Context context) {
		// The layout must be inflated before the findViewById lookups below, which search this
		// view's children; a subclass overriding initLayout must supply the same label and data
		// ids.
		initLayout(context);
		
		mLabel = (TextView)findViewById(R.id.label);
		mDate = (TextView)findViewById(R.id.data);
		this.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mContainerView != null) {
					int[] location = LayoutUtils.getLocationOnScreen(v);
					// Anchor x is the left edge plus half the measured width, e.g. left 100 and
					// width 200 give x 200; y is the top edge.
					showCalendar(location[0]+v.getMeasuredWidth()/2, location[1]);	
				}
			}	
		});
		
		// Starts from the session's current date, but the date text stays unset until
		// setCurrentDate runs.
		mSelectedDate = SessionCache.getCurrentDate();
	}
	protected void initLayout(Context context) {
		this.addView(LayoutInflater.from(context).inflate(R.layout.layout_datepicker, null));
	}
	
	private void showCalendar(int x, int y) {
		Context context = getContext();
		
		CalendarioPopupView calendario;
		if(LayoutUtils.isTablet(context)) {
			calendario = new CalendarioPopupView(context);
		}else{
			calendario = new CalendarioPopupViewSmartphone(context);
		}
		
		if(mMinDate != null) {
			calendario.getCalendarObject().setMinDate(mMinDate.getTime());
		}
		if(mMaxDate != null) {
			calendario.getCalendarObject().setMaxDate(mMaxDate.getTime());
		}
		calendario.setCalendarListener(new CalendarioPopupView.CalendarListener() {
			@Override
			public void onDateChosen(long date) {
				setCurrentDate(new Date(date));
			}
		});
		// A null selection is replaced by the minimum limit through resetSelectedDate, which also
		// notifies the listener, before its time seeds the calendar.
		if(mSelectedDate==null){
			resetSelectedDate();
		}
		calendario.getCalendarObject().setDate(mSelectedDate.getTime());
		calendario.show(mContainerView, x, y);
	}
	
	public Date getSelectedDate() {
		return mSelectedDate;
	}
	/**
	 * Used both by callers and by the popup; the listener runs before the text is updated, and
	 * getSelectedDate already returns the new value.
	 */
	public void setCurrentDate(Date date) {
			mSelectedDate =  date;
			// Notify listener of the date that was just selected
			if (mListener != null) {
				mListener.onDatePicked(mSelectedDate);
			}
			
			mDate.setText(SessionCache.getDateFormat().format(mSelectedDate));		
	}
	/**
	 * Either limit may be null to leave that side open; limits take effect only the next time the
	 * popup opens.
	 */
	public void setCalendarLimits(Date minDate, Date maxDate) {
		mMinDate = minDate;
		mMaxDate = maxDate;
	}
	public void resetSelectedDate() {
		setCurrentDate(mMinDate);
	}
	public void setLabel(String label) {
		mLabel.setText(label);
	}
	
	public void setOnDatePickedListener(OnDatePickedListener listener) {
		this.mListener = listener;
	}
	public void setContainerView(ViewGroup container) {
		mContainerView = container;
	}
	
	public interface OnDatePickedListener {
		public void onDatePicked(Date date);
	}
	
}
