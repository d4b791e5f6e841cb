/*
 * Builds the filter panel for credit card movements. A picker of movement types sits on top, and
 * below it one section is shown per type: a statement drop-down for the card account, a
 * three-field form for low-value movements, or only the search button. setFiltro must run before
 * any pick, because the pick handler and the show methods dereference the shared
 * FiltroMovimentosCartaoCredito. Choices are written into that object, and the panel only shows or
 * hides views around it. The low-value form is loaded by two server tasks joined through a
 * counter, built once, and cached in the filter. Changes are reported through
 * OnMovimentosdCartaoFiltroChangedListener, which receives that same filter object.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DadosEcranBaixoValorOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.OrigensPagamentosBaixoValorOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.CartoesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.DropDownDatePickerWrapper;
import pt.cgd.caixadirecta.models.DropDownWrapper;
import pt.cgd.caixadirecta.models.FiltroMovimentosCartao;
import pt.cgd.caixadirecta.models.FiltroMovimentosCartaoCredito;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.ui.DropDownBoxTwoLabels;
import pt.cgd.caixadirecta.ui.MultiDropDownBoxForm;
import pt.cgd.caixadirecta.ui.SinglePickListWidget;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.views.PrivCartoes;

public class PrivCartoesFiltroCartaoCredito {
    protected MultiDropDownBoxForm mBaixoValorFiltro;
    protected DropDownBoxTwoLabels mContaCartaoFiltro;
    protected SinglePickListWidget mTipoMovimentoSinglePicker;
    protected Button mPesquisar;
    protected Context mContext;
    protected View mThisView;
    /**
     * The filter object shared with the caller; setFiltro assigns it and every selection is stored
     * in it.
     */
    protected FiltroMovimentosCartaoCredito mFiltro;
    /**
     * Optional receiver of the current filter; each call site checks it for null, so the panel
     * works without one.
     */
    protected PrivCartoes.OnMovimentosdCartaoFiltroChangedListener mOnMovimentosdCartaoFiltroChanged;

    protected SinglePickListWidget.OptionPickedListener mTipoMovimentoPickedListener = new SinglePickListWidget.OptionPickedListener() {
        @Override
        public void onOptionPickedListener(int optionPosition, String optionTitle) {
            // The index is stored before branching, so the filter passed to onFiltroChanged
            // already carries the new type.
            mFiltro.setTipoMovimentoSelected(optionPosition);
            // The type is found by comparing the option's text with the filter's literals; an
            // option matching none of them changes neither the views nor the listener.
            if(mFiltro.getTiposMovimento().get(optionPosition).equals(mFiltro.getContaCartaoLiteral())) {
                showFiltroContaCartao();
                // The card account and instalment sections notify at once, while the low-value
                // section notifies only once its drop-downs are ready.
                if(mOnMovimentosdCartaoFiltroChanged != null)
                    mOnMovimentosdCartaoFiltroChanged.onFiltroChanged(getFilter());
            } else if (mFiltro.getTiposMovimento().get(optionPosition).equals(mFiltro.getBaixovalorLiteral())) {
                showFiltroBaixoValor();
            } else if (mFiltro.getTiposMovimento().get(optionPosition).equals(mFiltro.getFraccionadosLiteral())) {
                showFiltroFraccionados();
                if(mOnMovimentosdCartaoFiltroChanged != null)
                    mOnMovimentosdCartaoFiltroChanged.onFiltroChanged(getFilter());
            }
        }
    };

    protected DropDownBox.DropDownListener mContaCartaoFiltroListener = new DropDownBox.DropDownListener() {
        @Override
        public void itemPicked(int indexPicked, Object data) {
        }
    };

    protected View.OnClickListener mPesquisarOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mOnMovimentosdCartaoFiltroChanged != null)
                mOnMovimentosdCartaoFiltroChanged.onFiltroChanged(getFilter());
        }
    };
    protected View mPesquisarWrapper;
    protected int auxTasksCompleted;
    protected View mProgress;

    public PrivCartoesFiltroCartaoCredito(Context context){
        init(context);
    }

    private void init(final Context context) {
        mContext = context;
        // Inflated with no parent and not attached, so the inflated view has no layout params
        // until a container such as the slider adds it.
        mThisView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_privcartoes_cartaocredito_movimentos_filtro, null, false);

        mProgress = mThisView.findViewById(R.id.progress);
        mTipoMovimentoSinglePicker = (SinglePickListWidget) mThisView.findViewById(R.id.movimentos_tipo_movimento);
        mTipoMovimentoSinglePicker.setOnOptionPickedListener(mTipoMovimentoPickedListener);

        mContaCartaoFiltro = (DropDownBoxTwoLabels) mThisView.findViewById(R.id.movimentos_contacartao);

        mBaixoValorFiltro = (MultiDropDownBoxForm) mThisView.findViewById(R.id.movimentos_baixovalor);

        mPesquisar = (Button) mThisView.findViewById(R.id.button_pesquisar);

        mPesquisarWrapper = mThisView.findViewById(R.id.pesquisar_wrapper);

        mPesquisar.setOnClickListener(mPesquisarOnClickListener);
        // The search button area starts visible; the show methods hide or show it per section.
        mPesquisarWrapper.setVisibility(View.VISIBLE);
    }

    protected void showFiltroFraccionados() {
        mContaCartaoFiltro.setVisibility(View.GONE);
        mBaixoValorFiltro.setVisibility(View.GONE);
        mProgress.setVisibility(View.GONE);
        // The search area is hidden only on tablets; on phones it keeps whatever visibility the
        // previous section left.
        if(LayoutUtils.isTablet(mContext))
            mPesquisarWrapper.setVisibility(View.GONE);
    }

    /**
     * Shows the low-value form, loading it from the server on first use for the current filter
     * object, or reusing the drop-downs cached in the filter.
     */
    private void showFiltroBaixoValor() {
        mProgress.setVisibility(View.VISIBLE);
        // A null list means the form was never built for this filter; fillFiltrosBaixoValor stores
        // the list, so later selections take the cached branch with no server calls.
        if(mFiltro.getmDropDowsBaixoValor() == null) {
            // Two tasks are launched and may finish in either order. Each successful one adds 1,
            // and whichever brings the count to 2 builds the form. The counter is reset only here,
            // before a new pair is launched.
            auxTasksCompleted = 0;
            // The search area stays hidden until the form is filled. If either response is handled
            // as null, or its list is null, the count never reaches 2, so progress stays visible
            // and search stays hidden.
            mPesquisarWrapper.setVisibility(View.GONE);
            ViewTaskManager.launchTask(CartoesViewModel.getOrigensPagamentosBaixoValor(
                    new ServerResponseListener() {
                        @Override
                        public void taskDone(GenericServerResponse response) {
                            Object resultOut = GeneralUtils.handleResponse(response, null, mContext);
                            if(resultOut != null) {
                                OrigensPagamentosBaixoValorOut data = (OrigensPagamentosBaixoValorOut) resultOut;
                                if(data.getTiposOrigensPagamentosBaixoValor() != null) {
                                    // The count is raised even when no filter is set, so the join
                                    // still completes.
                                    if(mFiltro != null)
                                        mFiltro.setListValuesOrigensPagamentos(data.getTiposOrigensPagamentosBaixoValor());
                                    auxTasksCompleted++;
                                    if(auxTasksCompleted == 2)
                                        fillFiltrosBaixoValor();
                                }
                            }
                        }
                    }
            ), ViewTaskManager.ViewTaskManagerEnum.OrigensPagamentosBaixoValorTask);
            ViewTaskManager.launchTask(CartoesViewModel.getBaixoValorCartoesCredito(
                        mFiltro.getContaCartao(),
                        new ServerResponseListener() {
                            @Override
                            public void taskDone(GenericServerResponse response) {
                                Object resultOut = GeneralUtils.handleResponse(response, null, mContext);
                                if(resultOut != null) {
                                    DadosEcranBaixoValorOut data = (DadosEcranBaixoValorOut) resultOut;
                                    if(data.getCartoesLista() != null) {
                                        if(mFiltro != null) {
                                            mFiltro.setListValuesCartoesBaixoValor(data.getCartoesLista());
                                            mFiltro.setMovimentosBaixoValorDataInicial(data.getDataInicialPesquisa());
                                            mFiltro.setMovimentosBaixoValorDataMinima(data.getDataMinimaPesquisa());
                                        }
                                        auxTasksCompleted++;
                                        if(auxTasksCompleted == 2)
                                            fillFiltrosBaixoValor();
                                    }
                                }
                            }
                        }
                    ), ViewTaskManager.ViewTaskManagerEnum.BaixoValorCartoesCreditoTask);
        } else {
            // Cached form: it is shown without loading and the listener is told at once, as
            // fillFiltrosBaixoValor does after a load.
            mBaixoValorFiltro.setDropDownList(mFiltro.getmDropDowsBaixoValor());
            mProgress.setVisibility(View.GONE);
            mPesquisarWrapper.setVisibility(View.VISIBLE);
            if(mOnMovimentosdCartaoFiltroChanged != null)
                mOnMovimentosdCartaoFiltroChanged.onFiltroChanged(getFilter());
        }
        // Runs on both branches, so the form is visible, under the progress view, while its data
        // is still loading.
        mBaixoValorFiltro.setVisibility(View.VISIBLE);
        mContaCartaoFiltro.setVisibility(View.GONE);
    }

    private void showFiltroContaCartao(){
        // Fills the statement drop-down with the filter's list and current index; picking only
        // updates extractoSelected, and the change is sent later by the search button or the type
        // picker.
        mContaCartaoFiltro.setListWithObject(
                mFiltro.getListExtractos(),
                mFiltro.getExtractoSelected(),
                new DropDownBox.DropDownListener() {
                    @Override
                    public void itemPicked(int indexPicked, Object data) {
                        mFiltro.setExtractoSelected(indexPicked);
                    }
                });
        mContaCartaoFiltro.setLabel(
                Literals.getLabel(
                        mContext,
                        "cartoes.consultaSaldosMovimentosCartoes.consultaMovimentos.label.extracto"));
        mContaCartaoFiltro.setVisibility(View.VISIBLE);
        mBaixoValorFiltro.setVisibility(View.GONE);
        mProgress.setVisibility(View.GONE);
        mPesquisarWrapper.setVisibility(View.VISIBLE);
    }

    /**
     * Joins both task results into three drop-downs, in the order card, payment origin, and date.
     * The date field is bounded below by the server's minimum date and above by the session's
     * current date, and it starts on the server's initial date.
     */
    private void fillFiltrosBaixoValor(){
        List<DropDownWrapper> listDropDownWrapper = new ArrayList<>();

        DropDownWrapper cartaoDropDown = new DropDownWrapper();
        cartaoDropDown.setTitle(mFiltro.getCartaoLiteral());
        cartaoDropDown.setListObjects(mFiltro.getListCartoesBaixoValor());
        listDropDownWrapper.add(cartaoDropDown);

        DropDownWrapper origemPagamentoDropDown = new DropDownWrapper();
        origemPagamentoDropDown.setTitle(mFiltro.getOrigemLiteral());
        origemPagamentoDropDown.setListObjects(mFiltro.getListOrigensPagamentos());
        listDropDownWrapper.add(origemPagamentoDropDown);

        DropDownDatePickerWrapper dataDropDown = new DropDownDatePickerWrapper();
        dataDropDown.setTitle(mFiltro.getDataLiteral());
        dataDropDown.setMinDate(mFiltro.getMovimentosBaixoValorDataMinima());
        dataDropDown.setMaxDate(SessionCache.getCurrentDate());
        dataDropDown.setSelectedDate(mFiltro.getMovimentosBaixoValorDataInicial());
        listDropDownWrapper.add(dataDropDown);

        mBaixoValorFiltro.setDropDownList(listDropDownWrapper);
        // Cached in the filter, so the next selection of this type reuses these wrappers,
        // including any choices made in them.
        mFiltro.setmDropDowsBixoValor(listDropDownWrapper);
        mProgress.setVisibility(View.GONE);
        mPesquisarWrapper.setVisibility(View.VISIBLE);
        if(mOnMovimentosdCartaoFiltroChanged != null)
            mOnMovimentosdCartaoFiltroChanged.onFiltroChanged(getFilter());
    }

    /**
     * The selected index must lie within getTiposMovimento(), or the lookups below throw; unlike a
     * pick, only the low-value path notifies the listener here, through the cached branch or after
     * loading.
     */
    protected void setFiltro(FiltroMovimentosCartaoCredito filtro) {
        mFiltro = filtro;
        mTipoMovimentoSinglePicker.setOptionsList(mFiltro.getTiposMovimento(), mFiltro.getTipoMovimentoSelected());
        if(mFiltro.getTiposMovimento().get(mFiltro.getTipoMovimentoSelected()).equals(mFiltro.getContaCartaoLiteral()))
            showFiltroContaCartao();
        else if(mFiltro.getTiposMovimento().get(mFiltro.getTipoMovimentoSelected()).equals(mFiltro.getBaixovalorLiteral()))
            showFiltroBaixoValor();
        else if(mFiltro.getTiposMovimento().get(mFiltro.getTipoMovimentoSelected()).equals(mFiltro.getFraccionadosLiteral()))
            showFiltroFraccionados();
    }

    public void setOnMovimentosdCartaoFiltroChanged(PrivCartoes.OnMovimentosdCartaoFiltroChangedListener onMovimentosdCartaoFiltroChanged) {
        mOnMovimentosdCartaoFiltroChanged = onMovimentosdCartaoFiltroChanged;
    }

    public View getView(){
        return mThisView;
    }

    /**
     * Returned as the base filter type; the debit subclass overrides this so the inherited search
     * handler reports its own filter.
     */
    protected FiltroMovimentosCartao getFilter() {
        return mFiltro;
    }
}
