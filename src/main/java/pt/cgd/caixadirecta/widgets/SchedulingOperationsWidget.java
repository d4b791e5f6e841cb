/*
 * Lets the user schedule a transfer: pick a periodicity from a dialog, a first date, and either a
 * last date or a number of repetitions, and keeps these as the first and last scheduling dates.
 * The dialog's choice goes through LoadPeriodicidade, which sets the first date through
 * setCurrentDate and derives a default last date through setDataPeriodicidade. Typing a count in
 * the repetitions field recomputes the last date through setNAgendamentos. Either calendar popup
 * overwrites the corresponding date. Callers then call hasErrorMessage before getErrorMessage, and
 * can capture and rebuild all of this with saveState and restoreViewState.
 */
package pt.cgd.caixadirecta.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.CalendarioOperacoesOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.popups.CalendarioPopupView;
import pt.cgd.caixadirecta.ui.CGDEditText;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PlaceholderLinearLayout;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.SchedulingOperationsViewState;

public class SchedulingOperationsWidget extends LinearLayout {

    protected View mDatePickerButton,mDataPickerPeriodicidadeButton;
    protected EditText mDataNAgendamentosEdit;
    protected TextView mTransactionDate, mPeriodicidadeButton;
    /**
     * posPeriodicidadeSelected indexes the three parallel arrays below and starts at 0.
     * mDataMensagemVisibiity is the visibility setCurrentDate gives the date message view once the
     * date passes its threshold.
     */
    protected int mDataMensagemVisibiity = View.VISIBLE,posPeriodicidadeSelected;
    /**
     * The three arrays are parallel, so index i is one periodicity: display label, interval and
     * code. An interval's number is the amount and its suffix picks the Calendar field: "d" days,
     * "m" months, "a" years. For example, "14d" means add 14 to DAY_OF_MONTH and "3m" means add 3
     * to MONTH.
     */
    protected String mDataPrimeiroAgendamentoLabelValue = Literals.getLabel(getContext(),"transferencias.Label.transfDateFinal"),
            ListaPeriodicidade[]={"Única","Semanal","Quinzenal","Mensal","Trimestral","Semestral","Anual"},
            ListaPeriodicidadeVal[]={"0d","7d","14d","1m","3m","6m","1a"},
            ListaPeriodicidadeCod[]={"SINGLE","WEEKLY","QUINZENAL","MONTHLY","QUARTERLY","SEMIANNUAL","ANNUAL"};
    /**
     * date mirrors mSelectedDate but is public and gets its hour forced to 23 by
     * showCalendarPeriodicidade. LastAgendamentoDate is null while no periodic schedule is set.
     */
    public Date  date=null, LastAgendamentoDate=null;
    protected Date mSelectedDate;

    /**
     * Rebuilt on every hasErrorMessage call; null means the last validation passed.
     */
    ErrorMessage errorMessage;
    /**
     * Calendar limits used by showCalendar; replaced as a whole by setCalendarSettings.
     */
    protected CalendarioOperacoesOut mCalendarioOperacoesOut;



    public SchedulingOperationsWidget(Context context) {
        super(context);
        init(context);
    }

