/*
 * A RelativeLayout widget that picks a date range for a list of account movements, either from a
 * preset period in a single-pick list or from two custom dates chosen in calendar popups. The
 * chosen range is held as two epoch-millisecond fields, selectedDate_de and selectedDate_a, where
 * zero means not chosen. setInitialDate(int) fills the picker and routes each pick either to
 * selectPreConfiguredDates, which reports a start date and the current session date at once, or to
 * showOutrasDatas, which reveals the custom box. Calendar picks go through setDate, and only the
 * search button reports a custom range, so the listener must be set before picks for them to be
 * reported.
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

public class PrivContasFiltroMovimentos extends RelativeLayout {

    /**
     * Callback for the chosen range: dateChosen is fired by the search button with the custom
     * dates, and preConfiguredDateChosen is fired by a preset with its picker index, start time
     * and end time, all in epoch milliseconds.
     */
    public interface FiltroListaMovimentoListener {
        void dateChosen(long dateDe, long dateA);

        void preConfiguredDateChosen(int dateIndex, long dateDe, long dateA);
    }

    protected View thisView;
    protected FiltroListaMovimentoListener filtroListaMovimentoListener;
    protected TextView viewDate_de;
    protected TextView viewDate_a;
    protected GregorianCalendar today;

    /**
     * Zero means not chosen yet: the calendar buttons then open on today, and setDate does not
     * clamp against an end date of zero.
     */
    protected long selectedDate_de, selectedDate_a;

    protected SinglePickListWidget mSinglepickerPeriodos;
    protected ViewGroup viewOutrasDatas;

    /**
     * Each index must equal the position of its label in getListPeriodos, because the picker
     * reports a position and the code compares it to these indexes; value is the key passed to
     * Literals.getLabel.
     */
    protected enum PERIODOS {
        ULTIMO_MES("consultaSaldosMovimentos.mes",0),
        ULTIMO_DUAS_SEMANAS("consultaSaldosMovimentos.dias",1),
        ULTIMO_SEMANAS("consultaSaldosMovimentos.semana",2),
        OUTRAS_DATAS("consultaSaldosMovimentos.outrasdatas",3);

        private final String value;
        private int index;

        PERIODOS(String value, int index) {
            this.value = value;
            this.index = index;
        }

        public String getValue() {
            return value;
        }

        public int getIndex() { return index; }
    }

    /**
     * Codes passed to setDate to say which end of the range a date sets.
     */
    protected enum INTERVALODATAS {
        DATE_DE(0),
        DATE_A(1);

        private int index;

        INTERVALODATAS(int index) {
            this.index = index;
        }

        public int getIndex() { return index; }
    }

    public PrivContasFiltroMovimentos(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public PrivContasFiltroMovimentos(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PrivContasFiltroMovimentos(Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflates the layout into this view, hides the custom-dates box, computes today and wires the
     * two calendar buttons and the search button; a subclass may replace the whole method, so any
     * field it sets must be set there too.
     */
    protected void init(Context context) {
        thisView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.widget_privcontas_filtromovimentos,this,true);

        viewDate_de = (TextView) thisView.findViewById(R.id.privcontas_movimentos_filtro_intervalo_valor);
        viewDate_a = (TextView) thisView.findViewById(R.id.privcontas_movimentos_filtro_intervalo_a_valor);
        viewOutrasDatas = (ViewGroup) thisView.findViewById(R.id.privcontas_slide_movimentos_filtro_caixa_outrasdatas);
        viewOutrasDatas.setVisibility(View.GONE);

        // today is the session date at midnight, used as the calendar's opening date when no date
        // is chosen yet.
        today = new GregorianCalendar();
        today.setTime(SessionCache.getCurrentDate());
        today.set(GregorianCalendar.HOUR_OF_DAY,0);
        today.set(GregorianCalendar.MINUTE,0);
        today.set(GregorianCalendar.SECOND,0);
        today.set(GregorianCalendar.MILLISECOND,0);

        mSinglepickerPeriodos = (SinglePickListWidget)thisView.findViewById(R.id.privcontas_singlepicker);

        thisView.findViewById(R.id.privcontas_movimentos_filtro_intervalo_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, if no start date has been picked, selectedDate_de is 0 and the
                // popup opens on today at 00:00.
                long initTime = selectedDate_de > 0 ? selectedDate_de : today.getTimeInMillis();
                // The popup offsets are half of this view's layout-param width and height, and the
                // listener is attached to the popup only after showCalendar has shown it.
                CalendarioPopupViewSmartphone calendario= showCalendar(thisView.getLayoutParams().width / 2, thisView.getLayoutParams().height / 2, initTime);
                calendario.setCalendarListener(new CalendarioPopupView.CalendarListener() {
                    @Override
                    public void onDateChosen(long date) {
                        setDate(INTERVALODATAS.DATE_DE.getIndex(), date);
                    }
                });
            }
        });
        thisView.findViewById(R.id.privcontas_movimentos_filtro_intervalo_a_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long initTime = selectedDate_a > 0 ? selectedDate_a : today.getTimeInMillis();
                CalendarioPopupViewSmartphone calendario= showCalendar(thisView.getLayoutParams().width / 2, thisView.getLayoutParams().height / 2, initTime);
                calendario.setCalendarListener(new CalendarioPopupView.CalendarListener() {
                    @Override
                    public void onDateChosen(long date) {
                        setDate(INTERVALODATAS.DATE_A.getIndex(), date);
                    }
                });
            }
        });

        ((Button)thisView.findViewById(R.id.privcontas_movimentos_pesquisar)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends whatever is stored, so a side never picked arrives as 0.
                if (filtroListaMovimentoListener != null)
                    filtroListaMovimentoListener.dateChosen(selectedDate_de, selectedDate_a);
            }
        });
    }

    /**
     * Works out the start of a preset period from the session date and reports it with the current
     * session date as the end.
     */
    protected void selectPreConfiguredDates(int dateIndex) {
        // Hides the custom-dates box so it takes no space and no taps.
        LayoutUtils.setAlpha(viewOutrasDatas, 0.0f);
        viewOutrasDatas.setVisibility(View.GONE);

        GregorianCalendar calendar;
        // For OUTRAS_DATAS or any other index no branch matches, initTime stays 0 and the check
        // below skips the listener.
        long initTime = 0;
        int option = 0;

        if (dateIndex == PERIODOS.ULTIMO_MES.getIndex()) {
            calendar = new GregorianCalendar();
            calendar.setTime(SessionCache.getCurrentDate());
            // getActualMinimum is 0 for each time field, so these four lines move the date to
            // midnight before the period is subtracted.
            calendar.set(Calendar.HOUR_OF_DAY,calendar.getActualMinimum(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE,calendar.getActualMinimum(Calendar.MINUTE));
            calendar.set(Calendar.SECOND,calendar.getActualMinimum(Calendar.SECOND));
            calendar.set(Calendar.MILLISECOND,calendar.getActualMinimum(Calendar.MILLISECOND));
            // Subtracting a month clamps the day to the end of the shorter month: 31 March 15:20
            // becomes 31 March 00:00, then 28 February 00:00 (29 in a leap year).
            calendar.add(GregorianCalendar.MONTH, -1);
            initTime = calendar.getTimeInMillis();
            option = dateIndex;
        }
        else if (dateIndex == PERIODOS.ULTIMO_DUAS_SEMANAS.getIndex()) {
            calendar = new GregorianCalendar();
            calendar.setTime(SessionCache.getCurrentDate());
            calendar.set(Calendar.HOUR_OF_DAY,calendar.getActualMinimum(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE,calendar.getActualMinimum(Calendar.MINUTE));
            calendar.set(Calendar.SECOND,calendar.getActualMinimum(Calendar.SECOND));
            calendar.set(Calendar.MILLISECOND,calendar.getActualMinimum(Calendar.MILLISECOND));
            // For example, a session date of 10 March 09:00 gives 24 February 00:00.
            calendar.add(GregorianCalendar.DAY_OF_MONTH, -14);
            initTime = calendar.getTimeInMillis();
            option = dateIndex;
        }
        else if (dateIndex == PERIODOS.ULTIMO_SEMANAS.getIndex()) {
            calendar = new GregorianCalendar();
            calendar.setTime(SessionCache.getCurrentDate());
            calendar.set(Calendar.HOUR_OF_DAY,calendar.getActualMinimum(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE,calendar.getActualMinimum(Calendar.MINUTE));
            calendar.set(Calendar.SECOND,calendar.getActualMinimum(Calendar.SECOND));
            calendar.set(Calendar.MILLISECOND,calendar.getActualMinimum(Calendar.MILLISECOND));
            // For example, a session date of 10 March 09:00 gives 3 March 00:00.
            calendar.add(GregorianCalendar.DAY_OF_MONTH, -7);
            initTime = calendar.getTimeInMillis();
            option = dateIndex;
        }
        if (filtroListaMovimentoListener != null && initTime > 0) {
            // The end is the session date with its time of day, not midnight, so the range covers
            // today.
            filtroListaMovimentoListener.preConfiguredDateChosen(option, initTime, SessionCache.getCurrentDate().getTime());
        }
    }

    /**
     * Stores one end of the range, shows it in the session date format, and keeps start no later
     * than end by moving the other end onto the new date.
     */
    protected void setDate(int dateType, long date) {
        SimpleDateFormat df = SessionCache.getDateFormat();

        if (dateType == INTERVALODATAS.DATE_DE.getIndex()) {
            selectedDate_de = date;
            viewDate_de.setText(df.format(new Date(date)));

            // For example, with an end of 5 March, choosing a start of 10 March also sets the end
            // to 10 March; with no end yet (0), the start is taken as is.
            if (selectedDate_a != 0 && selectedDate_de > selectedDate_a) {
                selectedDate_a = date;
                viewDate_a.setText(df.format(new Date(date)));
            }
        }

        if (dateType == INTERVALODATAS.DATE_A.getIndex()) {
            selectedDate_a = date;
            viewDate_a.setText(df.format(new Date(date)));

            // For example, with a start of 10 March, choosing an end of 5 March also moves the
            // start back to 5 March.
            if (selectedDate_a != 0 && selectedDate_de > selectedDate_a) {
                selectedDate_de = date;
                viewDate_de.setText(df.format(new Date(date)));
            }
        }
    }

    /**
     * Shows the custom-dates box and fills it with a default range from one month before the
     * session date to the session date, both keeping the time of day.
     */
    protected void showOutrasDatas() {
        viewOutrasDatas.setVisibility(View.VISIBLE);
        LayoutUtils.setAlpha(viewOutrasDatas, 1.0f);
        GregorianCalendar lastMonth = new GregorianCalendar();
        lastMonth.setTime(SessionCache.getCurrentDate());
        lastMonth.add(GregorianCalendar.MONTH,-1);
        // The start is set before the end, so the clamping in setDate still leaves the start one
        // month before the end.
        setDate(INTERVALODATAS.DATE_DE.getIndex(), lastMonth.getTimeInMillis());
        setDate(INTERVALODATAS.DATE_A.getIndex(), SessionCache.getCurrentDate().getTime());
    }

    public void setFiltroListaMovimentoListener(FiltroListaMovimentoListener filtroListaMovimentoListener) {
        this.filtroListaMovimentoListener = filtroListaMovimentoListener;
    }

    /**
     * Fills the picker with the four period labels, preselects option, and maps each later pick to
     * a preset or to the custom box.
     */
    public void setInitialDate(int option) {
        List<String> list = getListPeriodos();
        mSinglepickerPeriodos.setOptionsList(list, option);
        mSinglepickerPeriodos.setOnOptionPickedListener(new SinglePickListWidget.OptionPickedListener() {
            @Override
            public void onOptionPickedListener(int option, String value) {
                if (option == PERIODOS.ULTIMO_MES.getIndex())
                    selectPreConfiguredDates(PERIODOS.ULTIMO_MES.getIndex());
                else if (option == PERIODOS.ULTIMO_DUAS_SEMANAS.getIndex())
                    selectPreConfiguredDates(PERIODOS.ULTIMO_DUAS_SEMANAS.getIndex());
                else if (option == PERIODOS.ULTIMO_SEMANAS.getIndex())
                    selectPreConfiguredDates(PERIODOS.ULTIMO_SEMANAS.getIndex());
                else if (option == PERIODOS.OUTRAS_DATAS.getIndex())
                    showOutrasDatas();
            }
        });
    }

    /**
     * Shows a given custom range: the dates are set first, then the picker is filled with
     * OUTRAS_DATAS preselected, and the box is made visible.
     */
    public void setInitialDate(long dateFrom, long dateTo) {
        setDate(INTERVALODATAS.DATE_DE.getIndex(), dateFrom);
        setDate(INTERVALODATAS.DATE_A.getIndex(), dateTo);

        setInitialDate(PERIODOS.OUTRAS_DATAS.getIndex());
        viewOutrasDatas.setVisibility(View.VISIBLE);
    }

    /**
     * The order of these labels is the position order the picker reports, and it must match the
     * PERIODOS indexes.
     */
    private List<String> getListPeriodos() {
        List<String> periodos = new ArrayList<>();
        periodos.add(Literals.getLabel(getContext(), PERIODOS.ULTIMO_MES.getValue()));
        periodos.add(Literals.getLabel(getContext(), PERIODOS.ULTIMO_DUAS_SEMANAS.getValue()));
        periodos.add(Literals.getLabel(getContext(), PERIODOS.ULTIMO_SEMANAS.getValue()));
        periodos.add(Literals.getLabel(getContext(), PERIODOS.OUTRAS_DATAS.getValue()));
        return periodos;
    }

    /**
     * Opens a calendar popup on defaultTime, limited to two years back and the session date, and
     * returns it so the caller can attach a listener.
     */
    protected CalendarioPopupViewSmartphone showCalendar(int xOffset, int yOffset, long defaultTime) {
        CalendarioPopupViewSmartphone calendario= new CalendarioPopupViewSmartphone(getContext());
        // selectable range: from two years ago up to the current session date
        Calendar calDate = GeneralUtils.getDefaultCalendarDate(SessionCache.getCurrentDate());
        calDate.add(Calendar.YEAR, -2);
        calendario.getCalendarObject().setMinDate(calDate.getTimeInMillis());
        calDate = GeneralUtils.getDefaultCalendarDate(SessionCache.getCurrentDate());
        calendario.getCalendarObject().setMaxDate(calDate.getTimeInMillis());
        calendario.getCalendarObject().setDate(defaultTime);

        calendario.show(LayoutUtils.getDecorView(getContext()), xOffset, yOffset);

        return calendario;
    }
}
