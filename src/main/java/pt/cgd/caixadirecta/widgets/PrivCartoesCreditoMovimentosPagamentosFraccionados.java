/*
 * Shows a card account's split-payment movements in a paged list, loading each page from
 * CartoesViewModel.getFraccionados through ViewTaskManager. setData stores the account and
 * requests the first page while mPageKey is still null. Each response stores the next page key and
 * the last-page flag, and the scroll listener asks for another page once the user nears the end of
 * the list. mIsLoadingMoreMovimentos keeps requests from overlapping: it starts true, so scrolling
 * does nothing until the first response clears it. Tapping a row opens a detail popup with the
 * credit figures from the latest response, and the filter button opens a popup whose changes go to
 * the registered listener.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.MovimentosPagamentoFraccionadoAdapter;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.ContaCartao;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DadosPagFracMovimentosCartoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.PagFracMovimento;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.CartoesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.FiltroMovimentosCartao;
import pt.cgd.caixadirecta.models.FiltroMovimentosCartaoCredito;
import pt.cgd.caixadirecta.popups.DetalheFraccionadosPopup;
import pt.cgd.caixadirecta.popups.FiltroListaMovimentoCartaoCreditoPopup;
import pt.cgd.caixadirecta.ui.DropDownBoxTwoLabels;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.views.PrivCartoes;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivCartoesCreditoMovimentosPagamentosFraccionados extends PrivSliderWidget {

    protected TextView mCartaoName;
    private View mThisView;
    private Context mContext;
    /**
     * Container that the popups attach to; it is not used as the root when the layout is inflated.
     */
    private ViewGroup mParentForPopup;
    private boolean mShowingPopup;
    private DropDownBoxTwoLabels mFitroButton;
    private ListView listViewMovimentos;

    private MovimentosPagamentoFraccionadoAdapter mAdapterMovimentos;
    /**
     * Passed to the filter popup; set only through setFiltro.
     */
    private FiltroMovimentosCartaoCredito mFiltro;

    /**
     * Credit figures from the most recent page response, handed to the detail popup together with
     * the tapped movement.
     */
    private MonetaryValue mCreditoDisponivel;
    private MonetaryValue mCreditoUtilizado;

    private View mProgress;
    private View mNoData;
    PrivCartoes.OnMovimentosdCartaoFiltroChangedListener mOnMovimentosdCartaoFiltroChanged;

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold;

    /**
     * Starts true, so onScroll calls that arrive before the first response start no request.
     */
    private boolean mIsLoadingMoreMovimentos = true;
    /**
     * Set from the latest response; once true, the scroll listener stops asking for pages.
     */
    private boolean mIsLastPage;
    private ContaCartao mContaCartao;

    /**
     * Key returned by the latest response; it is null until then, so the first request sends no
     * key.
     */
    private String[] mPageKey;
    /**
     * Footer row shown under the list while more pages may follow; hidden once the last page is
     * known.
     */
    private View mLoading;

    View.OnClickListener mFiltroOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {


            FiltroListaMovimentoCartaoCreditoPopup filtroListaMovimentoCartaoPopup = new FiltroListaMovimentoCartaoCreditoPopup(mThisView.getContext());
            filtroListaMovimentoCartaoPopup.setParent(mParentForPopup);
            filtroListaMovimentoCartaoPopup.setFiltro(mFiltro);
            filtroListaMovimentoCartaoPopup.setOnMovimentosdCartaoFiltroChanged(new PrivCartoes.OnMovimentosdCartaoFiltroChangedListener() {

                @Override
                public void onFiltroChanged(FiltroMovimentosCartao filtroMovimentoCartao) {
                    // Forwards the popup's filter unchanged; the listener is not null-checked, so
                    // it must be registered through setOnMovimentosdCartaoFiltroChanged before a
                    // change is made.
                    mOnMovimentosdCartaoFiltroChanged.onFiltroChanged(filtroMovimentoCartao);
                }
            });
            filtroListaMovimentoCartaoPopup.show();


        }
    };

    public PrivCartoesCreditoMovimentosPagamentosFraccionados(Context context, ViewGroup parent) {
        mContext = context;
        mParentForPopup = parent;
        init();

    }

    private void init() {


        LayoutInflater layout = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no root and not attached here; getView returns it to the caller.
        mThisView = layout.inflate(R.layout.widget_privcartoes_slide_fraccionados_cartoes,
                null, false);

        mProgress = mThisView.findViewById(R.id.progress);
        mProgress.setVisibility(View.GONE);

        mLoading = layout.inflate(R.layout.layout_loading, null, false);

        mCartaoName = (TextView) mThisView.findViewById(R.id.movimento_header_cartao);
        mAdapterMovimentos = new MovimentosPagamentoFraccionadoAdapter(mContext);

        listViewMovimentos = (ListView) mThisView
                .findViewById(R.id.list_movimentos);
        // Added before setAdapter, which older Android versions require for footers; the footer
        // counts in totalItemCount and in click positions but not in the adapter's count.
        listViewMovimentos.addFooterView(mLoading);
        listViewMovimentos.setAdapter(mAdapterMovimentos);
        listViewMovimentos.setFocusable(false);
        listViewMovimentos.setFocusableInTouchMode(false);
        listViewMovimentos.setOnScrollListener(new AbsListView.OnScrollListener() {


            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                // Loads when no request is in flight, the last page is not reached and at most
                // visibleThreshold rows lie below the window; e.g. 20 rows plus footer gives 21,
                // with 6 visible from position 15, 21 - 6 = 15 <= 0 + 15 triggers a load when
                // visibleThreshold is 0.
                if (!mIsLoadingMoreMovimentos
                        && (totalItemCount - visibleItemCount) <= (visibleThreshold + firstVisibleItem) && !mIsLastPage) {
                    // Set before launching so scroll events during the request do not start
                    // duplicate loads.
                    mIsLoadingMoreMovimentos = true;
                    loadMovimentosPagFraccTask();
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
        });

        listViewMovimentos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions at or past the adapter's count belong to the footer row, which has no
                // movement behind it.
                if (position >= mAdapterMovimentos.getCount())
                    return;

                DetalheFraccionadosPopup detalheFraccionadosPopupPopup = new DetalheFraccionadosPopup(mContext);
                detalheFraccionadosPopupPopup.setDetalhe(mCreditoDisponivel, mCreditoUtilizado, (PagFracMovimento)mAdapterMovimentos.getItem(position));
                detalheFraccionadosPopupPopup.setParent(mParentForPopup);
                detalheFraccionadosPopupPopup.show();
            }
        });
        mFitroButton = (DropDownBoxTwoLabels) mThisView.findViewById(R.id.filtro_button);


        mNoData = (TextView) mThisView.findViewById(R.id.movimento_nodata);
        // The no-data text starts invisible; loadMovimentosPagFracc reveals it only when nothing
        // has been loaded.
        LayoutUtils.setAlpha(mNoData, 0f);

        mFitroButton.setOnClickListener(mFiltroOnClickListener);


    }

    /**
     * Must run before any scroll-triggered load, since the task reads mContaCartao; mPageKey is
     * not reset here, so a later call continues from the stored key.
     */
    public void setData(ContaCartao contaCartao, String tituloContaCartao) {

        mContaCartao = contaCartao;

        mCartaoName.setText(tituloContaCartao);

        loadMovimentosPagFraccTask();

    }


    /**
     * Only updates the button label from the filter's selected movement type and does not reload;
     * a null filter leaves the label as it was.
     */
    public void setFiltro(FiltroMovimentosCartaoCredito filtro) {
        mFiltro = filtro;

        if (mFiltro != null)
            setSearchLabel((String)mFiltro.getTiposMovimento().get(mFiltro.getTipoMovimentoSelected()));
    }
    /**
     * A null or empty page with nothing loaded yet clears the adapter and shows the no-data text through alpha, so that
     * view keeps its place in the layout.
     */
    private void loadMovimentosPagFracc(List<PagFracMovimento> listMovimentos) {

        hideLoading();

        // Popular o listview de movimentos
        if (listMovimentos != null && listMovimentos.size() > 0) {
            LayoutUtils.setAlpha(mNoData, 0f);

            mAdapterMovimentos.setMovimentos(listMovimentos);
        }
        else if (mAdapterMovimentos.getCount() == 0) {
            mAdapterMovimentos.setMovimentos(null);
            LayoutUtils.setAlpha(mNoData, 1f);
        }
    }

    private void loadMovimentosPagFraccTask() {
        ViewTaskManager.launchTask(CartoesViewModel.getFraccionados(mContaCartao.getChaveContaCartao(), mPageKey, new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse result) {

                // handleResponse yields the payload or null; on null nothing changes, so
                // mIsLoadingMoreMovimentos stays true and scrolling triggers no further loads.
                Object resultOut = GeneralUtils.handleResponse(result, null, mContext);
                if (resultOut != null) {
                    DadosPagFracMovimentosCartoesOut dadosPagFracMovimentosCartoesOut = (DadosPagFracMovimentosCartoesOut) resultOut;

                    mIsLoadingMoreMovimentos = false;

                    // An empty page or a missing page key ends paging whatever the server's
                    // isLastpage says; e.g. 0 movements with isLastpage false still sets
                    // mIsLastPage to true.
                    if (dadosPagFracMovimentosCartoesOut.getMovimentoPagFracLista().size() == 0 || dadosPagFracMovimentosCartoesOut.getPageKey() == null) {
                        mIsLastPage = true;
                    } else {
                        mIsLastPage = dadosPagFracMovimentosCartoesOut.isLastpage();
                    }
                    // Stored even when null, so the next request sends exactly the key this
                    // response returned.
                    mPageKey = dadosPagFracMovimentosCartoesOut.getPageKey();
                    if (mIsLastPage) {
                        mLoading.setVisibility(View.GONE);
                    }

                    // The list is filled first, then the credit figures from the same response are
                    // kept for the detail popup.
                    loadMovimentosPagFracc(dadosPagFracMovimentosCartoesOut.getMovimentoPagFracLista());

                    mCreditoDisponivel = dadosPagFracMovimentosCartoesOut.getCreditoDisponivel();
                    mCreditoUtilizado = dadosPagFracMovimentosCartoesOut.getCreditoUtilizado();
                }
            }
        }), ViewTaskManager.ViewTaskManagerEnum.FraccionadosTask);
    }

    private void setSearchLabel(String label)
    {
        mFitroButton.setLabel(label);
        // Clears the value label so only the movement type shows on the button.
        mFitroButton.setValueLabel("");

    }

    private void hideLoading() {
        // Changes only alpha; mProgress was set GONE in init and its visibility is untouched here.
        LayoutUtils.setAlpha(mProgress, 0f);
    }

    @Override
    public ViewState saveState() {

        // No state is saved, and loadState restores nothing.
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
