/*
 * Shows a calendar in a popup and reports the chosen day to a CalendarListener as the epoch
 * milliseconds of that day's local midnight. Choosing a day dismisses the popup before the
 * listener runs. show passes its x and y to PopupView, but getFinalX and getFinalY ignore them: on
 * a tablet the popup goes to a fixed fraction of the window, and on a phone it goes to 0,0.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;
import java.util.GregorianCalendar;

import net.simonvt.widget.CalendarView;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.LayoutUtils;

public class CalendarioPopupView extends PopupView{

	private CalendarView calendarView;
	private CalendarListener calendarListener;
	private View thisView;

	public CalendarioPopupView(Context context, AttributeSet  attrs, int defStyle) {
	    super(context, attrs, defStyle);
	    init(context);
	}
	
	public CalendarioPopupView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    init(context);
	}
	
	public CalendarioPopupView(Context context) {
	    super(context);
	    init(context);
	}
	
    private void init(Context context) {
	    thisView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_calendario, null, false);
	    // Passing null still makes the root clickable, so taps inside the calendar are not passed
	    // to the views behind it.
	    thisView.setOnClickListener(null);
	    calendarView = (CalendarView)thisView.findViewById(R.id.calendar);
	    calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
			
			@Override
			public void onSelectedDayChange(CalendarView view, int year, int month,
					int dayOfMonth) {
				dismissPopup();
				if(calendarListener!=null){
					GregorianCalendar calendar = new GregorianCalendar();
					// The date is read back from the view rather than built from year, month and
					// dayOfMonth, and then its time fields are zeroed; for example, 14:35:10.250
					// becomes 00:00:00.000 on the same day in the default time zone.
					calendar.setTimeInMillis(calendarView.getDate());
					calendar.set(Calendar.HOUR_OF_DAY,0);
					calendar.set(Calendar.MINUTE,0);
					calendar.set(Calendar.SECOND,0);
					calendar.set(Calendar.MILLISECOND,0);
					calendarListener.onDateChosen(calendar.getTimeInMillis());	
				}		
			}
		});
	}
	
	public void show(ViewGroup parent,int x,int y){
		super.setView(thisView,parent,x,y); 
	}
	
	public CalendarView getCalendarObject(){
		return calendarView;
	}
	
	public CalendarListener getCalendarListener() {
	    return calendarListener;
	}

	public void setCalendarListener(CalendarListener calendarListener) {
	    this.calendarListener = calendarListener;
	}
	
	@Override
	protected int getFinalY(View view, int y) {	
		int finalY = 0;
		// Example: a window height of 1600, a top bar of 100 and a margin of 20 give 1600-400-80 =
		// 1120, so y is 560 when the view's layout height is under 1120. The view must already
		// have layout params.
		int screenHeight = LayoutUtils.getWindowHeight(mContext) - (int)(mContext.getResources().getDimension(R.dimen.privhome_topbar_height))*4 -(int)(mContext.getResources().getDimension(R.dimen.transf_column_margin))*4;
				
		if (LayoutUtils.isTablet(mContext) && ((screenHeight/2)-(view.getLayoutParams().height/2)>0)){
		    finalY = (screenHeight/2);
		}
		return finalY;
	}
	
	
	@Override
	protected int getFinalX(View view, int x) {	
		int finalX = 0;
		int screenWidth = LayoutUtils.getWindowWidth(getContext());
		
		// Example: a 1280-pixel-wide window on a tablet puts x at 256.
		if (LayoutUtils.isTablet(mContext) && ((screenWidth/5)>0)){
		    finalX = (screenWidth/5);
		}
		
		return finalX;
	}
	
	public interface CalendarListener{
		void onDateChosen(long selectedDate);
	}
}
