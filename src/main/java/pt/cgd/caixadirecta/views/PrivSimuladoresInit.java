/*
 * Shows a screen with four simulator entries. Tapping an entry records its number in
 * selectedSimulator and restyles the icons, the highlight image and four description lines.
 * Tapping the access container opens the popup for that number. Load either builds the screen
 * fresh or reopens every popup recorded in a SimuladorInitViewState. saveState collects the state
 * of each popup still referenced into a new SimuladorInitViewState. The constructor only records
 * the layout id. Load calls super.Load before create, because create looks up every child view in
 * mRootView.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.Log;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;
import pt.cgd.caixadirecta.popups.MontraCartoesDetalhePopupV2;
import pt.cgd.caixadirecta.popups.PopupGestorCallToAction;
import pt.cgd.caixadirecta.popups.SimuladorCartoesCreditoPopupV2;
import pt.cgd.caixadirecta.popups.SimuladorPoupancasPopupV2;
import pt.cgd.caixadirecta.popups.SolucoesPoupancaAutomaticaPopupV2;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.TopAlignedImageView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.PrivGestorCartaoGestorViewState;
import pt.cgd.caixadirecta.viewstate.PrivOportunidadesMontraCartoesDetalheViewStateV2;
import pt.cgd.caixadirecta.viewstate.SimuladorCartoesCreditoPopupV2ViewState;
import pt.cgd.caixadirecta.viewstate.SimuladorInitViewState;
import pt.cgd.caixadirecta.viewstate.SimuladorPagamentosFracionadosViewState;
import pt.cgd.caixadirecta.viewstate.SimuladorPoupancasPopupV2ViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

/**
 * The popup fields are the shared state between the load methods, which set them, and saveState,
 * which reads them to decide what to persist.
 */
public class PrivSimuladoresInit extends PrivHomeBaseView {

    private LinearLayout goSimulador;
    /**
     * Set by loadSimuladorCartoesCreditoPopup; while non-null, saveState stores this popup's own
     * state.
     */
    private SimuladorCartoesCreditoPopupV2 simuladorCartoesCreditov2;
    private SimuladorPoupancasPopupV2 simuladorPoupancasv2;
    private PrivSimuladorPagamentosFracionados simuladorPagamentosFracionados;
    /**
     * Unlike the other popups, only the fact that this one exists is saved, as a boolean, so it
     * reopens with no carried state.
     */
    private SolucoesPoupancaAutomaticaPopupV2 solucoesPoupancaAutomaticaPopupV2;
    /**
     * Entry numbers follow the dispatch in create: 1 is the credit card simulator, 2 is fractioned
     * payments, 3 is savings and 4 is the automatic savings solutions popup. Any other value
     * matches no branch, so the access container opens nothing and setSelected leaves every icon
     * unselected.
     */
    private int selectedSimulator;

    /**
     * Each container is tagged in create with its entry number 1 to 4, and onClickItemSimulator
     * reads that tag back.
     */
    private LinearLayout container1;
    private LinearLayout container2;
    private LinearLayout container3;
    private LinearLayout container4;

    private TopAlignedImageView img1;
    private TopAlignedImageView img2;
    private TopAlignedImageView img3;
    private TopAlignedImageView img4;

    private TopAlignedImageView imgRight;

    /**
     * Looked up only when LayoutUtils.isTablet is true and null otherwise, so every use is wrapped
     * in the same tablet check.
     */
    private CGDTextView txt1;
    private CGDTextView txt2;
    private CGDTextView txt3;
    private CGDTextView txt4;

    /**
     * Four description lines whose text setSelected replaces with the string set of the selected
     * entry.
     */
    private CGDTextView maintxt1;
    private CGDTextView maintxt2;
    private CGDTextView maintxt3;
    private CGDTextView maintxt4;

    /**
     * While non-null, saveState also stores its type, its detail state and, nested under it, the
     * gestor popup state.
     */
    private MontraCartoesDetalhePopupV2 montraCartoesDetalheV2;

