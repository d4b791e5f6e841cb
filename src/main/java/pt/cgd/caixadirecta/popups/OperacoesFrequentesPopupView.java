/*
 * Lists the user's frequent operations as image tiles in two tables, one for transfers and one for
 * payments, and opens the matching operation screen when one is chosen. Construction inflates the
 * layout and immediately requests all frequent operations while the activity shows its loading
 * indicator. On a successful reply the items are split by operation code, each group is wrapped in
 * a PhotoGalleryAdapter, and rows are drawn from it. goToView takes an item and its code, builds
 * the payment or transfer view, sets the item and operation type on it, dismisses the popup and
 * hands the view to the activity. The context must be a PrivateHomeActivity, because it is cast to
 * one for loading, navigation and sizing.
 */
package pt.cgd.caixadirecta.popups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.PhotoGalleryAdapter;
import pt.cgd.caixadirecta.interfaces.Restorable;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.ConsultaOperacoesFrequentesImagemOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.OperacaoFrequenteItemImagem;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.GenericViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.views.AccountableOperationBaseView;
import pt.cgd.caixadirecta.views.PrivImpostosSegSocialPayments;
import pt.cgd.caixadirecta.views.PrivServicesPayments;
import pt.cgd.caixadirecta.views.PrivTelePayments;
import pt.cgd.caixadirecta.views.PrivTransferencias;
import pt.cgd.caixadirecta.viewstate.GestorPopupViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class OperacoesFrequentesPopupView extends PopupView implements
        Restorable {
    private View mThisView;
    private List<OperacaoFrequenteItemImagem> mOperacoesFrequentes;

    /**
     * Java runs field initializers right after the superclass constructor returns, so these
     * resource reads happen during construction, before init.
     */
    private int numColunas = mContext.getResources().getInteger(
            R.integer.operacoes_frequentes_colunas);
    private int padding = (int) mContext.getResources().getDimension(
            R.dimen.pubhome_topbar_border_height);

    /*
     * Codigos das operacoes que sao utilizadas na app para consultar o endpoint
     * de operacoes frequentes.
     */

    public static String PAGAMENTOS_PSERV = "ps";
    public static String PAGAMENTOS_PTELE = "ptele";
    public static String PAGAMENTOS_PNET = "pnet";
    public static String PAGAMENTOS_PTRAN = "ptrans";
    public static String PAGAMENTOS_PSS = "pss";
    public static String PAGAMENTOS_PIMP = "pimp";

    public static String TRANSFERENCIAS_TI = "ti";
    public static String TRANSFERENCIAS_TIB = "tib";
    public static String TRANSFERENCIAS_TIS = "tis";
    public static String TRANSFERENCIAS_TII = "tii";

    /**
     * The transfer and payment code lists share no code, so an item matching one list never
     * matches the other; all matching is case-insensitive.
     */
    public String[] operacoes_fequentes_transferencias = {
            TRANSFERENCIAS_TI, TRANSFERENCIAS_TIB, TRANSFERENCIAS_TIS,
            TRANSFERENCIAS_TII
    };

    public String[] operacoes_fequentes_pagamentos = {
            PAGAMENTOS_PSERV, PAGAMENTOS_PTELE, PAGAMENTOS_PNET,
            PAGAMENTOS_PTRAN, PAGAMENTOS_PSS, PAGAMENTOS_PIMP
    };

    public OperacoesFrequentesPopupView(Context context) {
        super(context);
        init(context);
    }

    public OperacoesFrequentesPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OperacoesFrequentesPopupView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mThisView = inflater.inflate(R.layout.layout_privtop_operacoes_frequentes, null, false);

        // The request starts at construction time, so the tables may still be empty, with the
        // progress bar showing, when the popup is first shown.
        loadPhotos();
    }

    private void loadPhotos() {
        ((PrivateHomeActivity) mContext).showLoading();
        ViewTaskManager.launchTask(GenericViewModel
                .getOperacoesFrequentesImagemAll(new ServerResponseListener() {
                    @Override
                    public void taskDone(GenericServerResponse result) {
                        // The task is removed from the manager as soon as its reply arrives,
                        // whatever the outcome.
                        ViewTaskManager
                                .removeTask(ViewTaskManager.ViewTaskManagerEnum.frequentOperationsAllTask);
                        final GenericServerResponse outModel = (GenericServerResponse) GeneralUtils
                                .handleCommands(result, mContext);
                        if (outModel != null) {
                            // An empty message result counts as success; only then is the list
                            // stored and the tables built.
                            if (outModel.getMessageResult().equals("")) {
                                final GenericOut auxModel = (GenericOut) outModel
                                        .getOutResult();
                                if (auxModel != null) {
                                    ConsultaOperacoesFrequentesImagemOut model = (ConsultaOperacoesFrequentesImagemOut) auxModel;
                                    mOperacoesFrequentes = model
                                            .getListOperacoesFrequentesImagem();
                                    initGridView();
                                }
                            }
                        }

                        // Runs on every outcome, so a failed or empty reply still re-allows
                        // orientation unlock and clears the loading indicator.
                        LayoutUtils.setAllowUnlockScreenOrientation(true);
                        ((PrivateHomeActivity) mContext).hideLoading();
                    }
                }), ViewTaskManager.ViewTaskManagerEnum.frequentOperationsAllTask);
    }

    private void initGridView() {
        mThisView.findViewById(R.id.operacoes_frequentes_transferencias_title)
                .setVisibility(View.VISIBLE);
        mThisView.findViewById(R.id.operacoes_frequentes_pagamentos_title)
                .setVisibility(View.VISIBLE);
        // The progress bar is hidden only once data has arrived; on failure it stays visible.
        mThisView.findViewById(R.id.operacoes_frequentes_progressbar)
                .setVisibility(View.GONE);

        List<OperacaoFrequenteItemImagem> lstTransferencias = new ArrayList<OperacaoFrequenteItemImagem>();
        List<OperacaoFrequenteItemImagem> lstPagamentos = new ArrayList<OperacaoFrequenteItemImagem>();

        // An item whose code is in neither list lands in no table and is not shown.
        for (OperacaoFrequenteItemImagem operacaoFrequente : mOperacoesFrequentes) {
            if (containsEnum(operacaoFrequente.getCodigoTipoOperacao(),
                    operacoes_fequentes_transferencias)) {
                lstTransferencias.add(operacaoFrequente);
            }

            if (containsEnum(operacaoFrequente.getCodigoTipoOperacao(),
                    operacoes_fequentes_pagamentos)) {
                lstPagamentos.add(operacaoFrequente);
            }
        }

        PhotoGalleryAdapter adapterTransferencias = new PhotoGalleryAdapter(
                lstTransferencias, mContext, (ViewGroup) mThisView, this);
        PhotoGalleryAdapter adapterPagamentos = new PhotoGalleryAdapter(
                lstPagamentos, mContext, (ViewGroup) mThisView, this);

        drawRows(adapterTransferencias, R.id.tableLayoutTransferencias);
        drawRows(adapterPagamentos, R.id.tableLayoutPagamentos);
    }

    private void drawRows(PhotoGalleryAdapter adapter, int tableLayoutId) {
        TableRow tr = null;

        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, null);

            // A new row is started every numColunas items. For example, with 3 columns and 7
            // items, rows start at indexes 0, 3 and 6, holding 3, 3 and 1 tiles.
            if (i % numColunas == 0) {
                tr = new TableRow(mContext);
                TableLayout tb = (TableLayout) mThisView
                        .findViewById(tableLayoutId);
                tb.addView(tr);
            }

            // Each tile is followed by an empty padded TextView acting as a spacer, so a full row
            // has 2 × numColunas children.
            TextView tvEmpty = new TextView(mContext);
            tvEmpty.setPadding(padding, padding, padding, padding);

            assert tr != null;
            tr.setPadding(padding, padding, padding, padding);
            tr.addView(view);
            tr.addView(tvEmpty);
        }
    }

    public void show(ViewGroup parent, int x, int screenHeight) {
        // The popup is placed at horizontal position 0 and vertical position screenHeight; the x
        // argument is not used, and getFinalX and getFinalY adjust the position.
        super.setView(mThisView, parent, 0, screenHeight);
    }

    /**
     * Case-insensitive linear search; value must not be null, since equalsIgnoreCase is called on
     * it.
     */
    public boolean containsEnum(String value, String[] values) {
        boolean found = false;

        for (String element : values) {
            if (value.equalsIgnoreCase(element)) {
                found = true;
                break;
            }
        }
        return found;
    }

    @Override
    public void hide() {
        // Re-allows orientation unlock and clears the activity's loading indicator, so closing
        // during a pending load does not leave the spinner up.
        LayoutUtils.setAllowUnlockScreenOrientation(true);
        ((PrivateHomeActivity) mContext).hideLoading();
        super.hide();
    }

    @Override
    protected int getFinalX(View view, int x) {
        // On tablets the given x is kept; otherwise the popup sits at the left edge.
        return LayoutUtils.isTablet2(getContext()) ? x : 0;
    }

    @Override
    protected int getFinalY(View view, int y) {
        // On tablets the given y is raised by 14 converted through LayoutUtils.getDdps; otherwise
        // y is kept.
        return LayoutUtils.isTablet2(getContext()) ? y - LayoutUtils.getDdps(14, getContext()) : y;
    }

    @Override
    public ViewState saveState() {
        // Returns a fresh state object holding nothing from this popup, and loadState ignores its
        // argument, so nothing is carried across a restore.
        return new GestorPopupViewState();
    }

    @Override
    public void loadState(ViewState viewState) {
    }

    public void goToView(String codigoTipoOperacao,
            OperacaoFrequenteItemImagem operacaoFrequenteImagem) {
        AccountableOperationBaseView opr = null;

        // The code must be in one of the two lists: because the lists are disjoint, at most one
        // branch assigns opr, and an unknown code leaves it null when
        // setOperacaoFrequenteItemImagem is called.
        if (containsEnum(codigoTipoOperacao, operacoes_fequentes_pagamentos)) {
            opr = getViewPagamentos(codigoTipoOperacao);
        }

        if (containsEnum(codigoTipoOperacao, operacoes_fequentes_transferencias)) {
            opr = getViewTransferencias(codigoTipoOperacao);
        }

        assert opr != null;
        opr.setOperacaoFrequenteItemImagem(operacaoFrequenteImagem);
        opr.setOperationType(getOperationType(codigoTipoOperacao));
        // The popup is dismissed before the activity switches to the new view.
        dismissPopup();
        ((PrivateHomeActivity) mContext).goToView(opr);
    }

    private OperationType getOperationType(String opCode) {
        // Returns the first OperationType whose op code matches case-insensitively, or null if
        // none matches.
        OperationType type = null;
        for (OperationType enumType : OperationType.values()) {
            if (enumType.getOpCode().equalsIgnoreCase(opCode)) {
                type = enumType;
                break;
            }
        }

        return type;
    }

    private AccountableOperationBaseView getViewPagamentos(
            String codigoTipoOperacao) {
        AccountableOperationBaseView pag = null;
        if (codigoTipoOperacao.equalsIgnoreCase(PAGAMENTOS_PSERV)) {
            pag = new PrivServicesPayments(mContext);
        }

        // Three payment codes share one screen type; ps has its own, pss and pimp share another,
        // and any other code returns null.
        if (codigoTipoOperacao.equalsIgnoreCase(PAGAMENTOS_PTELE)
                || codigoTipoOperacao.equalsIgnoreCase(PAGAMENTOS_PTRAN)
                || codigoTipoOperacao.equalsIgnoreCase(PAGAMENTOS_PNET)) {
            pag = new PrivTelePayments(mContext);
        }

        if (codigoTipoOperacao.equalsIgnoreCase(PAGAMENTOS_PSS)
                || codigoTipoOperacao.equalsIgnoreCase(PAGAMENTOS_PIMP)) {
            pag = new PrivImpostosSegSocialPayments(mContext);
        }

        return pag;
    }

    private AccountableOperationBaseView getViewTransferencias(
            String codigoTipoOperacao) {
        // Every transfer code maps to the same view; the code only matters later, through
        // setOperationType.
        AccountableOperationBaseView pag = new PrivTransferencias(mContext);

        return pag;
    }

    public int getWindowTabletWidth() {
        int numColunas = this.numColunas;
        int margins = (int) mContext.getResources().getDimension(
                R.dimen.loginbox_textbox_bottom_margin) * 2;
        int extra = (this.padding * 2) + margins;

        // Width is (image width + 2 × padding + 2 × margin) × columns + 50. For example, with
        // image 100, padding 4, margin 10 and 3 columns: (100 + 8 + 20) × 3 + 50 = 434.
        return (((PrivateHomeActivity) mContext).getImageWidthDefault() + extra)
                * numColunas + 50;
    }
}
