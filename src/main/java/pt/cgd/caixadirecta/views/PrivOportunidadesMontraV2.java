/*
 * Abstract base screen for the opportunities showcase ("montra"). It switches between a cards
 * showcase and a savings showcase and opens their popups and simulators over the root view.
 * privOportunidadesMontraV2Child holds the selected montra id and drives setSideSliderView,
 * saveState and the restoring branch of Load. The load* and show* methods build a popup, attach it
 * to the screen, show it and keep it in a field. saveState records a popup's state only when that
 * field is non-null, and Load(listener, viewstate) replays those states to reopen the same popups.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.MontraCartoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.MontraCartoesVantagensOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.MontraDpPoupancaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;
import pt.cgd.caixadirecta.models.ErrorMessage;
import pt.cgd.caixadirecta.popups.MontraCartoesDetalhePopupV2;
import pt.cgd.caixadirecta.popups.PopupGestorCallToAction;
import pt.cgd.caixadirecta.popups.SimuladorCartoesCreditoPopupV2;
import pt.cgd.caixadirecta.popups.SimuladorPoupancasPopupV2;
import pt.cgd.caixadirecta.popups.SolucoesPoupancaAutomaticaPopupV2;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.ErrorWidgetViewState;
import pt.cgd.caixadirecta.viewstate.PrivGestorCartaoGestorViewState;
import pt.cgd.caixadirecta.viewstate.PrivMontraPopupV2ViewState;
import pt.cgd.caixadirecta.viewstate.PrivOportunidadesMontraCartoesDetalheViewStateV2;
import pt.cgd.caixadirecta.viewstate.PrivOportunidadesMontraViewStateV2;
import pt.cgd.caixadirecta.viewstate.SimuladorCartoesCreditoPopupV2ViewState;
import pt.cgd.caixadirecta.viewstate.SimuladorPagamentosFracionadosViewState;
import pt.cgd.caixadirecta.viewstate.SimuladorPoupancasPopupV2ViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.ErrorMessagesWidget;

public abstract class PrivOportunidadesMontraV2 extends PrivHomeBaseView{

	public static final String CARTAO_DEBITO = "Cartao_Debito";
	public static final String CARTAO_CREDITO = "Cartao_Credito";
	public static final String CARTAO_PREPAGO = "Cartao_Prepago";
	public static final String TYPE_OPORTUNIDADE = "oportunidade";

	// Poupanca
	public static final String POUPANCA_CONTAS_POUPANCA_DEPOSITO_PRAZO = "poupancas";
	public static final String POUPANCA_PRODUTOS_ESTRUTURADOS = "Poupanca_ProdutosEstruturados";
	public static final String POUPANCA_SOLUCOES_POUPANCA_AUTOMATICA = "poupancas";

	//Montras
	public static final String MONTRA_CARTOES = "MontraCartoes";
	/**
	 * Has the same value as POUPANCA_CONTAS_POUPANCA_DEPOSITO_PRAZO and
	 * POUPANCA_SOLUCOES_POUPANCA_AUTOMATICA, so any of the three matches the savings montra in the
	 * equals checks below.
	 */
	public static final String MONTRA_POUPANCAS = "poupancas";

	//montra cartoes info
	protected MontraCartoesOut mMontraCartoesOut;
	/**
	 * Card data and card advantages are saved and restored together, and only while the cards
	 * montra is selected.
	 */
	protected MontraCartoesVantagensOut mVantagensCartoesOut;

	//montra poupancas info
	protected MontraDpPoupancaOut mMontraPoupancasOut;

	//montra popups
	protected PrivOportunidadesMontraPassivas popup_montra_poupancas;
	/**
	 * A non-null popup field is how saveState decides the popup is open; clearPopup resets both
	 * montra popup fields to null.
	 */
	protected PrivOportunidadesMontraCartoes popup_montra_cartoes;
	/**
	 * Selected montra id, compared against MONTRA_CARTOES and MONTRA_POUPANCAS. It must be
	 * non-null whenever setSideSliderView or saveState runs, because equals is called on it.
	 */
	protected String privOportunidadesMontraV2Child;
	/**
	 * Must be supplied through setMontraCartoesv2 before a cards state is restored, since Load
	 * calls setDrawer on it and reads and writes its selectedBottomSliderView.
	 */
	protected PrivOportunidadesMontraCartoesV2 montraCartoesV2;
	protected SimuladorCartoesCreditoPopupV2 simuladorCartoesCreditov2;
	protected PrivSimuladorPagamentosFracionados simuladorPagamentosFracionados;
	/**
	 * Must be supplied through setMontraPoupancasV2 before a savings state is restored, since Load
	 * calls its initialize.
	 */
	protected PrivOportunidadesMontraPoupancasV2 montraPoupancasV2;
	protected SimuladorPoupancasPopupV2 simuladorPoupancasv2;
	protected SolucoesPoupancaAutomaticaPopupV2 solucoesPoupancaAutomaticaPopupV2;
	/**
	 * Card detail popup; it is saved under either montra, and its saved product is reused when the
	 * call-to-action popup is reopened.
	 */
	protected MontraCartoesDetalhePopupV2 popupDetalhe;
	/**
	 * Call-to-action popup; clearCallToActionPopup sets it to null so saveState stops recording
	 * it.
	 */
	protected PopupGestorCallToAction popupGestor;

	//Generic Screen helpers
	protected ErrorMessagesWidget mErrorWidget;
	protected Context mContext;
	protected int screenWidth;
	protected int mAvailableWidth;
	protected ProdutoCampanha mProdutoSelected;
	/**
	 * Product type passed to the detail popup; loadDetalheCartoesPopupV2 turns null into "". It is
	 * stored in the saved state whenever a montra or detail popup is open.
	 */
	protected String type;
	protected PrivOportunidadesMontraViewStateV2 viewStateMontra;

	protected int mViewType = 0;
	protected String mLiteralId = null;
	
	
	/**
	 * Unlike the one-argument constructor, this one skips init(context); the second argument is
	 * not used.
	 */
	public PrivOportunidadesMontraV2(Context context, String dummy){
		super(context);
	}
	
	public PrivOportunidadesMontraV2(Context context){
		super(context);
		init(context);
	}
	
	/**
	 * Empty hook run by the one-argument constructor.
	 */
	protected void init(Context context) {
	}
	
	/**
	 * Fresh load with no saved state: runs the initialize hook and then updates the side slider
	 * for the current child id, which must already be set.
	 */
	@Override
	public void Load(PrivHomeBaseViewListener listener) {
		super.Load(listener);
		
		initialize();
		setSideSliderView(privOportunidadesMontraV2Child);
	}	
	
	/**
	 * Restores a screen from a PrivOportunidadesMontraViewStateV2 as produced by saveState. For
	 * example, a cards save with only the detail popup open restores the montra id, card data and
	 * bottom-slider view, then reopens only the detail popup. Null getters are skipped.
	 */
	@Override
	public void Load(PrivHomeBaseViewListener listener, ViewState viewstate) {
		super.Load(listener,viewstate);
				
		// With a null viewstate nothing is restored, but the side slider is still updated and
		// loadCompleted still fires.
		if(viewstate != null){
			viewStateMontra = ((PrivOportunidadesMontraViewStateV2)viewstate);
			String montraSelected = viewStateMontra.getMontraSelected();
			
			// getMontraSelected must be non-null here, because equals is called on it.
			if(montraSelected.equals(MONTRA_CARTOES)){
				
				privOportunidadesMontraV2Child = ((PrivOportunidadesMontraViewStateV2)viewstate).getMontraSelected();
				mMontraCartoesOut =  (MontraCartoesOut) ((PrivOportunidadesMontraViewStateV2)viewstate).getMontraCartoesOut();
				mVantagensCartoesOut =  (MontraCartoesVantagensOut)((PrivOportunidadesMontraViewStateV2)viewstate).getmVantagensMontraCartoesOut();
				montraCartoesV2.setDrawer();
				boolean mLoadSimuladorPagamentosFracionados =  ((PrivOportunidadesMontraViewStateV2)viewstate).isMontraCartoesCreditoBottomSliderOpened();
				// When the bottom slider was open, the saved view name is given back to
				// montraCartoesV2 so that it reopens on the same view.
				if(mLoadSimuladorPagamentosFracionados){
					String view = viewStateMontra.getMontraCartoesCreditoBottomSliderLoadedView();
					montraCartoesV2.selectedBottomSliderView = view;
				}else{
					montraCartoesV2.setDrawer();
				}
				
				// Popups reopen in this order (montra popup, credit simulator, split-payment
				// simulator, detail), so later ones are shown above earlier ones.
				PrivMontraPopupV2ViewState loadMontraPopupState = ((PrivOportunidadesMontraViewStateV2)viewstate).getViewStateMontraPopup();
				if(loadMontraPopupState != null){
					loadMontraCartoes(loadMontraPopupState.getTipoProduto(), loadMontraPopupState);
				}
				
				SimuladorCartoesCreditoPopupV2ViewState loadSimuladorState = (SimuladorCartoesCreditoPopupV2ViewState) ((PrivOportunidadesMontraViewStateV2)viewstate).getViewStateSimuladorCartoes();
				if(loadSimuladorState != null){
					loadSimuladorCartoesCreditoPopup(this, mMontraCartoesOut, loadSimuladorState);
				}
									
				SimuladorPagamentosFracionadosViewState loadSimuladorFracionadoState = (SimuladorPagamentosFracionadosViewState) ((PrivOportunidadesMontraViewStateV2)viewstate).getViewStateSimuladorPagamentosFracionados();
				if(loadSimuladorFracionadoState != null){
					loadSimuladorPagamentosFracionados(this, loadSimuladorFracionadoState);
				}
				
				PrivOportunidadesMontraCartoesDetalheViewStateV2 popupCartoesDetalhestate = ((PrivOportunidadesMontraViewStateV2)viewstate).getViewStateMontraCartoesDetalhe();
				if(popupCartoesDetalhestate != null){
					loadDetalheCartoesPopupV2(popupCartoesDetalhestate.getProdutoCampanha(), popupCartoesDetalhestate);
				}
			}else if(montraSelected.equals(MONTRA_POUPANCAS)){
				
				privOportunidadesMontraV2Child = ((PrivOportunidadesMontraViewStateV2)viewstate).getMontraSelected();
				mMontraPoupancasOut =  (MontraDpPoupancaOut) ((PrivOportunidadesMontraViewStateV2)viewstate).getmMontraPoupancasOut();
				// The saved savings data is assigned before initialize runs, so the savings montra
				// starts from the restored data.
				montraPoupancasV2.initialize();
					
				PrivMontraPopupV2ViewState loadMontraPopupState = ((PrivOportunidadesMontraViewStateV2)viewstate).getViewStateMontraPopup();
				if(loadMontraPopupState != null){
					loadMontraPoupancas(loadMontraPopupState.getTipoProduto(), loadMontraPopupState);
				}
					
				SimuladorPoupancasPopupV2ViewState loadSimuladorState = (SimuladorPoupancasPopupV2ViewState) ((PrivOportunidadesMontraViewStateV2)viewstate).getViewStateSimuladorPoupancas();
				if(loadSimuladorState != null){
					loadSimuladorPoupancasPopup(mMontraPoupancasOut, loadSimuladorState);
				}
					
				// The automatic-savings popup keeps no state of its own; only a flag saying it was
				// open is restored.
				boolean mLoadSolucoesPoupancaAutomaticaPopup = ((PrivOportunidadesMontraViewStateV2)viewstate).isSolucoesAutomaticasPoupancaPopupOpened();
				if(mLoadSolucoesPoupancaAutomaticaPopup){
					loadSolucoesPoupancaAutomaticaPopup();
				}
				
				PrivOportunidadesMontraCartoesDetalheViewStateV2 popupCartoesDetalhestate = ((PrivOportunidadesMontraViewStateV2)viewstate).getViewStateMontraCartoesDetalhe();
				if(popupCartoesDetalhestate != null){
					loadDetalheCartoesPopupV2(popupCartoesDetalhestate.getProdutoCampanha(), popupCartoesDetalhestate);
				}
			}
			
			// The call-to-action popup is restored for either montra. It gets the detail popup's
			// saved product when there is one, and null otherwise.
			PrivGestorCartaoGestorViewState gestorState = ((PrivOportunidadesMontraViewStateV2)viewstate).getGestorSaveState();
			if(gestorState!=null){
				PrivOportunidadesMontraCartoesDetalheViewStateV2 popupCartoesDetalhestate = ((PrivOportunidadesMontraViewStateV2)viewstate).getViewStateMontraCartoesDetalhe();
				if(popupCartoesDetalhestate != null){
					showPopupGestor(popupCartoesDetalhestate.getProdutoCampanha());
				}else{
					showPopupGestor(null);
				}
				// The gestor state is applied after the popup is built and shown by
				// showPopupGestor.
				popupGestor.loadState(((PrivOportunidadesMontraViewStateV2)viewstate).getGestorSaveState());
			}	
		}
		setSideSliderView(privOportunidadesMontraV2Child);
		// The listener is told loading is done only after every saved popup has been reopened.
		mListener.loadCompleted();
	}
	
	/**
	 * Opens the credit card simulator and stores it in simuladorCartoesCreditov2, so that
	 * saveState includes it. The popup is attached to mRootView with this view as its parent
	 * control.
	 */
	public void loadSimuladorCartoesCreditoPopup(PrivOportunidadesMontraV2 parentControl, MontraCartoesOut mMontraCartoesOut,
			SimuladorCartoesCreditoPopupV2ViewState viewstate) {
		
		LayoutUtils.showLoading(getContext());
		SimuladorCartoesCreditoPopupV2 popupSimuladorCredito = null;
		// When both the data and the state are null, the context-only constructor is used.
		// Otherwise the full constructor runs, and either argument may still be null.
		if(mMontraCartoesOut == null && viewstate == null){
			popupSimuladorCredito = new SimuladorCartoesCreditoPopupV2(getContext());
		}else{
			popupSimuladorCredito = new SimuladorCartoesCreditoPopupV2(getContext(), mMontraCartoesOut, viewstate);
		}
		
		popupSimuladorCredito.setParent(mRootView);
		popupSimuladorCredito.setParentControl(this);
		popupSimuladorCredito.initialize();
		popupSimuladorCredito.show();		
		setSimuladorCartoesCreditov2(popupSimuladorCredito);
	}
	
	public void loadSimuladorPoupancasPopup(MontraDpPoupancaOut mMontraPoupancasOut,
		SimuladorPoupancasPopupV2ViewState viewstate) {
	
		LayoutUtils.showLoading(getContext());
		SimuladorPoupancasPopupV2 popupSimulador = null;
		if(mMontraPoupancasOut == null && viewstate == null){
			popupSimulador = new SimuladorPoupancasPopupV2(getContext());
		}else{
			popupSimulador = new SimuladorPoupancasPopupV2(getContext(), mMontraPoupancasOut, viewstate);
		}
		popupSimulador.setParent(mRootView);
		popupSimulador.setParentControl(this);
		popupSimulador.initialize();
		popupSimulador.show();		
		setSimuladorPoupancasv2(popupSimulador);
	}
	
	/**
	 * Opens the split-payment simulator from a saved or null state and stores it in
	 * simuladorPagamentosFracionados so that saveState records it.
	 */
	public void loadSimuladorPagamentosFracionados(PrivOportunidadesMontraV2 parentControl, SimuladorPagamentosFracionadosViewState viewstate) {

		LayoutUtils.showLoading(getContext());
		// Built through an empty anonymous subclass, which adds no behaviour.
		PrivSimuladorPagamentosFracionados simuladorCartoesCreditoPagamentoPrestacao = new PrivSimuladorPagamentosFracionados(getContext(), viewstate) {};
		simuladorCartoesCreditoPagamentoPrestacao.setParent(mRootView);
		simuladorCartoesCreditoPagamentoPrestacao.setParentControl(this);
		simuladorCartoesCreditoPagamentoPrestacao.initialize();
		simuladorCartoesCreditoPagamentoPrestacao.show();		
		setSimuladorPagamentosFracionados(simuladorCartoesCreditoPagamentoPrestacao);
	}
	
	
	/**
	 * Opens the card detail popup. Without a saved state it is initialised from item, which
	 * becomes mProdutoSelected. With a saved state, item is not used: the product comes from the
	 * state and loadState restores the popup's contents.
	 */
	public void loadDetalheCartoesPopupV2(ProdutoCampanha item, ViewState viewState) {

		LayoutUtils.showLoading(getContext());	
		if(type==null){
			type = "";
			popupDetalhe = new MontraCartoesDetalhePopupV2(getContext(), "");
		}else{
			popupDetalhe = new MontraCartoesDetalhePopupV2(getContext(), type);
		}
		// Unlike the other popups, this one attaches to the window's android.R.id.content
		// container found from the root view, not to mRootView.
		popupDetalhe.setParent((ViewGroup) getRootView().findViewById(android.R.id.content));
		popupDetalhe.setParentControlMontra(this);
		if(viewState == null){
			mProdutoSelected = item;
			popupDetalhe.initialize(item);
			popupDetalhe.show();
		}else{
			popupDetalhe.show();
			mProdutoSelected = ((PrivOportunidadesMontraCartoesDetalheViewStateV2)viewState).getProdutoCampanha();
			popupDetalhe.loadState(viewState);
			popupDetalhe.show();
		}
	}
	
	/**
	 * Builds a new call-to-action popup each time, replacing the previous reference.
	 * produtoCampanha may be null, as the restore path in Load passes null when there is no detail
	 * state.
	 */
	public void showPopupGestor(ProdutoCampanha produtoCampanha) {
		
		popupGestor = new PopupGestorCallToAction(mContext);
		popupGestor.setParent(mRootView);
		popupGestor.setParentControl(this);
		popupGestor.initialize(produtoCampanha);
		popupGestor.show();
	}
	
	/**
	 * Shows the simulator entries for the selected montra. Cards hides classify_recom and shows
	 * simul_cartoes_fracion. Savings hides both and shows simul_poupancas. Any other id leaves the
	 * views unchanged, and the cards branch does not touch simul_poupancas.
	 */
	public void setSideSliderView(String privOportunidadesMontraV2Child){
		if(privOportunidadesMontraV2Child.equals(MONTRA_CARTOES)){
			
			mRootView.findViewById(R.id.classify_recom).setVisibility(View.GONE);
			
			//Cards
			mRootView.findViewById(R.id.simul_cartoes_fracion).setVisibility(View.VISIBLE);
			
		}else if(privOportunidadesMontraV2Child.equals(MONTRA_POUPANCAS)){
			
			mRootView.findViewById(R.id.classify_recom).setVisibility(View.GONE);
			
			//Cards
			mRootView.findViewById(R.id.simul_cartoes_fracion).setVisibility(View.GONE);
			
			//Poupancas
			mRootView.findViewById(R.id.simul_poupancas).setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Captures the selected montra, its data and the state of each popup whose field is non-null.
	 * Load(listener, viewstate) reads these back.
	 */
	@Override
	public ViewState saveState() {
		PrivOportunidadesMontraViewStateV2 viewstate = new PrivOportunidadesMontraViewStateV2();
		viewstate.setErrorWidget(new ErrorWidgetViewState(mErrorWidget));
		
		viewstate.setMontraSelected(privOportunidadesMontraV2Child);
		
		//Save whether Cartoes ou Poupanca
		
		if(privOportunidadesMontraV2Child.equals(MONTRA_CARTOES)){
		
			viewstate.setMontraSelected(privOportunidadesMontraV2Child);
			
			//Save montraCartoesOut obj
			viewstate.setMontraCartoesOut(mMontraCartoesOut);
			viewstate.setmVantagensMontraCartoesOut(mVantagensCartoesOut);
			
			//Save opened content of bottom slider
			boolean mSimuladorFracionado  =  true;
			// This flag is set to true here, so every cards save records the bottom slider as open
			// together with montraCartoesV2's current view name.
			viewstate.setMontraCartoesCreditoBottomSliderOpened(mSimuladorFracionado);
			if(mSimuladorFracionado){
				viewstate.setMontraCartoesCreditoBottomSliderLoadedView(montraCartoesV2.selectedBottomSliderView);
			}
			
			//Save opened simulador cartoes credito
			if(simuladorCartoesCreditov2!=null){
				viewstate.setViewStateSimuladorCartoes(simuladorCartoesCreditov2.saveState());
			}
			
			//Save opened simulador pagamentos fracionados
			if(simuladorPagamentosFracionados!=null){
				viewstate.setViewStateSimuladorPagamentosFracionados(simuladorPagamentosFracionados.saveState());
			}
			
			//Save opened montra popups
			if(popup_montra_cartoes!=null){
				// type is saved next to the popup state, so the popup can be rebuilt with the same
				// product type.
				viewstate.setType(type);
				viewstate.setViewStateMontraPopup(popup_montra_cartoes.saveState());
			}
			
			//Save opened detalhe popups
			if(popupDetalhe!=null){
				viewstate.setType(type);
				viewstate.setViewStateMontraCartoesDetalhe(popupDetalhe.saveState());
			}
		}else if(privOportunidadesMontraV2Child.equals(MONTRA_POUPANCAS)){
			
			//Save MontraPoupancas Obj
			viewstate.setMontraPoupancasv2(montraPoupancasV2);
			// The savings montra object itself and its data are both put in the state.
			viewstate.setmMontraPoupancasOut(mMontraPoupancasOut);
					
			//Save opened montra popups
			if(popup_montra_poupancas!=null){
				viewstate.setType(type);
				viewstate.setViewStateMontraPopup(popup_montra_poupancas.saveState());
			}
			
			//Save opened simulador poupancas
			if(simuladorPoupancasv2!=null){
				viewstate.setViewStateSimuladorPoupancas(simuladorPoupancasv2.saveState());
			}
			
			//Save opened simulador poupancas Aut
			if(solucoesPoupancaAutomaticaPopupV2!=null){
				// Only an open flag is saved for this popup; Load reopens it through
				// loadSolucoesPoupancaAutomaticaPopup.
				boolean mSolucoesAutomaticasPoupancaPopupOpened  =  true;
				viewstate.setSolucoesAutomaticasPoupancaPopupOpened(mSolucoesAutomaticasPoupancaPopupOpened);
			}
			
			//Save opened detalhe popups
			if(popupDetalhe!=null){
				viewstate.setType(type);
				viewstate.setViewStateMontraCartoesDetalhe(popupDetalhe.saveState());
			}	
		}
		// The gestor state is saved outside the montra branches, matching Load, which restores it
		// for either montra.
		if(popupGestor!=null){
			PrivGestorCartaoGestorViewState gestorSaveState = ((PrivGestorCartaoGestorViewState)popupGestor.saveState());
			viewstate.setGestorSaveState(gestorSaveState);
		}
		return viewstate;
	}
		
	/**
	 * After the base layout is built, applies a non-empty title literal and adds the error widget.
	 * The error widget is full width with zero starting height and has the id error_widget, and
	 * all showError/showSuccessMessage calls go through it.
	 */
	@Override
	protected void initLayout(Context context){ 
		super.initLayout(context);
		
		// A null or empty literal id leaves the title view as the layout defines it.
		if(mLiteralId != null && !mLiteralId.equals(""))
			setTitle(mLiteralId);

        mErrorWidget = new ErrorMessagesWidget(mContext);
        
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,0);
	    layout.addRule(RelativeLayout.BELOW, R.id.error_widget);
        mErrorWidget.setLayoutParams(layout);
        
        mErrorWidget.setId(R.id.error_widget);
        addView(mErrorWidget);
	}
	
	/**
	 * Stores the literal id and sets it on operations_main_title; mRootView must already contain
	 * that view.
	 */
	protected void setTitle(String mLitralId) {

		mLiteralId = mLitralId;
		CGDTextView categoryTitle = (CGDTextView) mRootView.findViewById(R.id.operations_main_title);
		categoryTitle.setLiteral(mLiteralId);
	}

	public MontraCartoesOut getmMontraCartoesOut() {
		return mMontraCartoesOut;
	}

	public void setmMontraCartoesOut(MontraCartoesOut mMontraCartoesOut) {
		this.mMontraCartoesOut = mMontraCartoesOut;
	}

	public MontraDpPoupancaOut getmMontraPoupancasOut() {
		return mMontraPoupancasOut;
	}

	public void setmMontraPoupancasOut(MontraDpPoupancaOut mMontraPoupancasOut) {
		this.mMontraPoupancasOut = mMontraPoupancasOut;
	}
	
	public MontraCartoesVantagensOut getmVantagensCartoesOut() {
		return mVantagensCartoesOut;
	}

	public void setmVantagensCartoesOut(MontraCartoesVantagensOut mVantagensCartoesOut) {
		this.mVantagensCartoesOut = mVantagensCartoesOut;
	}

	
	/**
	 * Requires initLayout to have created mErrorWidget first.
	 */
	public void showError(String messagem, boolean animated) {
		mErrorWidget.showErrorMessage(messagem, animated);
	}

	public void showSuccessMessage(String messagem, boolean animated) {
		mErrorWidget.showPositiveMessage(messagem, animated);
	}

	public void showErrorMessages(String mainMessage, List<ErrorMessage> messages, boolean animated) {
		mErrorWidget.showErrorMessages(mainMessage, messages, animated);
	}
	
	/**
	 * The overloads without an animated flag always pass true.
	 */
	public void showError(String messagem) {
		showError(messagem, true);
	}

	public void showSuccessMessage(String messagem) {
		showSuccessMessage(messagem, true);
	}
	
	public void showErrorMessages(String mainMessage, List<ErrorMessage> messages) {
		showErrorMessages(mainMessage, messages, true);
	}
	
	/**
	 * This method and hideErrorMessages both call hideMessage on the same widget.
	 */
	public void hideErrorMessage() {
		mErrorWidget.hideMessage();
	}
	
	public void hideErrorMessages(){
		mErrorWidget.hideMessage();
	}
	
	protected void loadMontra(){
	}
	
	/**
	 * Empty hook called by Load(listener) before the side slider is updated.
	 */
	public void initialize() {	
	};
	
	/**
	 * Creates the cards montra popup from mMontraCartoesOut, passing this view to it. A non-null
	 * viewState restores its contents; saveState later records it because popup_montra_cartoes is
	 * set.
	 */
	public void loadMontraCartoes(String type, PrivMontraPopupV2ViewState viewState) {

		popup_montra_cartoes = new PrivOportunidadesMontraCartoes(mContext, mMontraCartoesOut, type, viewState, this);
		popup_montra_cartoes.setParent(mRootView);
		popup_montra_cartoes.show();
	}
	
	/**
	 * Savings counterpart of loadMontraCartoes, using mMontraPoupancasOut and the
	 * popup_montra_poupancas field.
	 */
	public void loadMontraPoupancas(String type, PrivMontraPopupV2ViewState viewState) {
		popup_montra_poupancas = new PrivOportunidadesMontraPassivas(mContext, mMontraPoupancasOut, type, viewState, this);
		popup_montra_poupancas.setParent(mRootView);
		popup_montra_poupancas.show();
	}

	/**
	 * Opens the automatic-savings popup; the non-null field is what sets the open flag in
	 * saveState.
	 */
	protected void loadSolucoesPoupancaAutomaticaPopup() {
		
		LayoutUtils.showLoading(getContext());
		solucoesPoupancaAutomaticaPopupV2 = new SolucoesPoupancaAutomaticaPopupV2(getContext());
		solucoesPoupancaAutomaticaPopupV2.setParent(this.mRootView);
		solucoesPoupancaAutomaticaPopupV2.setParentControlMontra(this);
		solucoesPoupancaAutomaticaPopupV2.initialize();
		solucoesPoupancaAutomaticaPopupV2.show();
		setSolucoesPoupancaAutomaticaPopupV2(solucoesPoupancaAutomaticaPopupV2);
	}
	
	/**
	 * Clears both montra popup references so the next saveState skips them; the simulator and
	 * detail references are left as they are.
	 */
	public void clearPopup(){
		popup_montra_cartoes = null;
		popup_montra_poupancas = null;
	}

	public void clearCallToActionPopup(){
		popupGestor = null;
	}

	
	public void setMontraCartoesv2(PrivOportunidadesMontraCartoesV2 montraCartoesV2) {
		this.montraCartoesV2 = montraCartoesV2;
	}

	public String getPrivOportunidadesMontraV2Child() {
		return privOportunidadesMontraV2Child;
	}

	public void setPrivOportunidadesMontraV2Child(String privOportunidadesMontraV2Child) {
		this.privOportunidadesMontraV2Child = privOportunidadesMontraV2Child;
	}

	public SimuladorCartoesCreditoPopupV2 getSimuladorCartoesCreditov2() {
		return simuladorCartoesCreditov2;
	}

	/**
	 * Kept so saveState can include the simulator; the load method calls this after showing it.
	 */
	public void setSimuladorCartoesCreditov2(SimuladorCartoesCreditoPopupV2 simuladorCartoesCreditoPagamentoPrestacao) {
		this.simuladorCartoesCreditov2 = simuladorCartoesCreditoPagamentoPrestacao;
	}

	public PrivOportunidadesMontraCartoesV2 getMontraCartoesv2() {
		return montraCartoesV2;
	}
	
	public PrivSimuladorPagamentosFracionados getSimuladorPagamentosFracionados() {
		return simuladorPagamentosFracionados;
	}

	public void setSimuladorPagamentosFracionados(PrivSimuladorPagamentosFracionados simuladorCartoesCreditoPagamentoPrestacao) {
		this.simuladorPagamentosFracionados = simuladorCartoesCreditoPagamentoPrestacao;
	}

	public PrivOportunidadesMontraPoupancasV2 getMontraPoupancasV2() {
		return montraPoupancasV2;
	}

	public void setMontraPoupancasV2(PrivOportunidadesMontraPoupancasV2 montraPoupancasV2) {
		this.montraPoupancasV2 = montraPoupancasV2;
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

	public MontraCartoesDetalhePopupV2 getPopupDetalhe() {
		return popupDetalhe;
	}

	public void setPopupDetalhe(MontraCartoesDetalhePopupV2 popupDetalhe) {
		this.popupDetalhe = popupDetalhe;
	}

	public ProdutoCampanha getmProdutoSelected() {
		return mProdutoSelected;
	}

	/**
	 * Also set by loadDetalheCartoesPopupV2 from its item or its saved state.
	 */
	public void setmProdutoSelected(ProdutoCampanha mProdutoSelected) {
		this.mProdutoSelected = mProdutoSelected;
	}
}
