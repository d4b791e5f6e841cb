/*
 * Shows a debit card account's movements for one date in a single list without paging. setFiltro
 * must come before setContaCartao, which takes the filter's selected date or, when none is
 * selected, its initial date. That date is formatted with the session's service date format and
 * the movements are requested through ViewTaskManager. The response fills the adapter or shows the
 * no-data text, and a LayoutUtils loading indicator covers the request. The filter button opens a
 * debit filter popup whose changes go to the registered listener without a reload here.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Date;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.MovimentosContaCartaoAdapter;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.ContaCartao;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DadosCartoesMovimentosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.MovimentosContaCartaoOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.CartoesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.FiltroMovimentosCartao;
import pt.cgd.caixadirecta.models.FiltroMovimentosCartaoDebito;
import pt.cgd.caixadirecta.popups.FiltroListaMovimentoCartaoDebitoPopup;
import pt.cgd.caixadirecta.ui.DropDownBoxTwoLabels;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.views.PrivCartoes;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivCartoesDebitoMovimentosCartao extends PrivSliderWidget {

    private View mThisView;
    private Context mContext;
    private ViewGroup mParentForPopup;
    private boolean mShowingPopup;
    private DropDownBoxTwoLabels mFitroButton;
    private TextView mCartaoName;
    private ListView listViewMovimentos;

    private MovimentosContaCartaoAdapter mAdapterMovimentos;
    /**
     * Read by setContaCartao for the date, so it must be set first.
     */
    private FiltroMovimentosCartaoDebito mFiltro;

    /**
     * Progress view from the layout; only its alpha is changed.
     */
    private View mProgress;
    private View mNoData;
    PrivCartoes.OnMovimentosdCartaoFiltroChangedListener mOnMovimentosdCartaoFiltroChanged;
    View.OnClickListener mFiltroOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {


            FiltroListaMovimentoCartaoDebitoPopup filtroListaMovimentoCartaoPopup = new FiltroListaMovimentoCartaoDebitoPopup(mThisView.getContext());
            filtroListaMovimentoCartaoPopup.setParent(mParentForPopup);
            filtroListaMovimentoCartaoPopup.setFiltro(mFiltro);
            filtroListaMovimentoCartaoPopup.setOnMovimentosdCartaoFiltroChanged(new PrivCartoes.OnMovimentosdCartaoFiltroChangedListener() {

                @Override
                public void onFiltroChanged(FiltroMovimentosCartao filtroMovimentoCartao) {
                    // Forwards the popup's filter unchanged; the listener is not null-checked, so
                    // it must be registered before a change is made.
                    mOnMovimentosdCartaoFiltroChanged.onFiltroChanged(filtroMovimentoCartao);
                }
            });
            filtroListaMovimentoCartaoPopup.show();


        }
    };


    public PrivCartoesDebitoMovimentosCartao(Context context, ViewGroup parent) {
        mContext = context;
        mParentForPopup = parent;
        init();
    }

    private void init() {


        LayoutInflater layout = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no root and not attached here; getView returns it to the caller.
        mThisView = layout.inflate(R.layout.widget_privcartoes_slide_movimentos_cartoes,
                null, false);

        mProgress = mThisView.findViewById(R.id.progress);

        mAdapterMovimentos = new MovimentosContaCartaoAdapter(mContext);
        listViewMovimentos = (ListView) mThisView
                .findViewById(R.id.list_movimentos);


        listViewMovimentos.setAdapter(mAdapterMovimentos);
        listViewMovimentos.setFocusable(false);
        listViewMovimentos.setFocusableInTouchMode(false);
        mFitroButton = (DropDownBoxTwoLabels) mThisView.findViewById(R.id.filtro_button);

        mNoData = (TextView) mThisView.findViewById(R.id.movimento_nodata);
        LayoutUtils.setAlpha(mNoData, 0f);

        mFitroButton.setOnClickListener(mFiltroOnClickListener);

        mCartaoName = (TextView) mThisView.findViewById(R.id.movimento_header_cartao);
        // The card name header is hidden in this widget.
        mCartaoName.setVisibility(View.GONE);

    }


    /**
     * A null argument leaves the list and no-data text as they are; only a present but null or
     * empty list clears the adapter and shows the no-data text. mProgress is faded out in every
     * case.
     */
    private void loadMovimentos(MovimentosContaCartaoOut movimentosContaCartao) {

        if (movimentosContaCartao != null) {
            // Popular o listview de movimentos
            if (movimentosContaCartao.getMovimentosContaCartaoList() != null && movimentosContaCartao.getMovimentosContaCartaoList().size() > 0) {
                LayoutUtils.setAlpha(mNoData, 0f);

                mAdapterMovimentos.setMovimentos(movimentosContaCartao.getMovimentosContaCartaoList());
            } else {
                // Clearing the adapter keeps movements of a previous account or date from staying
                // on screen.
                mAdapterMovimentos.setMovimentos(null);
                LayoutUtils.setAlpha(mNoData, 1f);
            }
        }
        hideLoading();

    }

    public void setContaCartao(ContaCartao contaCartao) {
        // Example: a selected date is used as is; when getContaOrdemDateSelected returns null the
        // request falls back to getMovimentosContaOrdemDataInicial.
        loadDadosMovimentosCartoesTask(contaCartao, mFiltro.getContaOrdemDateSelected() != null ? mFiltro.getContaOrdemDateSelected() : mFiltro.getMovimentosContaOrdemDataInicial());
    }

    public void setFiltro(FiltroMovimentosCartaoDebito filtro) {
        mFiltro = filtro;

        if (mFiltro != null)
            setSearchLabel((String) mFiltro.getTiposMovimento().get(mFiltro.getTipoMovimentoSelected()));
    }

    private void loadDadosMovimentosCartoesTask(ContaCartao contaCartao, Date date) {
        // Shown before launching and hidden in taskDone whether or not a result arrives, since
        // hideLoading sits outside the null check.
        LayoutUtils.showLoading(mContext);
        // The date reaches the server as a string in SessionCache's service date format.
        ViewTaskManager.launchTask(CartoesViewModel.getDadosMovimentosCartoes(contaCartao.getChaveContaCartao(), SessionCache.getServiceDateFormat().format(date), new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {

                // On a null result the list keeps its previous contents.
                Object resultOut = GeneralUtils.handleResponse(result, null, mContext);
                if (resultOut != null) {
                    DadosCartoesMovimentosOut dadosCartoesMovimentos = (DadosCartoesMovimentosOut) resultOut;

                    loadMovimentos(dadosCartoesMovimentos.getMovimentosCartao());
                }
                LayoutUtils.hideLoading(mContext);
            }
        }), ViewTaskManager.ViewTaskManagerEnum.DadosMovimentosCartoesTask);
    }

    private void setSearchLabel(String label) {
        // Only the label is set; the value label is left as it is.
        mFitroButton.setLabel(label);

    }

    private void showLoading() {
        LayoutUtils.setAlpha(mProgress, 1f);
    }

    private void hideLoading() {
        LayoutUtils.setAlpha(mProgress, 0f);
    }

    @Override
    public ViewState saveState() {

        return null;
    }

    @Override
    public void loadState(ViewState viewState) {

    }


    @Override
    public View getView() {
        return mThisView;
    }

    public void setOnMovimentosdCartaoFiltroChanged(PrivCartoes.OnMovimentosdCartaoFiltroChangedListener onMovimentosdCartaoFiltroChanged) {
        this.mOnMovimentosdCartaoFiltroChanged = onMovimentosdCartaoFiltroChanged;
    }

    public void enableFiltro(boolean b) {
        // GONE removes the button from the layout instead of only hiding it.
        if (!b)
            mFitroButton.setVisibility(View.GONE);
        else
            mFitroButton.setVisibility(View.VISIBLE);
    }

}
