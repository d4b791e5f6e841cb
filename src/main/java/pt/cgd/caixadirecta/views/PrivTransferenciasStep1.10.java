package pt.cgd.caixadirecta.views;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.json.JSONObject;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Encargos;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.EncargoOperacao;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.OperacaoFrequenteItemImagem;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.CalendarioOperacoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TransferenciaInternacionalServiceOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Sepa.TransferenciaSepaServiceOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.SimulacaoTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.models.TransactionData;
import pt.cgd.caixadirecta.models.TransactionFormData;
import pt.cgd.caixadirecta.popups.CalendarioPopupView;
import pt.cgd.caixadirecta.popups.CalendarioPopupViewSmartphone;
import pt.cgd.caixadirecta.popups.CondicoesTransferenciaPopupSmartphone;
import pt.cgd.caixadirecta.popups.CondicoesTransferenciaPopupTablet;
import pt.cgd.caixadirecta.popups.CustoOperacaoPopup;
import pt.cgd.caixadirecta.popups.CustoOperacaoPopupSmartphone;
import pt.cgd.caixadirecta.popups.TransferenciasFrequentesPopup;
import pt.cgd.caixadirecta.popups.TransferenciasFrequentesPopupSmartphone;
import pt.cgd.caixadirecta.ui.CGDButton;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;

/**
 * First step of the transfer flow. It opens the saved/frequent transfer picker, the start and end
 * date calendars, the SEPA conditions popup and the cost simulation popup. Each popup has a tablet
 * and a smartphone variant chosen by LayoutUtils.isTablet2.
 */
public class PrivTransferenciasStep1 extends AccountableOperationFirstStepBaseView {

    protected View mFrequentOperationsButton;
    protected List<OperacaoFrequenteItemImagem> mOperacoesFrequentes;
    protected Date mSelectedDate;

    /*****   transf automatica   *****/
    protected int posPeriodicidadeSelected;
    protected int posPaisSelected = 0;
    /**
     * Each entry is a count followed by d (days), m (months) or a (years). Index 0, "0d", means no
     * repetition, which is why callers test posPeriodicidadeSelected > 0.
     */
    protected String ListaPeriodicidadeVal[] = {"0d", "7d", "14d", "1m", "3m", "6m", "1a"};
    protected TransactionData mTransactionInfo;

    /**************** PREFERIDAS ****************/

