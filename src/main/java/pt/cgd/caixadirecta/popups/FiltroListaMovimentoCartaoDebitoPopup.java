/*
 * Debit-card version of the movement filter popup. It reuses the credit popup's base fields,
 * animations, positioning and search flow, but it inflates its own layout and keeps its own
 * FiltroMovimentosCartaoDebito. Two movement types are handled: a single "since" date picker, and
 * a low-value form built from one server call. Picks go straight into the debit filter, which also
 * caches the built low-value form. Because getFilter is overridden, the inherited search button
 * hands this debit filter to the listener.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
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

public class FiltroListaMovimentoCartaoDebitoPopup extends FiltroListaMovimentoCartaoCreditoPopup {

    /**
     * Date picker shown by showFiltroContaOrdem. It takes the place of the credit popup's
     * statement drop-down.
     */
    private DatePicker mContaOrdemFiltro;
    /**
     * Hides the superclass field of the same name. Code in this class and the overriding getFilter
     * read this one, while inherited code that reads mFiltro directly sees the superclass field.
     */
    private FiltroMovimentosCartaoDebito mFiltro;


    public FiltroListaMovimentoCartaoDebitoPopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public FiltroListaMovimentoCartaoDebitoPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FiltroListaMovimentoCartaoDebitoPopup(Context context) {
        super(context);
        init(context);
    }

    /**
     * Runs after the superclass init and inflates the debit layout in place of the credit one, the
     * search wrapper included. Fields not reassigned here, such as thisPopupView, keep the values
     * the superclass init set.
     */
    private void init(Context context) {
        mThisView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_privcartoes_cartaodebito_movimentos_filtro,null, false);
        mThisView.findViewById(R.id.back).setOnClickListener(this);
        mThisView.findViewById(R.id.movimentos_title).setOnClickListener(this);
        mProgress = mThisView.findViewById(R.id.progress);
        mTipoMovimentoSinglePicker = ((SinglePickListWidget) mThisView.findViewById(R.id.movimentos_tipo_movimento));
        // Here mTipoMovimentoPickedListener resolves to this class's field, which is already
        // initialised because subclass field initialisers run before this constructor body. The
        // superclass listener set during the superclass init is therefore replaced.
        mTipoMovimentoSinglePicker.setOnOptionPickedListener(mTipoMovimentoPickedListener);
        this.mContaOrdemFiltro = ((DatePicker) mThisView.findViewById(R.id.movimentos_contasdordem));
        this.mBaixoValorFiltro = ((MultiDropDownBoxForm) mThisView.findViewById(R.id.movimentos_baixovalor));
        this.mPesquisar = ((Button) mThisView.findViewById(R.id.button_pesquisar));
        this.mPesquisarWrapper = mThisView.findViewById(R.id.pesquisar_wrapper);
        // mPesquisarOnClickListener is the inherited search listener, now attached to the button
        // of the new layout.
        this.mPesquisar.setOnClickListener(mPesquisarOnClickListener);
    }

    /**
     * Only two types are mapped here. A label that matches neither literal stores the index but
     * leaves the visible section unchanged.
     */
    SinglePickListWidget.OptionPickedListener mTipoMovimentoPickedListener = new SinglePickListWidget.OptionPickedListener() {
        @Override
        public void onOptionPickedListener(int position, String object) {
            mFiltro.setTipoMovimentoSelected(position);
            if(mFiltro.getTiposMovimento().get(position).equals(mFiltro.getContaOrdemLiteral())) {
                showFiltroContaOrdem();
            } else if(mFiltro.getTiposMovimento().get(position).equals(mFiltro.getBaixovalorLiteral())){
                showFiltroBaixoValor();
            }
        }
    };

    /**
     * Unlike the credit version, this needs only one request, so its callback builds the form
     * directly without a counter. The search button is hidden first and shown again once the form
     * is ready, either from the cache or after the response. If handleResponse yields null, the
     * button stays hidden.
     */
    private void showFiltroBaixoValor() {

        mPesquisarWrapper.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
        if(this.mFiltro.getmDropDowsBaixoValor() == null) {
            ViewTaskManager.launchTask(CartoesViewModel.getOrigensPagamentosBaixoValor(new ServerResponseListener() {

                                @Override
                                public void taskDone(GenericServerResponse result) {
                                    Object resultOut = GeneralUtils.handleResponse(result,null, getContext());
                                    if(resultOut != null) {
                                        OrigensPagamentosBaixoValorOut origensPagamentosBaixoValor = (OrigensPagamentosBaixoValorOut) resultOut;
                                        if (mFiltro != null)
                                            mFiltro.setValuesListOrigensPagamentos(origensPagamentosBaixoValor.getTiposOrigensPagamentosBaixoValor());
                                        fillFiltrosBaixoValor();
                                    }
                                }
                            })
                    , ViewTaskManager.ViewTaskManagerEnum.OrigensPagamentosBaixoValorTask);
        } else {
            this.mBaixoValorFiltro.setDropDownList(this.mFiltro.getmDropDowsBaixoValor());
            mProgress.setVisibility(View.GONE);
            mPesquisarWrapper.setVisibility(View.VISIBLE);
        }

        this.mBaixoValorFiltro.setVisibility(View.VISIBLE);
        this.mContaOrdemFiltro.setVisibility(View.GONE);

    }

    private void showFiltroContaOrdem() {
        // Reconfigures the picker from the filter on each visit. It sets the stored date, limits
        // from the filter's minimum date to the session's current date, and a listener that writes
        // each picked date back into the filter.
        this.mContaOrdemFiltro.setContainerView(LayoutUtils.getDecorView(getContext()));
        this.mContaOrdemFiltro.setCurrentDate(mFiltro.getContaOrdemDateSelected());
        this.mContaOrdemFiltro.setCalendarLimits(mFiltro.getMovimentosContaOrdemDataMinima(), SessionCache.getCurrentDate());
        this.mContaOrdemFiltro.setLabel(Literals.getLabel(getContext(),"cartoes.consultaSaldosMovimentosCartoes.consultaMovimentos.label.desde"));
        this.mContaOrdemFiltro.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(Date date) {
                mFiltro.setContaOrdemDateSelected(date);
            }
        });
        this.mContaOrdemFiltro.setVisibility(View.VISIBLE);
        this.mBaixoValorFiltro.setVisibility(View.GONE);
        mProgress.setVisibility(View.GONE);
        mPesquisarWrapper.setVisibility(View.VISIBLE);

    }

    /**
     * Builds two fields, origin and date, with no card list. The date field is bounded and preset
     * from the conta-ordem dates, and the list is cached in the filter for later visits.
     */
    private void fillFiltrosBaixoValor() {
        List<DropDownWrapper> dropDownList = new ArrayList<DropDownWrapper>();
        DropDownWrapper origemDropDown = new DropDownWrapper();
        origemDropDown.setTitle(mFiltro.getOrigemLiteral());
        origemDropDown.setListObjects(mFiltro.getListOrigensPagamentos());
        dropDownList.add(origemDropDown);
        DropDownDatePickerWrapper dataDropDown = new DropDownDatePickerWrapper();
        dataDropDown.setTitle(mFiltro.getDataLiteral());
        dataDropDown.setMinDate(mFiltro.getMovimentosContaOrdemDataMinima());
        dataDropDown.setMaxDate(SessionCache.getCurrentDate());
        dataDropDown.setSelectedDate(mFiltro.getMovimentosContaOrdemDataInicial());
        dropDownList.add(dataDropDown);
        mBaixoValorFiltro.setDropDownList(dropDownList);

        this.mFiltro.setmDropDowsBixoValor(dropDownList);
        mProgress.setVisibility(View.GONE);
        mPesquisarWrapper.setVisibility(View.VISIBLE);
    }

    /**
     * This is an overload, not an override, of the credit setFiltro, because the parameter type
     * differs; this one sets the debit filter field. The saved type index must be within the type
     * list.
     */
    public void setFiltro(FiltroMovimentosCartaoDebito filtroMovimentoCartao) {
        this.mFiltro = filtroMovimentoCartao;
        this.mTipoMovimentoSinglePicker.setOptionsList(mFiltro.getTiposMovimento(),mFiltro.getTipoMovimentoSelected());
        if(mFiltro.getTiposMovimento().get(mFiltro.getTipoMovimentoSelected()).equals(mFiltro.getContaOrdemLiteral())) {
            showFiltroContaOrdem();
        } else if(mFiltro.getTiposMovimento().get(mFiltro.getTipoMovimentoSelected()).equals(mFiltro.getBaixovalorLiteral())){
            showFiltroBaixoValor();
        }
    }

    @Override
    protected FiltroMovimentosCartao getFilter(){

        return mFiltro;

    }
}