    /**
     * Replaced on each showPopupGestor call and set to null by clearCallToActionPopup.
     */
    protected PopupGestorCallToAction popupGestor;
    private ProdutoCampanha mProdutoSelected;
    private String type;
    /**
     * The tag is an Integer set in create, so toString gives for example "3" and parseInt gives 3.
     * A view with a non-numeric tag would make parseInt throw NumberFormatException.
     */
    private OnClickListener onClickItemSimulator = new OnClickListener() {
        @Override
        public void onClick(View v) {
            selectedSimulator = Integer.parseInt(v.getTag().toString());
            setSelected();
        }
    };

    /**
     * No view is bound here; binding happens in create, reached only through Load.
     */
    public PrivSimuladoresInit(Context context) {
        super(context);

        init(context);
    }

    /**
     * Loads the view without a saved state
     *
     * @param Listener the listener
     */
    @Override
    public void Load(PrivHomeBaseViewListener Listener) {
        super.Load(Listener);

        // With a null state, setSelected is not called, so the initial icons and texts are
        // whatever the layout defines until the user taps an entry.
        create(null);
    }

    /**
     * Loads the view restoring the given state
     *
     * @param Listener the listener
     * @param ViewState the view state
     */
    @Override
    public void Load(PrivHomeBaseViewListener Listener, ViewState ViewState) {
        super.Load(Listener, ViewState);

        // Passes the state on so create can reopen the popups that were open when it was saved.
        create(ViewState);
    }

    /**
     * Sets the layout of the view
     *
     * @param context the context
     */
    private void init(Context context) {
        Log.e("INITTTTTTTTTTTTTTTTTTTTTTTT");
        // Only the layout resource id is recorded here; nothing is inflated or looked up.
        mLayoutId = R.layout.widget_priv_simuladores_init;
    }

