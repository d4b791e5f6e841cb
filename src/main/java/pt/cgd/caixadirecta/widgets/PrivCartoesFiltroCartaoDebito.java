/*
 * Debit card variant of the filter panel. It reuses the credit panel's fields and search handler
 * but swaps in its own layout and its own FiltroMovimentosCartaoDebito. There are two movement
 * types: an ordered-account section with a single start-date picker, and a low-value form of
 * payment origin plus date, loaded by one server task and cached in the filter. In the debit flow
 * shown here, onFiltroChanged is reached only through the inherited search button handler.
 * getFilter is overridden so that handler sends the debit filter.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.OrigensPagamentosBaixoValorOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.CartoesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.DropDownDatePickerWrapper;
import pt.cgd.caixadirecta.models.DropDownWrapper;
import pt.cgd.caixadirecta.models.FiltroMovimentosCartao;
import pt.cgd.caixadirecta.models.FiltroMovimentosCartaoDebito;
import pt.cgd.caixadirecta.ui.DatePicker;
import pt.cgd.caixadirecta.ui.MultiDropDownBoxForm;
import pt.cgd.caixadirecta.ui.SinglePickListWidget;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;

public class PrivCartoesFiltroCartaoDebito extends PrivCartoesFiltroCartaoCredito {
    /**
     * Hides the parent's mFiltro; methods declared in this class read this field, while the
     * parent's methods and its own pick handler still read the parent's field.
     */
    private FiltroMovimentosCartaoDebito mFiltro;
    private DatePicker mContaOrdemFiltro;

    /**
     * Subclass field initializers run after super returns and before init, so this listener exists
     * when init registers it on the debit picker.
     */
    SinglePickListWidget.OptionPickedListener mTipoMovimentoPickedListener = new SinglePickListWidget.OptionPickedListener() {
        @Override
        public void onOptionPickedListener(int optionPosition, String optionTitle) {
            // The index is saved first, then the option text is matched against the two debit
            // literals; other options change nothing.
            mFiltro.setTipoMovimentoSelected(optionPosition);
            if (mFiltro.getTiposMovimento().get(optionPosition).equals(mFiltro.getContaOrdemLiteral()))
                showFiltroContaOrdem();
            else if (mFiltro.getTiposMovimento().get(optionPosition).equals(mFiltro.getBaixovalorLiteral()))
                showFiltroBaixoValor();
        }
    };

    /**
     * super runs the parent's own private init, inflating the credit layout. init then replaces
     * the view and widgets, the search wrapper among them, with the debit layout's.
     */
    public PrivCartoesFiltroCartaoDebito(Context context){
        super(context);
        init(context);
    }

    private void init(Context context) {
        // mContext is not set here because the parent's init has already stored it.
        mThisView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_privcartoes_cartaodebito_movimentos_filtro, null, false);

        mProgress = mThisView.findViewById(R.id.progress);

        mTipoMovimentoSinglePicker = (SinglePickListWidget) mThisView.findViewById(R.id.movimentos_tipo_movimento);
        mTipoMovimentoSinglePicker.setOnOptionPickedListener(mTipoMovimentoPickedListener);

        mContaOrdemFiltro = (DatePicker) mThisView.findViewById(R.id.movimentos_contasdordem);

        mBaixoValorFiltro = (MultiDropDownBoxForm) mThisView.findViewById(R.id.movimentos_baixovalor);

        mPesquisar = (Button) mThisView.findViewById(R.id.button_pesquisar);

        mPesquisarWrapper = mThisView.findViewById(R.id.pesquisar_wrapper);

        // The inherited click handler calls getFilter, which this class overrides to return the
        // debit filter.
        mPesquisar.setOnClickListener(mPesquisarOnClickListener);
    }

    /**
     * One server task is needed here, so no completion counter is used; the search area is hidden
     * first and shown again from the cached branch or after filling.
     */
    private void showFiltroBaixoValor() {
        mPesquisarWrapper.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
        // A null cached list means the form was never built for this filter; fillFiltrosBaixoValor
        // stores it for later selections.
        if(mFiltro.getmDropDowsBaixoValor() == null) {
            ViewTaskManager.launchTask(CartoesViewModel.getOrigensPagamentosBaixoValor(
                    new ServerResponseListener() {
                        @Override
                        public void taskDone(GenericServerResponse response) {
                            Object resultOut = GeneralUtils.handleResponse(response, null, mContext);
                            if(resultOut != null) {
                                OrigensPagamentosBaixoValorOut data = (OrigensPagamentosBaixoValorOut) resultOut;
                                if(mFiltro != null)
                                    mFiltro.setValuesListOrigensPagamentos(data.getTiposOrigensPagamentosBaixoValor());
                                // Runs only when handleResponse yields a result; otherwise
                                // progress stays visible and search stays hidden.
                                fillFiltrosBaixoValor();
                            }
                        }
                    }
            ), ViewTaskManager.ViewTaskManagerEnum.OrigensPagamentosBaixoValorTask);
        } else {
            mBaixoValorFiltro.setDropDownList(mFiltro.getmDropDowsBaixoValor());
            mProgress.setVisibility(View.GONE);
            mPesquisarWrapper.setVisibility(View.VISIBLE);
        }
        mBaixoValorFiltro.setVisibility(View.VISIBLE);
        mContaOrdemFiltro.setVisibility(View.GONE);
    }

    private void showFiltroContaOrdem(){
        mContaOrdemFiltro.setContainerView(LayoutUtils.getDecorView(mContext));
        mContaOrdemFiltro.setCurrentDate(mFiltro.getContaOrdemDateSelected());
        // The picker is bounded by the filter's minimum date for ordered-account movements and by
        // the session's current date.
        mContaOrdemFiltro.setCalendarLimits(mFiltro.getMovimentosContaOrdemDataMinima(), SessionCache.getCurrentDate());
        mContaOrdemFiltro.setLabel(
                Literals.getLabel(
                        mContext,
                        "cartoes.consultaSaldosMovimentosCartoes.consultaMovimentos.label.desde"));
        mContaOrdemFiltro.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(Date dateSelected) {
                // Only the filter is updated; the chosen date is sent when the search button is
                // pressed.
                mFiltro.setContaOrdemDateSelected(dateSelected);
            }
        });
        mContaOrdemFiltro.setVisibility(View.VISIBLE);
        mBaixoValorFiltro.setVisibility(View.GONE);
        mProgress.setVisibility(View.GONE);
        mPesquisarWrapper.setVisibility(View.VISIBLE);
    }

    /**
     * Builds two drop-downs, payment origin and date, caches them in the filter, and ends the
     * loading state without notifying the listener.
     */
    private void fillFiltrosBaixoValor() {
        List<DropDownWrapper> listDropDownWrapper = new ArrayList<>();

        DropDownWrapper origemPagamentoDropDown = new DropDownWrapper();
        origemPagamentoDropDown.setTitle(mFiltro.getOrigemLiteral());
        origemPagamentoDropDown.setListObjects(mFiltro.getListOrigensPagamentos());
        listDropDownWrapper.add(origemPagamentoDropDown);

        DropDownDatePickerWrapper dataDropDown = new DropDownDatePickerWrapper();
        dataDropDown.setTitle(mFiltro.getDataLiteral());
        // The date field reuses the ordered-account minimum and initial dates, so both debit
        // sections share the same date range.
        dataDropDown.setMinDate(mFiltro.getMovimentosContaOrdemDataMinima());
        dataDropDown.setMaxDate(SessionCache.getCurrentDate());
        dataDropDown.setSelectedDate(mFiltro.getMovimentosContaOrdemDataInicial());
        listDropDownWrapper.add(dataDropDown);

        mBaixoValorFiltro.setDropDownList(listDropDownWrapper);
        mFiltro.setmDropDowsBixoValor(listDropDownWrapper);
        mProgress.setVisibility(View.GONE);
        mPesquisarWrapper.setVisibility(View.VISIBLE);
    }

    /**
     * An overload, not an override, since the parameter type differs; the selected index must lie
     * within getTiposMovimento(), or the lookups throw.
     */
    public void setFiltro(FiltroMovimentosCartaoDebito filtro) {
        mFiltro = filtro;
        mTipoMovimentoSinglePicker.setOptionsList(mFiltro.getTiposMovimento(), mFiltro.getTipoMovimentoSelected());
        if(mFiltro.getTiposMovimento().get(mFiltro.getTipoMovimentoSelected()).equals(mFiltro.getContaOrdemLiteral()))
            showFiltroContaOrdem();
        else if(mFiltro.getTiposMovimento().get(mFiltro.getTipoMovimentoSelected()).equals(mFiltro.getBaixovalorLiteral()))
            showFiltroBaixoValor();
    }

    @Override
    protected FiltroMovimentosCartao getFilter() {
        return mFiltro;
    }
}
