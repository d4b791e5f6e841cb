/*
 * Builds a vertical column of rows, one per DropDownWrapper, each showing a title and the current
 * value. Tapping a row opens a single-choice dialog for list wrappers or a calendar popup for date
 * wrappers, and the choice is written back into the wrapper and into that row's value text. The
 * table maps each wrapper to its row so the setCurrentItem overloads can find the label to change.
 * No rows exist until setDropDownList is called; each later call rebuilds every row from the new
 * list.
 */
package pt.cgd.caixadirecta.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.models.DropDownDatePickerWrapper;
import pt.cgd.caixadirecta.models.DropDownWrapper;
import pt.cgd.caixadirecta.popups.CalendarioPopupView;
import pt.cgd.caixadirecta.popups.CalendarioPopupViewSmartphone;
import pt.cgd.caixadirecta.utils.LayoutUtils;

/**
 *	Generic Layout with a variable number of dropboxes
 *
 */
public class MultiDropDownBoxForm extends LinearLayout {

	protected String mDefaultLabel = null;
	/**
	 * Non-null while a list dialog is open, which makes showDialogPicker ignore further list taps;
	 * the item, cancel-button and cancel handlers each set it back to null.
	 */
	protected AlertDialog.Builder builder;

	//DropDowns value Wrapper
	protected List<DropDownWrapper> mListDropDowns;
	/**
	 * Filled by initializeLayout; every setCurrentItem overload reads the row from here, so a
	 * wrapper must be put in before its value is shown.
	 */
	protected Hashtable<DropDownWrapper, View> mDropDownsViewModel;

	public MultiDropDownBoxForm(Context context) {
		super(context);
		init();
	}