    public SchedulingOperationsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflates the layout, finds the child views, wires the three buttons and the count watcher,
     * then builds calendar limits and seeds the dates from the session date. After this,
     * showCalendar and showCalendarPeriodicidade never see a null mSelectedDate or settings
     * object.
     */
    protected void init(Context context) {

        PlaceholderLinearLayout layout = (PlaceholderLinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.widget_agendamentos_picker, null);
        layout.replaceByView(this);

        mPeriodicidadeButton = ((TextView) findViewById(R.id.transferencias_periodicidade_button));
        mDatePickerButton = findViewById(R.id.transferencia_data_operacao);
        mDataPickerPeriodicidadeButton = findViewById(R.id.transferencia_dataPeriodicidade_picker);
        mDataNAgendamentosEdit = ((EditText) findViewById(R.id.transferencia_nagendamentos_edittext));
        mTransactionDate = ((TextView) findViewById(R.id.transf_calendar_date));
        mPeriodicidadeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LoadPeriodicidadeDialog();
            }
        });

        mDataPickerPeriodicidadeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Anchors the popup at the horizontal centre of the tapped view, at its top edge
                // on screen.
                final int[] location = LayoutUtils.getLocationOnScreen(view);
                showCalendarPeriodicidade(location[0] + (view.getMeasuredWidth() / 2), location[1]);
            }
        });

        mDatePickerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                final int[] location = LayoutUtils.getLocationOnScreen(view);
                showCalendar(location[0] + (view.getMeasuredWidth() / 2), location[1]);
            }
        });
        mDataNAgendamentosEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // A count that parses to zero, such as "0" or "00", is erased, so the field is
                // either empty or holds a non-zero number.
                if (mDataNAgendamentosEdit.getText().toString().length()>0) {
                    Integer temp = Integer.parseInt(mDataNAgendamentosEdit.getText().toString());
                    if (temp == 0)
                        mDataNAgendamentosEdit.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, including the programmatic clears done elsewhere; on empty
                // text setNAgendamentos changes nothing.
                setNAgendamentos();
            }
        });
        // Built while posPeriodicidadeSelected is still 0, so the minimum date is computed for the
        // first list entry.
        setCalendarSettings();
        setCurrentDate(SessionCache.getCurrentDate());
        mDatePickerButton.setEnabled(true);
    }


    /**
     * The dialog selection always restarts from the session's current date with makeTomorrow true,
     * so a periodic choice defaults its first date to tomorrow.
     */
    private void LoadPeriodicidadeDialog() {
        launchDialogPeriodicidade(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                LoadPeriodicidade(i, SessionCache.getCurrentDate(), true);

                dialogInterface.dismiss();

            }
        });
    }

    /**
     * Applies periodicity pos starting at startDate. Index 0 counts as a single operation only
     * while the list still has seven entries. In that case the first date is startDate unchanged,
     * the last date and count are cleared, and the periodicity container is hidden. Otherwise the
     * first date is startDate, plus one day if makeTomorrow is set, and the last date defaults to
     * one interval later. For example, weekly from a session date of the 10th gives a first date
     * of the 11th and a last date of the 18th.
     */
    public void LoadPeriodicidade(int pos, Date startDate, boolean makeTomorrow){
        Calendar calAux = GregorianCalendar.getInstance();
        calAux.setTime(startDate);
        mPeriodicidadeButton.setText(ListaPeriodicidade[pos]);

        posPeriodicidadeSelected = pos;

        if (pos<=0 && ListaPeriodicidade.length>=7) {
            setCurrentDate(calAux.getTime());
            LastAgendamentoDate = null;
            mDataNAgendamentosEdit.setText("");
            ((TextView) findViewById(R.id.transf_date_label)).setText(Literals.getLabel(getContext(),"transferencias.ti.transfDate"));
            ((RelativeLayout) findViewById(R.id.transf_periodicidade_container)).setVisibility(View.GONE);
        } else {
            //asssumir Hoje + 1
            if(makeTomorrow)
                calAux.add(Calendar.DAY_OF_MONTH, 1);

            setCurrentDate(calAux.getTime());
            // Must run after setCurrentDate because it reads mSelectedDate as the base.
            setDataPeriodicidade();

            ((TextView) findViewById(R.id.transf_date_label)).setText(mDataPrimeiroAgendamentoLabelValue);
            ((RelativeLayout) findViewById(R.id.transf_periodicidade_container)).setVisibility(View.VISIBLE);
        }
    }

    private void setDataPeriodicidade() {
        setDataPeriodicidade(this.mSelectedDate, true);
    }

    /**
     * Shows date plus one interval when increment is true, or date unchanged when false, as the
     * last scheduling date. A null date falls back to now. The repetition icon is hidden, the
     * title gets the check drawable, and the count is cleared, marking the date as picked rather
     * than counted. The cleared count fires the watcher, which does nothing on empty text.
     */
    private void setDataPeriodicidade(Date date, boolean increment) {
        if(date==null){
            date = new Date();
        }

        int dataInc = Calendar.DAY_OF_MONTH;
        if(ListaPeriodicidadeVal[posPeriodicidadeSelected].endsWith("m"))
            dataInc = Calendar.MONTH;
        else if(ListaPeriodicidadeVal[posPeriodicidadeSelected].endsWith("a"))
            dataInc = Calendar.YEAR;

        Calendar calFinal = GregorianCalendar.getInstance();
        calFinal.setTime(date);

        if(increment)
            calFinal.add(dataInc,Integer.parseInt(ListaPeriodicidadeVal[posPeriodicidadeSelected].replace("d","").replace("m","").replace("a","")) );

        // Same single-operation rule as LoadPeriodicidade: no last date for index 0 while all
        // seven entries exist.
        if (posPeriodicidadeSelected<=0 && ListaPeriodicidade.length>=7) {
            LastAgendamentoDate = null;
        } else {
            LastAgendamentoDate = calFinal.getTime();
        }
        ((TextView) findViewById(R.id.transf_calendarPeriodicidade_date)).setText(GeneralUtils.getDateString(calFinal));
        findViewById(R.id.transf_nagendamentos_icon).setVisibility(View.GONE);
        ((CGDTextView)findViewById(R.id.transferencia_calendarPeriodicidade_title)).setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.list_check,0);
        ((EditText)findViewById(R.id.transferencia_nagendamentos_edittext)).setText("");
    }

    /**
     * Derives the last date from the typed count n as first date plus interval times (n-1), with
     * the hour set to 0. Counts of 1 or less are computed as 2, so the last date is never the
     * first date. For example, "1m" with a first date of 15 Jan and n=4 adds 3 months, giving 15
     * Apr. The field text itself is left as typed, which is why hasErrorMessage can still reject a
     * count of 1.
     */
    private void setNAgendamentos(){
        if(!((EditText)findViewById(R.id.transferencia_nagendamentos_edittext)).getText().toString().equals("")) {
            int nAgend = Integer.parseInt(((EditText) findViewById(R.id.transferencia_nagendamentos_edittext)).getText().toString());
            if (nAgend<=1)
                nAgend=2;

            // Shows the repetition icon and removes the title's check drawable: the reverse of
            // what setDataPeriodicidade does when a last date is picked directly.
            findViewById(R.id.transf_nagendamentos_icon).setVisibility(View.VISIBLE);
            ((CGDTextView)findViewById(R.id.transferencia_calendarPeriodicidade_title)).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

            LastAgendamentoDate = null;

            Calendar calFinal = GregorianCalendar.getInstance();

            int dataInc = Calendar.DAY_OF_MONTH;
            if(ListaPeriodicidadeVal[posPeriodicidadeSelected].endsWith("m"))
                dataInc = Calendar.MONTH;
            else if(ListaPeriodicidadeVal[posPeriodicidadeSelected].endsWith("a"))
                dataInc = Calendar.YEAR;

            calFinal.setTime(mSelectedDate);
            calFinal.add(dataInc, Integer.parseInt(ListaPeriodicidadeVal[posPeriodicidadeSelected].replace("d", "").replace("m", "").replace("a", "")) * (nAgend-1));
            calFinal.set(Calendar.HOUR_OF_DAY, 0);

            ((TextView) findViewById(R.id.transf_calendarPeriodicidade_date)).setText(GeneralUtils.getDateString(calFinal));
            LastAgendamentoDate = calFinal.getTime();
        }
    }

    /**
     * Opens the first-date calendar. Limits are recomputed first because the minimum depends on
     * the current periodicity. Picking a date resets it as the first date and, when periodic,
     * moves the last date to one interval after it, discarding any count.
     */
    private CalendarioPopupView showCalendar(int x, int y){

        Context context = getContext();
        final CalendarioPopupView calendario = new CalendarioPopupView(context);
        setCalendarSettings();
        CalendarioOperacoesOut calSett = getCalendarSettings();

        calendario.getCalendarObject().setDisabledDateBefore(calSett.getDataMinima());
        Calendar calMax = GregorianCalendar.getInstance();
        calMax.setTime(calSett.getDataMaxima());
        calendario.getCalendarObject().setDisabledDateAfter(calMax.getTime());

        calendario.getCalendarObject().setWeekendDisabled(calSett.isIndicadorFimSemanaIndisponiveis());
        List<Date> dates = calSett.getListaDiasIndesponiveis();
        if(dates != null && dates.size() > 0 ){
            calendario.getCalendarObject().setDisabledDays(GeneralUtils.dateToCalendarList(calSett.getListaDiasIndesponiveis()));
        }

        calendario.setCalendarListener(new CalendarioPopupView.CalendarListener() {
            @Override
            public void onDateChosen(long date) {
                setCurrentDate(new Date(date));
                if (isPeriodicidadeSelected()) {
                    setDataPeriodicidade();
                }
            }
        });

        // The popup opens on the current date, or on the minimum if the current date lies before
        // the selectable range.
        if (date.before(calSett.getDataMinima())) {
            calendario.getCalendarObject().setDate(calSett.getDataMinima().getTime());
        } else {
            calendario.getCalendarObject().setDate(date.getTime());
        }

        calendario.show((ViewGroup) getRootView(),x,y);

        return calendario;
    }

    /**
     * Opens the last-date calendar. Selectable dates run from first date plus one interval, at
     * hour 0, to first date plus five years. Picking a date stores it directly as the last date
     * and clears the count.
     */
    private CalendarioPopupView showCalendarPeriodicidade(int x, int y){
        final SchedulingOperationsWidget widget = this;

        Context context = getContext();
        final CalendarioPopupView calendario = new CalendarioPopupView(context);
        CalendarioOperacoesOut calSett = getCalendarSettings();


        Calendar calFromDpp = GregorianCalendar.getInstance();
        int dataInc = Calendar.DAY_OF_MONTH;
        if(ListaPeriodicidadeVal[posPeriodicidadeSelected].endsWith("m"))
            dataInc = Calendar.MONTH;
        else if(ListaPeriodicidadeVal[posPeriodicidadeSelected].endsWith("a"))
            dataInc = Calendar.YEAR;

        calFromDpp.setTime(mSelectedDate);
        calFromDpp.add(dataInc,Integer.parseInt(ListaPeriodicidadeVal[posPeriodicidadeSelected].replace("d","").replace("m","").replace("a","")) );
        calFromDpp.set(Calendar.HOUR_OF_DAY, 0);

        calendario.getCalendarObject().setDisabledDateBefore(calFromDpp.getTime());


        Calendar calToDpp = GregorianCalendar.getInstance();
        calToDpp.setTime(mSelectedDate);
        calToDpp.add(Calendar.YEAR,5);
        calendario.getCalendarObject().setDisabledDateAfter(calToDpp.getTime());

        calendario.getCalendarObject().setWeekendDisabled(calSett.isIndicadorFimSemanaIndisponiveis());
        List<Date> dates = calSett.getListaDiasIndesponiveis();
        if(dates != null && dates.size() > 0 ){
            calendario.getCalendarObject().setDisabledDays(GeneralUtils.dateToCalendarList(calSett.getListaDiasIndesponiveis()));
        }

        calendario.setCalendarListener(new CalendarioPopupView.CalendarListener() {
            @Override
            public void onDateChosen(long date) {
                LastAgendamentoDate = new Date(date);
                ((TextView)widget.findViewById(R.id.transf_calendarPeriodicidade_date)).setText(GeneralUtils.getDateString(new Date(date)));
                widget.findViewById(R.id.transf_nagendamentos_icon).setVisibility(View.GONE);
                ((CGDTextView)widget.findViewById(R.id.transferencia_calendarPeriodicidade_title)).setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.list_check,0);
                ((EditText)widget.findViewById(R.id.transferencia_nagendamentos_edittext)).setText("");

            }
        });

        // Ensures a last date exists before it is compared below.
        if (this.LastAgendamentoDate==null)
            setDataPeriodicidade();

        Calendar calLastAged = Calendar.getInstance();
        if (this.LastAgendamentoDate != null) calLastAged.setTime(this.LastAgendamentoDate);
        // Hours are normalised so a last date on the same day as the first date compares as
        // earlier: the last date gets hour 1 and the first date hour 23. Both fields are
        // overwritten as a side effect.
        calLastAged.set(Calendar.HOUR_OF_DAY, 1);
        this.LastAgendamentoDate = calLastAged.getTime();

        Calendar cal = Calendar.getInstance();
        if(this.date != null) cal.setTime(this.date);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        this.date = cal.getTime();

        // A last date on or before the first date's day is pulled up to the earliest selectable
        // date. For example, with first date 10th at 23h and last date 10th at 1h, it becomes the
        // 10th plus one interval.
        if (this.date.after(this.LastAgendamentoDate)) {
            this.LastAgendamentoDate = calFromDpp.getTime();
        }

        // The popup opens on the last date, capped at the five-year limit.
        if (this.LastAgendamentoDate.after(calToDpp.getTime()) || this.LastAgendamentoDate.equals(calToDpp.getTime())) {
            calendario.getCalendarObject().setDate(calToDpp.getTimeInMillis());
        } else {
            calendario.getCalendarObject().setDate(this.LastAgendamentoDate.getTime());
        }
        calendario.show((ViewGroup) getRootView(),x,y);

        return calendario;
    }

    private CalendarioOperacoesOut getCalendarSettings(){
        return mCalendarioOperacoesOut;
    }

    /**
     * Minimum selectable first date is today at hour 0 for a periodicity with a non-zero interval,
     * or yesterday at hour 0 for a zero interval. Maximum is five years ahead, moved to the last
     * day of that month. For example, the 10th of a 30-day month advances 20 days to the 30th.
     * Weekends are left enabled and no days are blocked.
     */
    public void setCalendarSettings(){
        Calendar calMin = Calendar.getInstance();
        int dataCal = Calendar.DAY_OF_MONTH,
            dataVal = 0;

        calMin.add(dataCal, Integer.parseInt(ListaPeriodicidadeVal[posPeriodicidadeSelected].replace("d", "").replace("m", "").replace("a", "")) > 0 ? dataVal : -1);
        calMin.set(Calendar.HOUR_OF_DAY, 0);

        Calendar calMax = Calendar.getInstance();
        calMax.add(Calendar.YEAR, 5);
        calMax.add(Calendar.DAY_OF_MONTH, calMax.getActualMaximum(Calendar.DAY_OF_MONTH)-calMax.get(Calendar.DAY_OF_MONTH));

        CalendarioOperacoesOut calOut = new CalendarioOperacoesOut();
        calOut.setDataMinima(calMin.getTime());
        calOut.setDataMaxima(calMax.getTime());
        calOut.setIndicadorFimSemanaIndisponiveis(false);
        calOut.setListaDiasIndesponiveis(new ArrayList<Date>());
        mCalendarioOperacoesOut = calOut;
    }
    public void setPeriodicidadeVisibility(int visibility){
        findViewById(R.id.transf_periodicidade_label).setVisibility(visibility);
        findViewById(R.id.transferencias_periodicidade_button).setVisibility(visibility);
    }

    /**
     * Shows date in the transaction field and stores it in both mSelectedDate and date. Dates
     * after the threshold get the date message view with the configured visibility. The threshold
     * is the calendar GeneralUtils derives from the session date, plus one day minus one minute;
     * anything else hides the message.
     */
    private void setCurrentDate(Date date){
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(date);
        mTransactionDate.setText(GeneralUtils.getDateString(cal));
        mSelectedDate = date;
        this.date=date;

        Calendar auxidx = GeneralUtils.getDefaultCalendarDate((SessionCache.getCurrentDate()));
        // Adding to DAY_OF_WEEK moves the date forward one day, like DAY_OF_MONTH.
        auxidx.add(Calendar.DAY_OF_WEEK,1);
        auxidx.add(Calendar.MINUTE,-1);

        if (date.after(auxidx.getTime())) {
            findViewById(R.id.transferencia_data_mensagem).setVisibility(mDataMensagemVisibiity);
        } else {
            findViewById(R.id.transferencia_data_mensagem).setVisibility(View.GONE);
        }
    }

    /**
     * Código da periodicidade selecionada
     * @return Codigo
     */
    public String getCodigoPeriodicidadeSelected(){
        return ListaPeriodicidadeCod[posPeriodicidadeSelected];
    }

    /**
     * Intervalo da periodicidade selecionada
     * @return Validade
     */
    public String getValidadePeriodicidadeSelected(){
        return ListaPeriodicidadeVal[posPeriodicidadeSelected];
    }

    /**
     * Número de operaçoes
     * @return int número de operaçoes
     */
    public int getNumberOperations(){
        // An empty field counts as zero operations.
        return mDataNAgendamentosEdit.getText().toString().equals("")?0:Integer.parseInt(mDataNAgendamentosEdit.getText().toString());
    }

    /**
     * Data da operaçao actual
     * @return Date
     */
    public Date getDate(){
        return date;
    }

    /**
     * Data da ultima operaçao
     * @return Date
     */
    public Date getLastAgendamentoDate(){
        return LastAgendamentoDate;
    }

    /**
     * Retorna a periodicidade selecionada
     * @return string
     */
    public String getPeriodicidade(){
        return ListaPeriodicidade[posPeriodicidadeSelected];
    }

    /**
     * Indica se a periodicidade está ou não selecionada
     * @return boolean
     */
    public boolean isPeriodicidadeSelected(){
        // False only for index 0 while all seven periodicities are present. After removeItem
        // shortens the list, every index counts as periodic.
        return !(posPeriodicidadeSelected<=0 && ListaPeriodicidade.length>=7);
    }

    /**
     * Marks input as erroneous when one is given, and builds the message from the two label keys
     * resolved through Literals.
     */
    public ErrorMessage createError(String errorCode, String labelName, CGDEditText input) {
        final Context context = getContext();
        String errorLabel = Literals.getLabel(context, labelName);
        final String errorMsg = Literals.getLabel(context, errorCode);

        if (input != null) {
            input.setContainsError(true);
        }

        return new ErrorMessage(errorLabel, errorMsg);
    }

    /**
     * Validates the schedule and stores the result for getErrorMessage. A last date equal to the
     * first date is an error. With a periodicity and a non-zero count, the last operation date
     * (first date plus interval times count minus one, at hour 0) may not pass first date plus
     * five years, and the count must be at least 2. For example, weekly with 300 operations spans
     * 2093 days, beyond five years, and fails.
     */
    public boolean hasErrorMessage(){
        errorMessage = null;
        if(LastAgendamentoDate!=null && date!=null && LastAgendamentoDate.equals(date)) {
            errorMessage = new ErrorMessage(Literals.getLabel(getContext(),"transferencias.erroragendamento.data"), "");
        }else{
            // An empty count, for example after a last date was picked in the calendar, skips the
            // span check entirely.
            if (isPeriodicidadeSelected() && getNumberOperations()!=0){
                Calendar calFinal = GregorianCalendar.getInstance();
                int dataInc = Calendar.DAY_OF_MONTH;
                if(getValidadePeriodicidadeSelected().endsWith("m"))
                    dataInc = Calendar.MONTH;
                else if(getValidadePeriodicidadeSelected().endsWith("a"))
                    dataInc = Calendar.YEAR;

                calFinal.setTime(mSelectedDate);
                calFinal.add(dataInc, Integer.parseInt(ListaPeriodicidadeVal[posPeriodicidadeSelected].replace("d", "").replace("m", "").replace("a", "")) * (Integer.parseInt(mDataNAgendamentosEdit.getText().toString()) - 1));
                calFinal.set(Calendar.HOUR_OF_DAY, 0);

                Calendar calFromDpp = GregorianCalendar.getInstance();
                calFromDpp.setTime(mSelectedDate);
                calFromDpp.add(Calendar.YEAR,5);
                calFromDpp.set(Calendar.HOUR_OF_DAY, 0);


                if(calFinal.compareTo(calFromDpp)>0 || getNumberOperations()<2){
                    errorMessage = createError("transferencias.label.periodicidadeerror","",(CGDEditText)mDataNAgendamentosEdit);
                }else{
                    errorMessage = null;
                }

            }else{
                errorMessage = null;
            }
        }
        return (errorMessage!=null);
    }

    /**
     * Mensagem de erro
     * @return ErrorMessage
     */
    public ErrorMessage getErrorMessage(){
        return errorMessage;
    }

    /**
     * Single-choice list of the current labels with the selected entry checked. Tapping an entry
     * runs itemSelectedListener, which must dismiss the dialog itself; the negative button only
     * closes it.
     */
    private void launchDialogPeriodicidade(DialogInterface.OnClickListener itemSelectedListener) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle("Periodicidade");
        alertDialogBuilder.setSingleChoiceItems(ListaPeriodicidade, posPeriodicidadeSelected, itemSelectedListener);
        alertDialogBuilder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Order matters here. LoadPeriodicidade restores index and first date without adding a day,
     * and setDataPeriodicidade shows the saved last date unshifted but clears the count. Only then
     * is the count text put back, and setNAgendamentos recomputes the last date from it when
     * non-empty.
     */
    public void restoreViewState(SchedulingOperationsViewState state){
        LoadPeriodicidade(state.posPeriodicidadeSelected, state.date, false);
        setDataPeriodicidade(state.selectedPeriodicidadeDate,false);
        mDataNAgendamentosEdit.setText(state.nAgendamentos);
        setNAgendamentos();
    }

    /**
     * Captures the first date, periodicity index, raw count text and last date, which
     * restoreViewState reapplies in that dependency order.
     */
    public SchedulingOperationsViewState saveState(){
        SchedulingOperationsViewState vs = new SchedulingOperationsViewState();
        vs.date = date;
        vs.posPeriodicidadeSelected = posPeriodicidadeSelected;
        vs.nAgendamentos =((EditText)findViewById(R.id.transferencia_nagendamentos_edittext)).getText().toString();
        vs.selectedPeriodicidadeDate = LastAgendamentoDate;
        return vs;

    }

    public void setDataPrimeiroAgendamentoLabel(String strLabel)
    {
       mDataPrimeiroAgendamentoLabelValue = strLabel;
    }

    /**
     * Sets the title text of the last-date row; setDataPeriodicidade and setNAgendamentos later
     * change only its drawable.
     */
    public void setDataUltimoAgendamentoLabel(String strLabel)
    {
        ((CGDTextView) findViewById(R.id.transferencia_calendarPeriodicidade_title)).setText(strLabel);
    }

    public void setDataMensagemVisibiity(int _mDataIndisponivelVisibiity)
    {
        mDataMensagemVisibiity =_mDataIndisponivelVisibiity;
    }

    /**
     * Resets to index 0 from the session date; with the full list that is a single operation with
     * no last date.
     */
    public void cleanAgendamento(){
        LoadPeriodicidade(0, SessionCache.getCurrentDate(),true);
    }

    /**
     * Removes index pos from all three arrays together so they stay parallel. removeElement drops
     * the first equal value, which is that index because each array's values are distinct.
     * posPeriodicidadeSelected is left unchanged.
     */
    public void removeItem(int pos){
        ListaPeriodicidade = ArrayUtils.removeElement(ListaPeriodicidade, ListaPeriodicidade[pos]);
        ListaPeriodicidadeVal = ArrayUtils.removeElement(ListaPeriodicidadeVal, ListaPeriodicidadeVal[pos]);
        ListaPeriodicidadeCod = ArrayUtils.removeElement(ListaPeriodicidadeCod, ListaPeriodicidadeCod[pos]);
    }
}
