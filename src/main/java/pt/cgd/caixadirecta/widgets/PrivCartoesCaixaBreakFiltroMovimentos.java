/*
 * Builds a date-range filter for a movement list: the user picks a preset period or a custom start
 * and end date, and the result goes to a FiltroListaMovimentoListener. A SinglePickListWidget
 * drives the choice, and setInitialDate(int) wires it to selectPreConfiguredDates or
 * showOutrasDatas. Presets report to the listener at once, while custom dates are stored in
 * selectedDate_de and selectedDate_a and only reported when the search button is pressed. Both
 * date buttons open a calendar popup through showCalendar and write the chosen value back through
 * setDate, which keeps the start no later than the end. The current date always comes from
 * SessionCache, not the device clock.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.popups.CalendarioPopupView;
import pt.cgd.caixadirecta.popups.CalendarioPopupViewSmartphone;
import pt.cgd.caixadirecta.ui.SinglePickListWidget;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;

public class PrivCartoesCaixaBreakFiltroMovimentos extends RelativeLayout
{
	/**
	 * Stays null until setFiltroListaMovimentoListener is called; every notification checks it
	 * first, so events before that are dropped.
	 */
	protected FiltroListaMovimentoListener filtroListaMovimentoListener;
	/**
	 * inflate with attachToRoot true returns the root, so this holds the widget itself with the
	 * layout added as children.
	 */
	protected View thisView;
	protected TextView viewDate_de, viewDate_a;
	protected GregorianCalendar today;
	/**
	 * Epoch millis of the custom range; 0 means not yet chosen, which the calendar buttons and
	 * setDate both test for.
	 */
	protected long selectedDate_de,  selectedDate_a;
	protected ViewGroup viewOutrasDatas;

	protected SinglePickListWidget mSinglepickerPeriodos;
	public PrivCartoesCaixaBreakFiltroMovimentos(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		init(context);
	}

	public PrivCartoesCaixaBreakFiltroMovimentos(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	public PrivCartoesCaixaBreakFiltroMovimentos(Context context) {
		super(context);

		init(context);
	}

	protected void init(Context context)
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The layout must contain every id looked up below, or the casts and listener calls fail.
		thisView=inflater.inflate(R.layout.widget_privcontas_filtromovimentos,this, true);

		viewDate_de=(TextView)thisView.findViewById(R.id.privcontas_movimentos_filtro_intervalo_valor);
		viewDate_a=(TextView)thisView.findViewById(R.id.privcontas_movimentos_filtro_intervalo_a_valor);
		viewOutrasDatas=(ViewGroup)thisView.findViewById(R.id.privcontas_slide_movimentos_filtro_caixa_outrasdatas);

		// The custom-range inputs start hidden until OUTRAS_DATAS is picked.
		viewOutrasDatas.setVisibility(GONE);

		// Session date truncated to midnight; used only as the calendar's default when no custom
		// date is set yet.
		today=new GregorianCalendar();
		today.setTime(SessionCache.getCurrentDate());
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);

		mSinglepickerPeriodos=(SinglePickListWidget)thisView.findViewById(R.id.privcontas_singlepicker);

		thisView.findViewById(R.id.privcontas_movimentos_filtro_intervalo_button).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no start chosen yet (0), the popup opens on today's midnight instead of the
				// epoch.
				long dateToShow=selectedDate_de>0?selectedDate_de:PrivCartoesCaixaBreakFiltroMovimentos.this.today.getTimeInMillis();
				CalendarioPopupViewSmartphone calendario=
						showCalendar(
								thisView.getLayoutParams().width/2,
								thisView.getLayoutParams().height/2, dateToShow);
				// The listener is attached after showCalendar has already shown the popup, which
				// is why showCalendar returns it.
				calendario.setCalendarListener(new CalendarioPopupView.CalendarListener() {

					@Override
					public void onDateChosen(long time) {
						setDate(INTERVALODATAS.DATE_DE.getIndex(), time);
					}
				});
			}
		});

		thisView.findViewById(R.id.privcontas_movimentos_filtro_intervalo_a_button)
		.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same fallback as the start button, but for the end date.
				long dateToShow=selectedDate_a>0?selectedDate_a:PrivCartoesCaixaBreakFiltroMovimentos.this.today.getTimeInMillis();
				CalendarioPopupViewSmartphone calendario=
						showCalendar(
								thisView.getLayoutParams().width/2,
								thisView.getLayoutParams().height/2, dateToShow);
				calendario.setCalendarListener(new CalendarioPopupView.CalendarListener() {

					@Override
					public void onDateChosen(long time) {
						setDate(INTERVALODATAS.DATE_A.getIndex(), time);
					}
				});
			}
		});

		((Button)thisView.findViewById(R.id.privcontas_movimentos_pesquisar)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(filtroListaMovimentoListener!=null)
				{

					// Sends the stored values as they are, so either may still be 0 if the user
					// never picked that date.
					filtroListaMovimentoListener.dateChosen(
							selectedDate_de,
							selectedDate_a);
				}
			}
		});
	}

	/**
	 * period must be a PERIODOS index; for OUTRAS_DATAS or any other value initialDate stays null
	 * and the listener is not called.
	 */
	protected void selectPreConfiguredDates(int period)
	{
		// Hides the custom-range inputs so they take no space and no taps.
		LayoutUtils.setAlpha(viewOutrasDatas, 0f);
		viewOutrasDatas.setVisibility(GONE);

		Calendar initialDate=null;
		int periodIndexToUse=0;

		// Start is the session date at midnight minus one month; with a session date of 15 March
		// 10:30 the range is 15 February 00:00 up to 15 March 10:30.
		if(period==PERIODOS.ULTIMO_MES.getIndex())
		{
			periodIndexToUse=period; 

			initialDate=(Calendar) new GregorianCalendar();
			initialDate.setTime(SessionCache.getCurrentDate());

			initialDate.set(GregorianCalendar.HOUR_OF_DAY, initialDate.getActualMinimum(GregorianCalendar.HOUR_OF_DAY));
			initialDate.set(GregorianCalendar.MINUTE, initialDate.getActualMinimum(GregorianCalendar.MINUTE));
			initialDate.set(GregorianCalendar.SECOND, initialDate.getActualMinimum(GregorianCalendar.SECOND));
			initialDate.set(GregorianCalendar.MILLISECOND, initialDate.getActualMinimum(GregorianCalendar.MILLISECOND));

			// Calendar.add clamps the day, so 31 March becomes the last day of February.
			initialDate.add(GregorianCalendar.MONTH, -1);
		}
		else if(period==PERIODOS.ULTIMO_DUAS_SEMANAS.getIndex())
		{
			periodIndexToUse=period; 

			initialDate=(Calendar) new GregorianCalendar();
			initialDate.setTime(SessionCache.getCurrentDate());
			initialDate.set(GregorianCalendar.HOUR_OF_DAY, initialDate.getActualMinimum(GregorianCalendar.HOUR_OF_DAY));
			initialDate.set(GregorianCalendar.MINUTE, initialDate.getActualMinimum(GregorianCalendar.MINUTE));
			initialDate.set(GregorianCalendar.SECOND, initialDate.getActualMinimum(GregorianCalendar.SECOND));
			initialDate.set(GregorianCalendar.MILLISECOND, initialDate.getActualMinimum(GregorianCalendar.MILLISECOND));
			initialDate.add(GregorianCalendar.DAY_OF_MONTH, -14);
		}
		else if(period==PERIODOS.ULTIMO_SEMANAS.getIndex())
		{
			periodIndexToUse=period;
			initialDate=(Calendar) new GregorianCalendar();
			initialDate.setTime(SessionCache.getCurrentDate());
			initialDate.set(GregorianCalendar.HOUR_OF_DAY, initialDate.getActualMinimum(GregorianCalendar.HOUR_OF_DAY));
			initialDate.set(GregorianCalendar.MINUTE, initialDate.getActualMinimum(GregorianCalendar.MINUTE));
			initialDate.set(GregorianCalendar.SECOND, initialDate.getActualMinimum(GregorianCalendar.SECOND));
			initialDate.set(GregorianCalendar.MILLISECOND, initialDate.getActualMinimum(GregorianCalendar.MILLISECOND));
			initialDate.add(GregorianCalendar.DAY_OF_MONTH, -7);
		}

		int auxPeriodIndexToUse=periodIndexToUse;
		Calendar auxInitialDate=initialDate;
		
		if(filtroListaMovimentoListener!=null && auxInitialDate!=null)
		{
			// The end sent is the untruncated session time, while the start was cut to midnight.
			filtroListaMovimentoListener.preConfiguredDateChosen(auxPeriodIndexToUse
					, auxInitialDate.getTimeInMillis()
					, SessionCache.getCurrentDate().getTime());
		}
	}

	/**
	 * indexData is an INTERVALODATAS index; any other value changes nothing. Each branch updates
	 * the field and its label, then drags the other field along so the start never exceeds the
	 * end.
	 */
	protected void setDate(int indexData,long time)
	{
		SimpleDateFormat df=SessionCache.getDateFormat();
		if(indexData == INTERVALODATAS.DATE_DE.getIndex())
		{
			// With no end set yet (0) there is no bound to check, so any start is accepted.
			selectedDate_de=time;
			viewDate_de.setText(df.format(new Date(time)));

			//temos que validar este date projectado com o date selecionado do outro input
			if(selectedDate_a!=0 && selectedDate_de>selectedDate_a)
			{
				//caso o date que esta a ser selecionado seja maior que o date do outro input
				//colocamos este valor também no outro input
				selectedDate_a=time;
				viewDate_a.setText(df.format(new Date(time)));
			}
		}

		// Example: start is 20 May and the user picks 10 May as end; the start is reset to 10 May
		// too.
		if(indexData == INTERVALODATAS.DATE_A.getIndex())
		{
			selectedDate_a=time;
			viewDate_a.setText(df.format(new Date(time)));

			//temos que validar este date projectado com o date selecionado do outro input
			if(selectedDate_a!=0 && selectedDate_de>selectedDate_a)
			{
				//caso o date que esta a ser selecionado seja menor que o date do outro input
				//colocamos este valor também no outro input
				selectedDate_de=time;
				viewDate_de.setText(df.format(new Date(time)));
			}
		}
	}

	/**
	 * Unlike setInitialDate(long, long), this also restores alpha, undoing the 0 set by
	 * selectPreConfiguredDates.
	 */
	protected void showOutrasDatas()
	{
		viewOutrasDatas.setVisibility(VISIBLE);
		LayoutUtils.setAlpha(viewOutrasDatas, 1f);

		// Default start is the session date one month back, keeping its time of day, not midnight.
		Calendar data_de=new GregorianCalendar();
		data_de.setTime(SessionCache.getCurrentDate());
		data_de.add(GregorianCalendar.MONTH, -1);

		// Start is set before end; since it is the earlier date neither call moves the other
		// field.
		setDate(INTERVALODATAS.DATE_DE.getIndex(), data_de.getTimeInMillis());
		setDate(INTERVALODATAS.DATE_A.getIndex(), SessionCache.getCurrentDate().getTime());
	}

	public void setFiltroListaMovimentoListener(
			FiltroListaMovimentoListener filtroListaMovimentoListener) {
		this.filtroListaMovimentoListener = filtroListaMovimentoListener;
	}

	/**
	 * index selects the option shown first and must be a PERIODOS index; the listener maps each
	 * picked index back to its preset or to the custom range.
	 */
	public void setInitialDate(
			int index
			)
	{
		// Labels come from getListPeriodos, whose order must match the PERIODOS indexes for the
		// picked index to mean the right period.
		mSinglepickerPeriodos.setOptionsList(getListPeriodos(), index);
		mSinglepickerPeriodos.setOnOptionPickedListener(new SinglePickListWidget.OptionPickedListener() {

			@Override
			public void onOptionPickedListener(int index, String label) {
				if(index==PERIODOS.ULTIMO_MES.getIndex())
				{
					selectPreConfiguredDates(PERIODOS.ULTIMO_MES.getIndex());
				}
				else if(index==PERIODOS.ULTIMO_DUAS_SEMANAS.getIndex())
				{
					selectPreConfiguredDates(PERIODOS.ULTIMO_DUAS_SEMANAS.getIndex());
				}
				else if(index==PERIODOS.ULTIMO_SEMANAS.getIndex())
				{
					selectPreConfiguredDates(PERIODOS.ULTIMO_SEMANAS.getIndex());
				}
				else if(index==PERIODOS.OUTRAS_DATAS.getIndex())
				{
					showOutrasDatas();
				}
			}
		});

	}

	/**
	 * Start is set before end, so if initialDate is after finalDate the second setDate pulls the
	 * start down and both end up equal to finalDate.
	 */
	public void setInitialDate(
			long initialDate, 
			long finalDate
			)
	{
		setDate(INTERVALODATAS.DATE_DE.getIndex(), initialDate);
		setDate(INTERVALODATAS.DATE_A.getIndex(), finalDate);
		// Sets the picker to OUTRAS_DATAS and installs its listener; the call alone does not show
		// the custom inputs, hence the next line.
		setInitialDate(PERIODOS.OUTRAS_DATAS.getIndex());
		viewOutrasDatas.setVisibility(VISIBLE);
	}

	/**
	 * Built in PERIODOS index order 0 to 3, so list position equals period index.
	 */
	private List<String> getListPeriodos()
	{
		List<String> toRet=new ArrayList<String>();
		toRet.add(Literals.getLabel(getContext(), PERIODOS.ULTIMO_MES.getValue()));
		toRet.add(Literals.getLabel(getContext(), PERIODOS.ULTIMO_DUAS_SEMANAS.getValue()));
		toRet.add(Literals.getLabel(getContext(), PERIODOS.ULTIMO_SEMANAS.getValue()));
		toRet.add(Literals.getLabel(getContext(), PERIODOS.OUTRAS_DATAS.getValue()));

		return toRet;
	}

	/**
	 * value is the label key passed to Literals.getLabel; index is the picker position and the
	 * code that selectPreConfiguredDates and the listener compare against.
	 */
	protected enum PERIODOS
	{
		ULTIMO_MES("consultaSaldosMovimentos.mes",0),
		ULTIMO_DUAS_SEMANAS("consultaSaldosMovimentos.dias",1),
		ULTIMO_SEMANAS("consultaSaldosMovimentos.semana",2),
		OUTRAS_DATAS("consultaSaldosMovimentos.outrasdatas",3);

		private final String value;
		private int index;
		private PERIODOS(String value, int index) {
			this.value=value;
			this.index=index;
		}

		public String getValue() {
			return value;
		}

		public int getIndex() {
			return index;
		}
	}

	/**
	 * Identifies which of the two custom inputs setDate should update: 0 for the start, 1 for the
	 * end.
	 */
	protected enum INTERVALODATAS
	{
		DATE_DE(0),
		DATE_A(1);

		private int index;
		private INTERVALODATAS(int index) {
			this.index=index;
		}

		public int getIndex() {
			return index;
		}
	}

	/**
	 * dateChosen reports a custom range from the search button; preConfiguredDateChosen reports a
	 * preset with its PERIODOS index, a midnight start and the current session time as end.
	 */
	public interface FiltroListaMovimentoListener
	{
		public void dateChosen(
				long dataInicial,
				long dataFinal
				);

		public void preConfiguredDateChosen(
				int period,
				long dataInicial,
				long dataFinal
				);
	}

	/**
	 * left and top give the popup position on the activity's decor view; dateChosen is the date it
	 * opens on.
	 */
	protected CalendarioPopupViewSmartphone showCalendar(int left, int top, long dateChosen)
	{
		CalendarioPopupViewSmartphone calendario=new CalendarioPopupViewSmartphone(getContext());
		Calendar auxCalDate=GeneralUtils.getDefaultCalendarDate(SessionCache.getCurrentDate());
		// The popup cannot go earlier than two years before the value GeneralUtils builds from the
		// session date.
		auxCalDate.add(Calendar.YEAR, -2);

		calendario.getCalendarObject().setMinDate(auxCalDate.getTimeInMillis());

		// A fresh value is fetched because the previous one was shifted back two years, and it
		// caps the popup so future dates cannot be picked.
		auxCalDate=GeneralUtils.getDefaultCalendarDate(SessionCache.getCurrentDate());
		calendario.getCalendarObject().setMaxDate(auxCalDate.getTimeInMillis());
		calendario.getCalendarObject().setDate(dateChosen);

		calendario.show(
				LayoutUtils.getDecorView(getContext()), 
				left, 
				top);

		return calendario;
	}

}
