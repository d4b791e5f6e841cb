/*
 * A year and month selector made of two dropdown boxes, where the month box stays disabled until a
 * year is picked. initializeWidget fills the year list and stores the listener that month picks
 * are forwarded to, so it must run before a month can be chosen. Picking a year clears the month
 * and enables its box. The getters return -1 when nothing is chosen, resetWidget clears both boxes
 * and notifies a reset listener, and restoreSavedState selects saved values again.
 */
package pt.cgd.caixadirecta.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.widgets.YearMonthDropbox;

public class YearMonthPickerWidget extends LinearLayout{
	
	private YearMonthDropbox mYearButton;
	private YearMonthDropbox mMonthButton;
	/**
	 * Index i holds month i+1, matching the 1-based months of getSelectedMonth and
	 * restoreSavedState.
	 */
	private final String[] MONTHS = 
		{"Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho", "Julho", "Agosto", "Setembro", "Outubro", "Novembro", "Dezembro"};
	
	private DropDownBox.DropDownListener mListener;
	private WidgetResetListener mResetListener;
	
	public interface WidgetResetListener{
		public void onWidgetReset();
	}
	
	public YearMonthPickerWidget(Context context, AttributeSet attrs){
		super(context, attrs);
		this.init(context);
	}
	
	public YearMonthPickerWidget(Context context) {
		super(context);
		this.init(context);
	}
	
	/**
	 * Calls replaceByView(this) on the inflated layout before looking up both boxes by id on this
	 * view, so the lookups depend on that call.
	 */
	protected void init(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		PlaceholderLinearLayout layout = (PlaceholderLinearLayout) inflater.inflate(R.layout.widget_yearmonth_picker, null);
		layout.replaceByView(this);
		
		mYearButton = (YearMonthDropbox) this.findViewById(R.id.picker_year_button);
		mMonthButton = (YearMonthDropbox) this.findViewById(R.id.picker_month_button);
		
		mYearButton.setTitle(Literals.getLabel(context, "datepicker.year.title"));
		mYearButton.setDefaultLabel(Literals.getLabel(context, "datepicker.year.label"));
		
		mMonthButton.setTitle(Literals.getLabel(context, "datepicker.month.title"));
		mMonthButton.setDefaultLabel(Literals.getLabel(context, "datepicker.month.label"));
		mMonthButton.setEnabled(false);
		mMonthButton.setList(MONTHS, -1, new DropDownBox.DropDownListener() {
			@Override
			public void itemPicked(int itemSelected, Object object) {
				mListener.itemPicked(itemSelected, object);
			}
		});
	}
	
	/**
	 * Does nothing when no year is selected, so the reset listener fires only when there was a
	 * year to clear.
	 */
	public void resetWidget(){
		if(this.mYearButton.getSelectedIndex() != -1) {
			this.mYearButton.setCurrentItem(-1);
			this.mMonthButton.setCurrentItem(-1);
			this.mMonthButton.setEnabled(false);
			
			if(this.mResetListener != null)
				this.mResetListener.onWidgetReset();
		}
	}
	
	/**
	 * Bounds are inclusive: minYear 5 and maxYear 7 give 5, 6 and 7, and minYear above maxYear
	 * gives an empty list.
	 */
	public void initializeWidget(int minYear, int maxYear, DropDownBox.DropDownListener listener) {
		this.mListener = listener;
		
		List<Integer> years = new ArrayList<Integer>();
		for(int i = minYear; i <= maxYear; i++) {
			years.add(i);
		}
		
		mYearButton.setListWithObject(years, -1, new DropDownBox.DropDownListener() {		
			@Override
			public void itemPicked(int itemSelected, Object object) {
				mMonthButton.setCurrentItem(-1);
				mMonthButton.setEnabled(true);
			}
		});
	}
	
	/**
	 * The year is matched by its string form and the month is 1-based, so 3 selects index 2. The
	 * month box's listener is removed around setCurrentItem and then put back, so no notification
	 * from that call reaches it.
	 */
	public void restoreSavedState(int year, int month){
		this.mYearButton.setSelected(year + "");
	
		DropDownBox.DropDownListener monthListener = this.mMonthButton.getDropDownListener();
		this.mMonthButton.setDropDownListener(null);
		this.mMonthButton.setCurrentItem(month-1);
		this.mMonthButton.setDropDownListener(monthListener);
	}
	
	/**
	 * Parses the string form of the selected object, which initializeWidget stores as an Integer;
	 * returns -1 when no year is chosen.
	 */
	public int getSelectedYear() {
		if(this.mYearButton.getSelectObject()!=null)
		return Integer.parseInt(this.mYearButton.getSelectObject().toString());
		else return -1;
	}
	
	public int getSelectedMonth() {
		if(this.mMonthButton.getSelectedIndex() != -1)
			return this.mMonthButton.getSelectedIndex() + 1;
		else return -1;
	}
	
	/**
	 * Needs a selected month: with index -1 the array lookup throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getSelectedMonthString() {
		return MONTHS[this.mMonthButton.getSelectedIndex()];
	}
	
	public void setWidgetResetListener(WidgetResetListener listener){
		mResetListener = listener;
	}
}