    private void showAccountPickerPopup(int x, int y, int width, int height) {

        TransferenciasFrequentesPopup popup;
        if (LayoutUtils.isTablet2(mContext)) {
            popup = new TransferenciasFrequentesPopup(mInnerView.getContext());
        } else {
            popup = new TransferenciasFrequentesPopupSmartphone(mInnerView.getContext());
        }
        popup.setOnAccountSelectedListener(new TransferenciasFrequentesPopup.AccountSelectedListener() {
            @Override
            public void accountSelected(TransactionFormData obj, String accountName) {
                ((CGDButton) mFrequentOperationsButton).setText(accountName);
                drawOperacoesFrequentesImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_contas));
                // Picking an account resets the country choice and layout first, so
                // fillInputFields writes the account's data into a fresh form.
                posPaisSelected = 0;

                ResetLayoutInternacionalSepa();

                fillInputFields(obj);
            }

            @Override
            public void frequentTransactionSelected(OperacaoFrequenteItemImagem freqTrans) {
                getOperacaoFrequente(freqTrans);
            }
        });
        popup.setAccountLists(mTargetAccountList, mOperacoesFrequentes, Literals.getLabel(mContext, "transferencias.account.picker.popup.guardadas"));
        popup.show(
                mRootView,
                x,
                y,
                width,
                height - (int) mContext.getResources().getDimension(R.dimen.privhome_left_padding),
                mMainView
        );
    }

    private CalendarioPopupView showCalendar(int x, int y) {
        Context context = mInnerView.getContext();

        CalendarioPopupView calendario;

        if (LayoutUtils.isTablet2(context)) {
            calendario = new CalendarioPopupView(context);
        } else {
            calendario = new CalendarioPopupViewSmartphone(context);
        }

        CalendarioOperacoesOut calSettings = getCalendarSettings();

        Calendar calendar = Calendar.getInstance();

        calendar.setTime(calSettings.getDataMinima());
        // The hour is cleared so the minimum day itself stays selectable even when the minimum
        // carries a time of day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);

        calendario.getCalendarObject().setMinDate(calendar.getTimeInMillis());

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(calSettings.getDataMaxima());
        calendario.getCalendarObject().setMaxDate(calendar2.getTimeInMillis());
        calendario.getCalendarObject().setWeekendDisabled(calSettings.isIndicadorFimSemanaIndisponiveis());

        List<Date> unavailableDays = calSettings.getListaDiasIndesponiveis();

        if (unavailableDays != null && unavailableDays.size() > 0) {
            calendario.getCalendarObject().setDisabledDays(GeneralUtils.dateToCalendarList(unavailableDays));
        }

        calendario.setCalendarListener(new CalendarioPopupView.CalendarListener() {
            @Override
            public void onDateChosen(long date) {
                // Marks that the user picked the date. Selecting a date is the only place in this
                // class that sets the flag.
                dataAlterada = true;
                setCurrentDate(new Date(date));

                // The earliest valid end date depends on the start date, so a repeating transfer's
                // end date is recomputed whenever the start changes.
                if (posPeriodicidadeSelected > 0) {
                    setDataPeriodicidade();
                }
            }
        });

        // The calendar opens on the stored transfer date, or on the minimum date when the stored
        // one is earlier.
        if (mTransactionInfo.date.before(calendar.getTime())){
            calendario.getCalendarObject().setDate(calendar.getTimeInMillis());
        } else {
            calendario.getCalendarObject().setDate(mTransactionInfo.date.getTime());
        }
        calendario.show(mRootView, x, y);

        return calendario;
    }

    private CalendarioPopupView showCalendarPeriodicidade(int x, int y) {
        Context context = mInnerView.getContext();

        CalendarioPopupView calendario;

        if (LayoutUtils.isTablet2(context)) {
            calendario = new CalendarioPopupView(context);
        } else {
            calendario = new CalendarioPopupViewSmartphone(context);
        }

        CalendarioOperacoesOut calSettings = getCalendarSettings();

        Calendar calendar = Calendar.getInstance();

        //data minima é a data selecionada mais um periodo
        int dataInc = Calendar.DAY_OF_MONTH;
        // The unit letter picks the Calendar field to add to. "1a" maps to YEAR +1, and days use
        // DAY_OF_MONTH, which rolls over into the next month.
        if (ListaPeriodicidadeVal[posPeriodicidadeSelected].endsWith("m")) {
            dataInc = Calendar.MONTH;
        } else if (ListaPeriodicidadeVal[posPeriodicidadeSelected].endsWith("a")) {
            dataInc = Calendar.YEAR;
        }

        calendar.setTime(mSelectedDate);
        // The period string is a count plus a unit letter, so "3m" adds 3 months and "14d" adds 14
        // days to the chosen start date. The earliest end date is therefore one period after the
        // start.
        calendar.add(dataInc, Integer.parseInt(ListaPeriodicidadeVal[posPeriodicidadeSelected].replace("d", "").replace("m", "").replace("a", "")));

        // Only the hour is cleared, so the minimum stays on the same calendar day as the computed
        // date.
        calendar.set(Calendar.HOUR_OF_DAY, 0);

        calendario.getCalendarObject().setMinDate(calendar.getTimeInMillis());

        //data maxima é a data selecionada mais 5 anos
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(mSelectedDate);
        // The latest end date is five years after the selected start date.
        calendar2.add(Calendar.YEAR, 5);

        calendario.getCalendarObject().setMaxDate(calendar2.getTimeInMillis());

        calendario.getCalendarObject().setWeekendDisabled(calSettings.isIndicadorFimSemanaIndisponiveis());

        List<Date> unavailableDays = calSettings.getListaDiasIndesponiveis();

        if (unavailableDays != null && unavailableDays.size() > 0) {
            calendario.getCalendarObject().setDisabledDays(GeneralUtils.dateToCalendarList(unavailableDays));
        }

        calendario.setCalendarListener(new CalendarioPopupView.CalendarListener() {
            @Override
            public void onDateChosen(long date) {
                // An end date and a number of occurrences are alternatives. Choosing a date clears
                // the count field and marks the date section as filled.
                mTransactionInfo.LastAgendamentoDate = new Date(date);

                ((TextView) mInnerView.findViewById(R.id.transf_calendarPeriodicidade_date)).setText(GeneralUtils.getDateString(new Date(date)));
                mInnerView.findViewById(R.id.transf_nagendamentos_icon).setVisibility(View.GONE);
                ((CGDTextView) mInnerView.findViewById(R.id.transferencia_calendarPeriodicidade_title)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_check, 0);
                ((EditText) mInnerView.findViewById(R.id.transferencia_nagendamentos_edittext)).setText("");
            }
        });

        // LastAgendamentoDate is dereferenced just below, so it has to be set by this point.
        if (mTransactionInfo.LastAgendamentoDate == null) {
            setDataPeriodicidade();
        }

        // These setHours calls change the Date objects held by mTransactionInfo, not copies. End
        // 01:00 against start 23:00 means an end date on the same day as the start counts as
        // earlier and is discarded. Only an end date on a later day is kept.
        mTransactionInfo.LastAgendamentoDate.setHours(1);
        mTransactionInfo.date.setHours(23);

        //caso a ultima transacção seja anterior à data de inicio, é descartada
        if (mTransactionInfo.date.after(mTransactionInfo.LastAgendamentoDate)) {
            mTransactionInfo.LastAgendamentoDate = null;
        }

        if ((mTransactionInfo.LastAgendamentoDate != null && mTransactionInfo.LastAgendamentoDate.after(calendar2.getTime())) || (mTransactionInfo.LastAgendamentoDate.equals(calendar2.getTime()))) {
            calendario.getCalendarObject().setDate(calendar2.getTimeInMillis());
        } else {
            calendario.getCalendarObject().setDate(mTransactionInfo.LastAgendamentoDate.getTime());
        }
        calendario.show(mRootView, x, y);

        return calendario;
    }

    private void showCondicoesPopup(int x, int y) {
        Context context = mInnerView.getContext();

        CondicoesTransferenciaPopupSmartphone popup;

        if (LayoutUtils.isTablet2(context)) {
            popup = new CondicoesTransferenciaPopupTablet(context);
        } else {
            popup = new CondicoesTransferenciaPopupSmartphone(context);
        }

        popup.setTituloCondicoes(Literals.getLabel(context, "transferencias.condicoessepa.titulo"));
        // The detail label holds several conditions separated by ';', one entry per condition.
        popup.setDetalheCondicoes(Literals.getLabel(context, "transferencias.condicoessepa.detalhe").split(";"));

        popup.show(mRootView, x, y);
    }

    private void showCustosPopup(final int x, final int y) {
        LayoutUtils.showLoading(mInnerView.getContext());

        simulateTransaction(new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {
                // The simulate task is deregistered as soon as its response arrives, before the
                // result is handled.
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.simulateOperationTask);

                Context context = mInnerView.getContext();

                GenericServerResponse outModel = (GenericServerResponse) GeneralUtils.handleCommands(result, mContext);

                // If handleCommands returns null, no popup or error is shown, but loading is still
                // hidden below.
                if (outModel != null) {
                    // An empty message result means the simulation succeeded. Any other text is
                    // shown as an error instead of the popup.
                    if (outModel.getMessageResult().equals("")) {
                        GenericOut auxModel = (GenericOut) outModel.getOutResult();

                        if (auxModel != null) {
                            CustoOperacaoPopup popup;

                            if (LayoutUtils.isTablet2(context)) {
                                popup = new CustoOperacaoPopup(context);
                            } else {
                                popup = new CustoOperacaoPopupSmartphone(context);
                            }

                            // International simulations are converted into a
                            // SimulacaoTransferenciaOut. Each charge is serialized to JSON and
                            // parsed back as Encargos. Amount and original currency come from the
                            // form, and converted currency and exchange rates come from the
                            // response.
                            if (auxModel instanceof TransferenciaInternacionalServiceOut) {
                                TransferenciaInternacionalServiceOut model = (TransferenciaInternacionalServiceOut) auxModel;

                                try {
                                    SimulacaoTransferenciaOut tmpOut = new SimulacaoTransferenciaOut();
                                    tmpOut.setMoedaTotalEncargos(model.getMoedaTotalEncargos());
                                    tmpOut.setMontanteTotalEncargos(new MonetaryValue(model.getMontanteTotalEncargos()));

                                    List<Encargos> listaTmp = new ArrayList<Encargos>();
                                    for (EncargoOperacao e : model.getEncargoList()) {
                                        Encargos eTmp = new Encargos(new JSONObject(GenericJsonSerializer.serialize(e)));
                                        listaTmp.add(eTmp);
                                    }
                                    tmpOut.setEncargos(listaTmp);

                                    tmpOut.setContraValor(new MonetaryValue(model.getContraValor()));
                                    tmpOut.setMontante(((TransactionFormData) mTransactionInfo.formData).amount);
                                    tmpOut.setMoedaOriginal(((TransactionFormData) mTransactionInfo.formData).currency);
                                    tmpOut.setMoeda(model.getMoedaOrigem());

                                    tmpOut.setTaxaCambioCompra(new MonetaryValue(model.getTaxaCambioCompra()));
                                    tmpOut.setTaxaCambioVenda(new MonetaryValue(model.getTaxaCambioVenda()));

                                    popup.setEncargos(tmpOut, mTransactionInfo.transactionType);
                                } catch (Exception ex) {
                                    Log.d(getClass().getName(), "Method showCustosPopup", ex);
                                }
                            } else if (auxModel instanceof TransferenciaSepaServiceOut) {
                                // SEPA responses carry only the charges and their total, with no
                                // exchange rates or counter-value.
                                TransferenciaSepaServiceOut model = (TransferenciaSepaServiceOut) auxModel;

                                try {
                                    SimulacaoTransferenciaOut tmpOut = new SimulacaoTransferenciaOut();
                                    tmpOut.setMoedaTotalEncargos(model.getMoedaTotalEncargos());
                                    tmpOut.setMontanteTotalEncargos(new MonetaryValue(model.getMontanteTotalEncargos()));

                                    List<Encargos> listaTmp = new ArrayList<Encargos>();
                                    for (EncargoOperacao e : model.getEncargoList()) {
                                        Encargos eTmp = new Encargos(new JSONObject(GenericJsonSerializer.serialize(e)));
                                        listaTmp.add(eTmp);
                                    }
                                    tmpOut.setEncargos(listaTmp);

                                    popup.setEncargos(tmpOut, mTransactionInfo.transactionType);
                                } catch (Exception ex) {
                                    Log.d(getClass().getName(), "Method showCustosPopup", ex);
                                }
                            } else {
                                // Any other response type must be a SimulacaoTransferenciaOut,
                                // otherwise this cast throws ClassCastException.
                                SimulacaoTransferenciaOut model = (SimulacaoTransferenciaOut) auxModel;
                                popup.setEncargos(model, mTransactionInfo.transactionType);
                            }

                            popup.show(mRootView, x, y);
                        }
                    } else {
                        mMainView.showError(outModel.getMessageResult());
                    }
                }

                // Reached on every response path, so the loading indicator opened before the
                // request is always closed.
                LayoutUtils.hideLoading(mInnerView.getContext());
            }
        });
    }

    private void showFormError(ErrorMessage string) {
        List<ErrorMessage> errors = new ArrayList<ErrorMessage>();
        errors.add(string);
        showFormErrors(errors);
    }

    private void showFormErrors(List<ErrorMessage> errors) {
        String mainMessage = Literals.getLabel(mInnerView.getContext(), "pt.itsector.message.error");
        mMainView.showErrorMessages(mainMessage, errors);
    }

    private void showFormErrorsSemHeader(List<ErrorMessage> errors) {
        // Only the first error of the list is shown, and an empty list throws
        // IndexOutOfBoundsException.
        showFormError(errors.get(0));
    }
}