	public MultiDropDownBoxForm(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MultiDropDownBoxForm(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Shared by all constructors, so the map exists before any list is set.
	 */
	private void init() {
		setOrientation(VERTICAL);
		mDropDownsViewModel = new Hashtable<DropDownWrapper, View>();
	}


	/**
	 * Sets the dropdowns list
	 */
	public void setDropDownList(List<DropDownWrapper> dropDownList) {
		mListDropDowns = dropDownList;
		initializeLayout();
	}

	/**
	 * Initializes the Layout, parsing the values in list and inflating dynamically Views with those values
	 */
	protected void initializeLayout() {

		Context context = getContext();

		// Remove All views
		this.removeAllViews();

		int i = 0;
		for (final DropDownWrapper dropDown : mListDropDowns) {
			Drawable background;
			// Background depends on position: a single row gets the board background; with three
			// rows they get top, middle and bottom; with two, top and bottom.
			if (mListDropDowns.size()==1) {
				background = context.getResources().getDrawable(R.drawable.privcontas_filtro_board_background);
			} else if (i == 0){
				background = context.getResources().getDrawable(R.drawable.transf_form_top);
			} else if (i == mListDropDowns.size() - 1){
				background = context.getResources().getDrawable(R.drawable.transf_form_bottom);
			} else {
				background = context.getResources().getDrawable(R.drawable.transf_form_middle);
			}

			View view = inflateItem(dropDown, context);
			// Stored before setCurrentItem below, which looks the row up in this map.
			mDropDownsViewModel.put(dropDown, view);
			LayoutUtils.setBackground(view, background);
			// Shows the value the wrapper already holds when the row is built.
			setCurrentItem(dropDown);
			this.addView(view);
			i++;
		}
	}

	
	//Inflates a dropdown item, setting the values
	protected View inflateItem(final DropDownWrapper dropDown, Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_multidropdown_widget_item, null);

		((TextView) view.findViewById(R.id.item_title)).setText(dropDown.getTitle());

		// The whole row is the tap target.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialogPicker(dropDown);
			}
		});

		return view;
	}

	
	//Shows the DropDown
	public void showDialogPicker(final DropDownWrapper dropDown) {

		//If date picker type (1), show the calendar
		if (dropDown.getType() == DropDownWrapper.TYPE_DATEPICKER) {
			// The horizontal position comes from half the window width inside showCalendar, so
			// only the vertical offset is passed on.
			showCalendar((DropDownDatePickerWrapper)dropDown, 0, 0);
		}

		//if simple picker (0), build the dropdown
		else if (dropDown.getType() == DropDownWrapper.TYPE_LIST && builder == null) {

			// Reached only for list wrappers when no dialog is open; any other type does nothing.
			builder = new AlertDialog.Builder(getContext());
			builder.setTitle(dropDown.getTitle());

			// Preselects the wrapper's stored index; a pick closes the dialog, stores the new
			// index and refreshes the row.
			builder.setSingleChoiceItems(dropDown.getList(), dropDown.getSelected(), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int position) {
					dialog.dismiss();
					setCurrentItem(dropDown, position);
					builder = null;
				}
			});

			builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					builder = null;
				}
			});

			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface arg0) {
					builder = null;
				}
			});
			builder.create().show();
		}
	}

	//Shows the Calendar pop-up
	private void showCalendar(final DropDownDatePickerWrapper dropDown, int offsetX, int offsetY) {

		Context context = getContext();

		final CalendarioPopupView calendario;

		// Tablets get the plain calendar popup, other devices the smartphone variant.
		if (LayoutUtils.isTablet(context)) {
			calendario = new CalendarioPopupView(context);
		} else {
			calendario = new CalendarioPopupViewSmartphone(context);
		}

		// Limits are applied only when the wrapper defines them.
		if (dropDown.getMinDate() != null) {
			calendario.getCalendarObject().setMinDate(dropDown.getMinDate().getTime());
		}
		if (dropDown.getMaxDate() != null) {
			calendario.getCalendarObject().setMaxDate(dropDown.getMaxDate().getTime());
		}

		calendario.setCalendarListener(new CalendarioPopupView.CalendarListener() {

			@Override
			public void onDateChosen(long timeDate) {
				setCurrentItem(dropDown, new Date(timeDate));
			}
		});

		// With no date chosen yet, the calendar's current date is stored first so the wrapper has
		// a date to pass to setDate below.
		if (dropDown.getSelectedDate() == null) { 
			setCurrentItem(dropDown, new Date(calendario.getCalendarObject().getDate()));
		}

		calendario.getCalendarObject().setDate(dropDown.getSelectedDate().getTime());
		// The popup attaches to the activity's content root; the cast requires the context to be a
		// PrivateHomeActivity.
		calendario.show((ViewGroup) ((PrivateHomeActivity) this.getContext()).getWindow().getDecorView().findViewById(android.R.id.content),
				LayoutUtils.getWindowWidth(getContext()) / 2, offsetY);
	}

	//Interface SetCurrentItem
	
	private void setCurrentItem(DropDownWrapper dropDown) {
		// Types other than list and date leave the row's value text as inflated.
		if (dropDown.getType() == DropDownWrapper.TYPE_LIST) {
			setCurrentItem(dropDown, dropDown.getSelected());
		} else if (dropDown.getType() == DropDownWrapper.TYPE_DATEPICKER) {
			setCurrentItem((DropDownDatePickerWrapper) dropDown, ((DropDownDatePickerWrapper)dropDown).getSelectedDate());
		}
	}

	//DropDown set Item
	private void setCurrentItem(DropDownWrapper dropDown, int position) {
		// Without list objects nothing is stored or shown; otherwise the row shows toString of the
		// object at the stored index, e.g. position 2 shows listObjects.get(2).
		if (dropDown.getListObjects() != null) {
			dropDown.setSelected(position);
			((TextView) mDropDownsViewModel.get(dropDown).findViewById(R.id.item_selected)).setText(dropDown.getListObjects().get(dropDown.getSelected()).toString());
		}

	}

	//Calendar Set item
	private void setCurrentItem(DropDownDatePickerWrapper dropDown, Date date) {
		// A null date changes nothing. The row shows the date in the long format, lowercased.
		if (date != null) {
			dropDown.setSelectedDate(date);

			String data = SessionCache.getDateExtensoFormat().format(dropDown.getSelectedDate()).toLowerCase();
			((TextView) mDropDownsViewModel.get(dropDown).findViewById(R.id.item_selected)).setText(data);
		}
	}
}