    /**
     * Binds the views and restores the popups of the given state
     *
     * @param ViewState the view state
     */
    private void create(ViewState ViewState) {
        Log.e("CREATEEEEEEEEEEEEEEEEEE");
        // Clears any loading indicator left over. Each load method below shows it again when it
        // opens a popup.
        LayoutUtils.hideLoading(mContext);

        // Default entry. On the restore path it is overwritten at the end of create.
        selectedSimulator = 1;

        goSimulador = (LinearLayout) mRootView.findViewById(R.id.mainSimulatorAcessContainer);
        // Each branch builds a new popup. A null argument means a fresh popup with no restored
        // state.
        goSimulador.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (selectedSimulator == 1) {
                    loadSimuladorCartoesCreditoPopup(null);
                } else if (selectedSimulator == 2) {
                    loadSimuladorPagamentosFracionados(null);
                } else if (selectedSimulator == 3) {
                    loadSimuladorPoupancasPopup(null);
                } else if (selectedSimulator == 4) {
                    loadSolucoesPoupancaAutomaticaPopup();
                }
            }
        });

        // The tag values must match the numbers tested in the goSimulador listener and in
        // setSelected.
        container1 = (LinearLayout) mRootView.findViewById(R.id.containerSim1);
        container1.setTag(1);
        container1.setOnClickListener(onClickItemSimulator);

        container2 = (LinearLayout) mRootView.findViewById(R.id.containerSim2);
        container2.setTag(2);
        container2.setOnClickListener(onClickItemSimulator);

        container3 = (LinearLayout) mRootView.findViewById(R.id.containerSim3);
        container3.setTag(3);
        container3.setOnClickListener(onClickItemSimulator);

        container4 = (LinearLayout) mRootView.findViewById(R.id.containerSim4);
        container4.setTag(4);
        container4.setOnClickListener(onClickItemSimulator);

        // Phone layouts do not use these labels, so they stay null there.
        if (LayoutUtils.isTablet(mContext)) {
            txt1 = (CGDTextView) mRootView.findViewById(R.id.txtSim1);
            txt2 = (CGDTextView) mRootView.findViewById(R.id.txtSim2);
            txt3 = (CGDTextView) mRootView.findViewById(R.id.txtSim3);
            txt4 = (CGDTextView) mRootView.findViewById(R.id.txtSim4);
        }

        maintxt1 = (CGDTextView) mRootView.findViewById(R.id.mainTxt1);
        maintxt2 = (CGDTextView) mRootView.findViewById(R.id.mainTxt2);
        maintxt3 = (CGDTextView) mRootView.findViewById(R.id.mainTxt3);
        maintxt4 = (CGDTextView) mRootView.findViewById(R.id.mainTxt4);

        img1 = (TopAlignedImageView) mRootView.findViewById(R.id.imageSim1);
        img2 = (TopAlignedImageView) mRootView.findViewById(R.id.imageSim2);
        img3 = (TopAlignedImageView) mRootView.findViewById(R.id.imageSim3);
        img4 = (TopAlignedImageView) mRootView.findViewById(R.id.imageSim4);

        imgRight = (TopAlignedImageView) mRootView.findViewById(R.id.img_right);

        // The state is cast to SimuladorInitViewState throughout, so any other ViewState subtype
        // throws ClassCastException. Every saved popup is reopened in a fixed order: cards,
        // savings, fractioned payments, automatic savings, then detail. More than one can
        // therefore be open at once.
        if (ViewState != null) {

            if (((SimuladorInitViewState) ViewState).getViewStateSimuladorCartoes() != null) {
                loadSimuladorCartoesCreditoPopup(((SimuladorInitViewState) ViewState).getViewStateSimuladorCartoes());
            }

            if (((SimuladorInitViewState) ViewState).getViewStateSimuladorPoupancas() != null) {
                loadSimuladorPoupancasPopup(((SimuladorInitViewState) ViewState).getViewStateSimuladorPoupancas());
            }

            if (((SimuladorInitViewState) ViewState).getViewStateSimuladorFracionados() != null) {
                loadSimuladorPagamentosFracionados(((SimuladorInitViewState) ViewState).getViewStateSimuladorFracionados());
            }

            if (((SimuladorInitViewState) ViewState).isSolucoesPoupancaAutomaticaPopupLoaded()) {
                loadSolucoesPoupancaAutomaticaPopup();
            }

            PrivOportunidadesMontraCartoesDetalheViewStateV2 viewStateDetalheCartoes = ((SimuladorInitViewState) ViewState)
                    .getViewStateDetalhe();
            // A saved detail state is passed as the ViewState argument, so
            // loadDetalheCartoesPopupV2 takes its restore branch and reads the product from that
            // state.
            if (viewStateDetalheCartoes != null) {
                loadDetalheCartoesPopupV2(((SimuladorInitViewState) ViewState).getViewStateDetalhe()
                        .getProdutoCampanha(), ((SimuladorInitViewState) ViewState).getViewStateDetalhe(),
                        ((SimuladorInitViewState) ViewState).getType());
                // The gestor popup is restored only inside the detail branch, mirroring saveState,
                // which saves it only when the detail popup exists.
                if (((SimuladorInitViewState) ViewState).getPopupGestorViewState() != null) {
                    showPopupGestor(viewStateDetalheCartoes.getProdutoCampanha());
                    // showPopupGestor first initializes the popup with the product from the detail
                    // state; loadState then applies the saved gestor state on top.
                    popupGestor.loadState(((SimuladorInitViewState) ViewState).getPopupGestorViewState());
                }
            }

            // Selection is restored last, and setSelected repaints the icons and texts to match
            // it.
            selectedSimulator = ((SimuladorInitViewState) ViewState).getSelectedSimulator();
            setSelected();
        }
    }

    /**
     * Builds and shows a new call-to-action popup for the item each time it is called, replacing
     * the previous reference in popupGestor.
     */
    public void showPopupGestor(ProdutoCampanha item) {
        popupGestor = new PopupGestorCallToAction(mContext);
        popupGestor.setParent(mRootView);
        popupGestor.setParentControlSimulInit(this);
        popupGestor.initialize(item);
        popupGestor.show();
    }

    /**
     * Paints the selection in two passes. All four icons are first reset to their unselected
     * drawables, then the selected one is swapped. For example, selectedSimulator 3 sets img3 to
     * icon_40, imgRight to destaque_5, the four texts to the poup strings and, on tablets, txt3 to
     * the selected color.
     */
    private void setSelected() {

        // Resetting every label color first means the previously selected label loses its
        // highlight.
        if (LayoutUtils.isTablet(mContext)) {
            txt1.setTextColor(getResources().getColor(R.color.simulador_init_txt_not_selected));
            txt2.setTextColor(getResources().getColor(R.color.simulador_init_txt_not_selected));
            txt3.setTextColor(getResources().getColor(R.color.simulador_init_txt_not_selected));
            txt4.setTextColor(getResources().getColor(R.color.simulador_init_txt_not_selected));
        }

        // Without this reset, the icon of the previous selection would keep its selected drawable.
        img1.setImageDrawable(getResources().getDrawable(R.drawable.icon_45));
        img2.setImageDrawable(getResources().getDrawable(R.drawable.icon_43));
        img3.setImageDrawable(getResources().getDrawable(R.drawable.icon_41));
        img4.setImageDrawable(getResources().getDrawable(R.drawable.icon_39));

        if (selectedSimulator == 1) {
            img1.setImageDrawable(getResources().getDrawable(R.drawable.icon_44));
            imgRight.setImageDrawable(getResources().getDrawable(R.drawable.destaque_3));

            maintxt1.setText(getResources().getString(R.string.simulador_init_maintxt_cred1));
            maintxt2.setText(getResources().getString(R.string.simulador_init_maintxt_cred2));
            maintxt3.setText(getResources().getString(R.string.simulador_init_maintxt_cred3));
            maintxt4.setText(getResources().getString(R.string.simulador_init_maintxt_cred4));

            if (LayoutUtils.isTablet(mContext)) {
                txt1.setTextColor(getResources().getColor(R.color.simulador_init_txt_selected));
            }

        } else if (selectedSimulator == 2) {
            img2.setImageDrawable(getResources().getDrawable(R.drawable.icon_42));
            imgRight.setImageDrawable(getResources().getDrawable(R.drawable.destaque_4));

            maintxt1.setText(getResources().getString(R.string.simulador_init_maintxt_pfrac1));
            maintxt2.setText(getResources().getString(R.string.simulador_init_maintxt_pfrac2));
            maintxt3.setText(getResources().getString(R.string.simulador_init_maintxt_pfrac3));
            maintxt4.setText(getResources().getString(R.string.simulador_init_maintxt_pfrac4));

            if (LayoutUtils.isTablet(mContext)) {
                txt2.setTextColor(getResources().getColor(R.color.simulador_init_txt_selected));
            }

        } else if (selectedSimulator == 3) {
            img3.setImageDrawable(getResources().getDrawable(R.drawable.icon_40));
            imgRight.setImageDrawable(getResources().getDrawable(R.drawable.destaque_5));

            maintxt1.setText(getResources().getString(R.string.simulador_init_maintxt_poup1));
            maintxt2.setText(getResources().getString(R.string.simulador_init_maintxt_poup2));
            maintxt3.setText(getResources().getString(R.string.simulador_init_maintxt_poup3));
            maintxt4.setText(getResources().getString(R.string.simulador_init_maintxt_poup4));

            if (LayoutUtils.isTablet(mContext)) {
                txt3.setTextColor(getResources().getColor(R.color.simulador_init_txt_selected));
            }
        } else if (selectedSimulator == 4) {
            img4.setImageDrawable(getResources().getDrawable(R.drawable.icon_38));
            imgRight.setImageDrawable(getResources().getDrawable(R.drawable.destaque_6));

            maintxt1.setText(getResources().getString(R.string.simulador_init_maintxt_spa1));
            maintxt2.setText(getResources().getString(R.string.simulador_init_maintxt_spa2));
            maintxt3.setText(getResources().getString(R.string.simulador_init_maintxt_spa3));
            maintxt4.setText(getResources().getString(R.string.simulador_init_maintxt_spa4));

            if (LayoutUtils.isTablet(mContext)) {
                txt4.setTextColor(getResources().getColor(R.color.simulador_init_txt_selected));
            }

        }
    }

    /**
     * Opens the card detail popup and records the type and the selected product. With no state,
     * the popup is initialized from Produto and then shown. With a state, it is shown first, and
     * the product and contents come from the state, so Produto is not used.
     */
    public void loadDetalheCartoesPopupV2(ProdutoCampanha Produto, ViewState ViewState, String type) {
        this.type = type;
        LayoutUtils.showLoading(getContext());
        montraCartoesDetalheV2 = new MontraCartoesDetalhePopupV2(mContext, type);
        montraCartoesDetalheV2.setParent(mRootView);
        montraCartoesDetalheV2.setParentControlSimuladores(this);

        if (ViewState == null) {
            mProdutoSelected = Produto;
            montraCartoesDetalheV2.initialize(Produto);
            montraCartoesDetalheV2.show();
        } else {
            montraCartoesDetalheV2.show();
            // The cast assumes the state was produced by MontraCartoesDetalhePopupV2.saveState, as
            // create passes it.
            mProdutoSelected = ((PrivOportunidadesMontraCartoesDetalheViewStateV2) ViewState).getProdutoCampanha();
            montraCartoesDetalheV2.loadState(ViewState);
        }


    }

    /**
     * Loads the credit card simulator popup
     */
    protected void loadSimuladorCartoesCreditoPopup(SimuladorCartoesCreditoPopupV2ViewState viewstate) {
        // A null viewstate opens the simulator fresh. The reference is stored after show so that
        // saveState can capture it later.
        LayoutUtils.showLoading(getContext());
        final SimuladorCartoesCreditoPopupV2 simulador = new SimuladorCartoesCreditoPopupV2(getContext(), null, viewstate);
        simulador.setParent(mRootView);
        simulador.setParentControl(this);
        simulador.initialize();
        simulador.show();
        setSimuladorCartoesCreditov2(simulador);
    }

    protected void loadSimuladorPoupancasPopup(SimuladorPoupancasPopupV2ViewState viewstate) {
        LayoutUtils.showLoading(getContext());
        SimuladorPoupancasPopupV2 simulador = null;
        // Restoring passes both the saved montra output and the state to the constructor. Without
        // a state, the context-only constructor is used.
        if (viewstate != null) {
            simulador = new SimuladorPoupancasPopupV2(getContext(), viewstate.getmMontraPoupancasOut(), viewstate);
        } else {
            simulador = new SimuladorPoupancasPopupV2(getContext());
        }
        simulador.setParent(mRootView);
        simulador.setParentControl(this);
        simulador.initialize();
        simulador.show();
        setSimuladorPoupancasv2(simulador);
    }

    protected void loadSimuladorPagamentosFracionados(SimuladorPagamentosFracionadosViewState viewstate) {
        LayoutUtils.showLoading(getContext());
        // The viewstate, possibly null, is handed straight to the constructor. The anonymous
        // subclass adds no members.
        PrivSimuladorPagamentosFracionados simulador = new PrivSimuladorPagamentosFracionados(getContext(), viewstate) {

        };
        simulador.setParent(mRootView);
        simulador.setParentControl(this);
        simulador.initialize();
        simulador.show();
        setSimuladorPagamentosFracionados(simulador);
    }

    /**
     * Takes no state, so a restored popup always starts from its initial contents.
     */
    protected void loadSolucoesPoupancaAutomaticaPopup() {
        LayoutUtils.showLoading(getContext());
        solucoesPoupancaAutomaticaPopupV2 = new SolucoesPoupancaAutomaticaPopupV2(getContext());
        solucoesPoupancaAutomaticaPopupV2.setParent(mRootView);
        solucoesPoupancaAutomaticaPopupV2.setParentControlSimuladores(this);
        solucoesPoupancaAutomaticaPopupV2.initialize();
        solucoesPoupancaAutomaticaPopupV2.show();
    }

    @Override
    public ViewState saveState() {
        // Always returns a new SimuladorInitViewState holding at least the selected entry. Each
        // popup field that is non-null adds its part, so create can reverse this step by step.
        ViewState viewState = null;
        viewState = new SimuladorInitViewState();

        ((SimuladorInitViewState) viewState).setSelectedSimulator(selectedSimulator);

        if (simuladorCartoesCreditov2 != null) {
            ((SimuladorInitViewState) viewState)
                    .setViewStateSimuladorCartoes((SimuladorCartoesCreditoPopupV2ViewState) simuladorCartoesCreditov2
                            .saveState());
        }
        if (simuladorPoupancasv2 != null) {
            ((SimuladorInitViewState) viewState)
                    .setViewStateSimuladorPoupancas((SimuladorPoupancasPopupV2ViewState) simuladorPoupancasv2.saveState());
        }
        if (simuladorPagamentosFracionados != null) {
            ((SimuladorInitViewState) viewState)
                    .setViewStateSimuladorFracionados((SimuladorPagamentosFracionadosViewState) simuladorPagamentosFracionados
                            .saveState());
        }
        // Only a flag is stored, so create reopens this popup with
        // loadSolucoesPoupancaAutomaticaPopup and no state.
        if (solucoesPoupancaAutomaticaPopupV2 != null) {
            ((SimuladorInitViewState) viewState).setSolucoesPoupancaAutomaticaPopupLoaded(true);
        }
        // The type is saved alongside the detail state because create needs it to rebuild
        // MontraCartoesDetalhePopupV2 with the same type.
        if (montraCartoesDetalheV2 != null) {
            ((SimuladorInitViewState) viewState).setType(montraCartoesDetalheV2.getType());
            ((SimuladorInitViewState) viewState).setViewStateDetalhe(montraCartoesDetalheV2.saveState());
            if (popupGestor != null) {
                // The cast assumes the gestor popup's saveState returns a
                // PrivGestorCartaoGestorViewState.
                PrivGestorCartaoGestorViewState viewStateGestor = (PrivGestorCartaoGestorViewState) popupGestor.saveState();
                ((SimuladorInitViewState) viewState).setPopupGestorViewState(viewStateGestor);
            }

        }
        return viewState;
    }

    /**
     * After this, saveState no longer includes gestor popup state.
     */
    public void clearCallToActionPopup() {
        popupGestor = null;
    }

    public SimuladorCartoesCreditoPopupV2 getSimuladorCartoesCreditov2() {
        return simuladorCartoesCreditov2;
    }

    /**
     * The same field is set by loadSimuladorCartoesCreditoPopup. Whatever value it holds decides
     * whether saveState stores credit card simulator state.
     */
    public void setSimuladorCartoesCreditov2(SimuladorCartoesCreditoPopupV2 simuladorCartoesCreditov2) {
        this.simuladorCartoesCreditov2 = simuladorCartoesCreditov2;
    }

    public PrivSimuladorPagamentosFracionados getSimuladorPagamentosFracionados() {
        return simuladorPagamentosFracionados;
    }

    public void setSimuladorPagamentosFracionados(PrivSimuladorPagamentosFracionados simuladorPagamentosFracionados) {
        this.simuladorPagamentosFracionados = simuladorPagamentosFracionados;
    }

    public SimuladorPoupancasPopupV2 getSimuladorPoupancasv2() {
        return simuladorPoupancasv2;
    }

    public void setSimuladorPoupancasv2(SimuladorPoupancasPopupV2 simuladorPoupancasv2) {
        this.simuladorPoupancasv2 = simuladorPoupancasv2;
    }

    public SolucoesPoupancaAutomaticaPopupV2 getSolucoesPoupancaAutomaticaPopupV2() {
        return solucoesPoupancaAutomaticaPopupV2;
    }

    public void setSolucoesPoupancaAutomaticaPopupV2(SolucoesPoupancaAutomaticaPopupV2 solucoesPoupancaAutomaticaPopupV2) {
        this.solucoesPoupancaAutomaticaPopupV2 = solucoesPoupancaAutomaticaPopupV2;
    }

    public ProdutoCampanha getmProdutoSelected() {
        return mProdutoSelected;
    }

    /**
     * Besides this setter, only loadDetalheCartoesPopupV2 assigns the selected product.
     */
    public void setmProdutoSelected(ProdutoCampanha mProdutoSelected) {
        this.mProdutoSelected = mProdutoSelected;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MontraCartoesDetalhePopupV2 getMontraDetalhePopup() {
        return montraCartoesDetalheV2;
    }

    /**
     * Setting this to null makes saveState skip the type, the detail state and the gestor popup
     * state.
     */
    public void setMontraDetalhePopup(MontraCartoesDetalhePopupV2 montraDetalhePopup) {
        montraCartoesDetalheV2 = montraDetalhePopup;
    }

}
