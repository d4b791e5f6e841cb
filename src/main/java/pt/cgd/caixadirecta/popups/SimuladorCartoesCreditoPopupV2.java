/*
 * Runs a three-stage credit card simulator popup: Passo1 and Passo2 each let the user pick one of
 * up to six fixed option slots, and Resultados lists showcase cards that match the chosen Passo2
 * option. initialize must run after construction: it binds the views, requests the simulator data
 * and the card showcase when they are not already held, and wires the navigation. The stage string
 * and the 1-based selections drive setOpcoesSimulador, which redraws the slots, and
 * setOpcoesOnClickListeners, which must follow it because it loops over numOpcoes. showResultados
 * splits the products into a matching list and an also-see list and sends the matching codes to
 * the server. saveState and the view-state constructor carry this state across recreation.
 */
package pt.cgd.caixadirecta.popups;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosCaracteristicasObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosProdutoObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosSimuladorCartoesCreditoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.GuardarPesquisaClienteIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.GuardarPesquisaClienteOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.MontraCartoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.OportunidadesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.ui.TopAlignedImageView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.views.PrivOportunidadesMontraV2;
import pt.cgd.caixadirecta.views.PrivSimuladoresInit;
import pt.cgd.caixadirecta.viewstate.SimuladorCartoesCreditoPopupV2ViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

/**
 * Extends PopupView, which supplies mContext, setView, dismissPopup and hideRight, the calls used
 * here to place and remove thisView.
 */
public class SimuladorCartoesCreditoPopupV2 extends PopupView{
	
	
/**
 * Showcase screen that opened the popup, or null. When set, taps on results open card details
 * through it, and the close button clears its reference to this popup.
 */
private PrivOportunidadesMontraV2 parentControl;

/**
 * Simulators screen that opened the popup, or null. It is used like parentControl, but its detail
 * requests also pass the "Cartao_Credito" label.
 */
private PrivSimuladoresInit parentControlSiminit;

/**
 * Last product tapped in the results, handed to the opener to show its details; clearPopup resets
 * it.
 */
private ProdutoCampanha mProdutoSelected;

	/**
	 * Inflated popup layout. Every view field is looked up inside it, and both show overloads pass
	 * it to setView.
	 */
	private View thisView;
	/**
	 * Container passed to setView by both show overloads; it comes from setParent or from a saved
	 * view state.
	 */
	private ViewGroup parent;
	private ImageView back;
	
	/**
	 * Inner list of option slots on smartphones only. It stays null on tablets, so every use sits
	 * behind an isTablet check.
	 */
	private LinearLayout simulador_cartoes_credito_container_opcoes_ll;

	/**
	 * The six fixed option slots. Slot n shows option n of the current stage, and slots beyond
	 * numOpcoes are hidden.
	 */
	private LinearLayout opcao_1_ll;
	private LinearLayout opcao_2_ll;
	private LinearLayout opcao_3_ll;
	private LinearLayout opcao_4_ll;
	private LinearLayout opcao_5_ll;
	private LinearLayout opcao_6_ll;
	
	/**
	 * Per-slot image shown while the slot is selected; setSelectedOpcao and setNotSelectedOpcao
	 * swap it with the matching not-selected image.
	 */
	private ImageView opcao_1_img_selected;
	private ImageView opcao_2_img_selected;
	private ImageView opcao_3_img_selected;
	private ImageView opcao_4_img_selected;
	private ImageView opcao_5_img_selected;
	private ImageView opcao_6_img_selected;
	
	private ImageView opcao_1_img_not_selected;
	private ImageView opcao_2_img_not_selected;
	private ImageView opcao_3_img_not_selected;
	private ImageView opcao_4_img_not_selected;
	private ImageView opcao_5_img_not_selected;
	private ImageView opcao_6_img_not_selected;
	
	/**
	 * Per-slot labels. Their colour marks the selection, and in Passo1 their tag holds the
	 * untranslated description.
	 */
	private CGDTextView opcao_1_tv;
	private CGDTextView opcao_2_tv;
	private CGDTextView opcao_3_tv;
	private CGDTextView opcao_4_tv;
	private CGDTextView opcao_5_tv;
	private CGDTextView opcao_6_tv;
	
	/**
	 * Step indicators; the one for the current stage gets the selected colour, the others the
	 * not-selected colour.
	 */
	private CGDTextView nav_passo1_tv;
	private CGDTextView nav_passo2_tv;
	private CGDTextView nav_resultados_tv;
	/**
	 * Message shown when Resultados finds no matching product.
	 */
	private CGDTextView sem_resultados_tv;
	
	private CGDTextView simulador_cartoes_credito_title_tv;
	
	/**
	 * Smartphone container of the option slots; null on tablets, where container_opcoes_tablet_ll
	 * takes its place.
	 */
	private ScrollView container_opcoes_smartphone_sv;
	/**
	 * Results area for matching products, filled through container_resultados_adequa_ll.
	 */
	private HorizontalScrollView container_resultados_hsv_adequa;
	/**
	 * Results area for also-see products, filled through container_resultados_conheca_ll and
	 * hidden when that list is empty.
	 */
	private LinearLayout container_resultados_ll_conheca;

	private LinearLayout container_resultados_adequa_ll;
	private LinearLayout container_resultados_conheca_ll;
	private LinearLayout container_opcoes_tablet_ll;
	
	/**
	 * Forward and back arrows. The back arrow is hidden in Passo1 and the forward arrow in
	 * Resultados.
	 */
	private ImageView simulador_img_next;
	private ImageView simulador_img_back;
	/**
	 * Card showcase used to turn product codes into displayable products. It is null until loaded,
	 * and stays null if its request failed.
	 */
	private MontraCartoesOut mMontraCartoesOut;
	
	/**
	 * Comma-joined codes of the matching products shown in Resultados, for example "A1,B2";
	 * sendResultadoSimulador sends it to the server.
	 */
	private String idsProdutos;
	
	/**
	 * Taken from the saved state in the constructor, then recomputed from the device in
	 * initialize. It picks the container type and the animations.
	 */
	private boolean isTablet;
	
	/**
	 * Set once the showcase request has finished, whether or not it returned data. A Resultados
	 * redraw waits on it before rendering.
	 */
	private boolean montraCarregada = false;
	/**
	 * Set once the simulator data is held. The showcase callback reveals the options and hides the
	 * loading indicator only when this is true.
	 */
	private boolean dadosSimuladorCarregados = false;
	
	/**
	 * Simulator response. Its list of characteristics gives the Passo1 options, and each of these
	 * holds its Passo2 options.
	 */
	private DadosSimuladorCartoesCreditoOut dadosSimulacao;
	/**
	 * Passo1 options from dadosSimulacao; Passo2 and Resultados index into it with
	 * selectedOpcaoPasso1Int - 1.
	 */
	private List<DadosCaracteristicasObj> opcoes;
	
	/**
	 * Stage names held in stage and in the saved state, and always compared with equals.
	 */
	private static final String PASSO1 = "Passo1";
	private static final String PASSO2 = "Passo2";
	private static final String RESULTADOS = "Resultados";
	
	/**
	 * Current wizard stage, changed only by the arrow buttons, setStage or a restored state.
	 */
	private String stage = PASSO1;
	/**
	 * Number of visible option slots in the current stage. setOpcoesSimulador sets it, and the
	 * listener and deselection loops run from 1 up to it.
	 */
	private int numOpcoes = 0;
	
	/**
	 * Chosen slot for each step: 1-based, with 0 meaning no choice. The forward arrow needs it
	 * above 0, and the Passo2 value counts only options that have products.
	 */
	private int selectedOpcaoPasso1Int = 0;
	private int selectedOpcaoPasso2Int = 0;
	
	/**
	 * Screen width in pixels, read by the layout listener while it is 0; the matching results are
	 * centred when they are narrower than this.
	 */
	private int screenWidth = 0;
	/**
	 * Largest heights seen so far for the smartphone scroll view and for its content. They only
	 * grow, so the scroll is re-centred only when one of them increases.
	 */
	private int alturaContainerOpcoesSV = 0;
	private int alturaContainerOpcoesLL = 0;
	
	/**
	 * Saved state this popup was built from, or null. When set, initialize redraws the saved stage
	 * at its end; the close button clears it.
	 */
	private SimuladorCartoesCreditoPopupV2ViewState viewStateSimuladorV2;



	
	/**
	 * Builds the popup with no data, so initialize requests both the simulator data and the
	 * showcase.
	 */
	public SimuladorCartoesCreditoPopupV2(Context context) {
		super(context);
		
		init(context);
	}
	
	/**
	 * Restores from viewState when one is given, and then montraCartoesOut is ignored; otherwise
	 * montraCartoesOut becomes the showcase. The loaded flags are derived from the data now held,
	 * so initialize skips the matching requests. init runs last and only inflates the layout and
	 * wires the close button.
	 */
	public SimuladorCartoesCreditoPopupV2(Context context, MontraCartoesOut montraCartoesOut, SimuladorCartoesCreditoPopupV2ViewState viewState) {
		super(context);
		
		if (viewState != null) {
			
			this.viewStateSimuladorV2 = viewState;
			
			this.isTablet = viewState.isTablet();
			this.dadosSimulacao = viewState.getDadosSimulacao();
			this.mMontraCartoesOut = viewState.getmMontraCartoesOut();
			this.numOpcoes = viewState.getNumOpcoes();
			this.selectedOpcaoPasso1Int = viewState.getSelectedOpcaoPasso1Int();
			this.selectedOpcaoPasso2Int = viewState.getSelectedOpcaoPasso2Int();
			this.stage = viewState.getStage();
			this.parent = viewState.getParent();
			
			if (viewState.getParentControl() != null) 
				this.parentControl = viewState.getParentControl();
			
			if (viewState.getParentControlSimInit() != null) 
				this.parentControlSiminit = viewState.getParentControlSimInit();
			
		
			// A restored popup needs no loading, so any indicator still showing is hidden.
			LayoutUtils.hideLoading(mContext);
		}
		else if (montraCartoesOut != null && this.mMontraCartoesOut == null){
			
			this.mMontraCartoesOut = montraCartoesOut;
		}
		
		
		// Data restored from a saved state counts as already loaded.
		if (this.dadosSimulacao != null) {
			this.dadosSimuladorCarregados = true;
			this.opcoes = this.dadosSimulacao.getListaCaracteristicas();
		}
		
		
		if (this.mMontraCartoesOut != null) {
			this.montraCarregada = true;
		}
		
		init(context);
	}
	
	
	/**
	 * Inflates the layout and wires the close button; initialize binds the remaining views later.
	 */
	private void init(Context context) {
		
		this.idsProdutos = "";
        
		// inflate the popup layout
		thisView = LayoutInflater.from(context).inflate(R.layout.layout_simulador_cartoes_credito_popup_v2, null);
		
		// get the elements we will need
		back = (ImageView)thisView.findViewById(R.id.back);
		
		// The popup is stored in the button's tag, so the listener reaches it through the clicked
		// view.
		back.setTag(this);
		// Closing hides the popup, clears the opener's reference to it and drops the saved state,
		// then dismisses it. When both openers are set, only parentControl is cleared.
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SimuladorCartoesCreditoPopupV2 popupSimulCartoes = (SimuladorCartoesCreditoPopupV2)v.getTag();
				popupSimulCartoes.hideRight();
				
				if (parentControl != null) {
					parentControl.setSimuladorCartoesCreditov2(null);
				}
				else if (parentControlSiminit!= null) {
					parentControlSiminit.setSimuladorCartoesCreditov2(null);
				}
				
				popupSimulCartoes.viewStateSimuladorV2 = null;
				popupSimulCartoes.dismissPopup();
			}
		});
		
		//Bloquear para não carregar on touch no LL debaixo.
		thisView.setOnClickListener(null);
	}
	
	
	
	
	/**
	 * Binds the views, starts requests for any missing data, and wires the arrows and the layout
	 * listener. It must run once after construction and before any redraw, because every other
	 * method uses the fields it binds. When the popup was built from a saved state, it ends by
	 * redrawing the saved stage.
	 */
	@SuppressLint("NewApi")
	public void initialize() {
		
		// Recomputed here, so a flag restored from a saved state is replaced by the current
		// device's answer.
		isTablet = LayoutUtils.isTablet(mContext);
		
		opcao_1_ll = (LinearLayout) thisView.findViewById(R.id.simulador_opcao_1);
		opcao_2_ll = (LinearLayout) thisView.findViewById(R.id.simulador_opcao_2);
		opcao_3_ll = (LinearLayout) thisView.findViewById(R.id.simulador_opcao_3);
		opcao_4_ll = (LinearLayout) thisView.findViewById(R.id.simulador_opcao_4);
		opcao_5_ll = (LinearLayout) thisView.findViewById(R.id.simulador_opcao_5);
		opcao_6_ll = (LinearLayout) thisView.findViewById(R.id.simulador_opcao_6);
		
		opcao_1_img_selected = (ImageView) thisView.findViewById(R.id.simulador_opcao_1_img_selected);
		opcao_2_img_selected = (ImageView) thisView.findViewById(R.id.simulador_opcao_2_img_selected);
		opcao_3_img_selected = (ImageView) thisView.findViewById(R.id.simulador_opcao_3_img_selected);
		opcao_4_img_selected = (ImageView) thisView.findViewById(R.id.simulador_opcao_4_img_selected);
		opcao_5_img_selected = (ImageView) thisView.findViewById(R.id.simulador_opcao_5_img_selected);
		opcao_6_img_selected = (ImageView) thisView.findViewById(R.id.simulador_opcao_6_img_selected);
		
		opcao_1_img_not_selected = (ImageView) thisView.findViewById(R.id.simulador_opcao_1_img_not_selected);
		opcao_2_img_not_selected = (ImageView) thisView.findViewById(R.id.simulador_opcao_2_img_not_selected);
		opcao_3_img_not_selected = (ImageView) thisView.findViewById(R.id.simulador_opcao_3_img_not_selected);
		opcao_4_img_not_selected = (ImageView) thisView.findViewById(R.id.simulador_opcao_4_img_not_selected);
		opcao_5_img_not_selected = (ImageView) thisView.findViewById(R.id.simulador_opcao_5_img_not_selected);
		opcao_6_img_not_selected = (ImageView) thisView.findViewById(R.id.simulador_opcao_6_img_not_selected);
		
		opcao_1_tv = (CGDTextView) thisView.findViewById(R.id.simulador_opcao_1_tv);
		opcao_2_tv = (CGDTextView) thisView.findViewById(R.id.simulador_opcao_2_tv);
		opcao_3_tv = (CGDTextView) thisView.findViewById(R.id.simulador_opcao_3_tv);
		opcao_4_tv = (CGDTextView) thisView.findViewById(R.id.simulador_opcao_4_tv);
		opcao_5_tv = (CGDTextView) thisView.findViewById(R.id.simulador_opcao_5_tv);
		opcao_6_tv = (CGDTextView) thisView.findViewById(R.id.simulador_opcao_6_tv);
		
		simulador_img_next = (ImageView) thisView.findViewById(R.id.simulador_cartoes_credito_next);
		simulador_img_back = (ImageView) thisView.findViewById(R.id.simulador_cartoes_credito_back);
		
		nav_passo1_tv = (CGDTextView) thisView.findViewById(R.id.simulador_nav_passo1_tv);
		nav_passo2_tv = (CGDTextView) thisView.findViewById(R.id.simulador_nav_passo2_tv);
		nav_resultados_tv = (CGDTextView) thisView.findViewById(R.id.simulador_nav_resultados_tv);
		sem_resultados_tv = (CGDTextView) thisView.findViewById(R.id.simulador_cartoes_credito_container_sem_resultados);
		
		simulador_cartoes_credito_title_tv = (CGDTextView) thisView.findViewById(R.id.simulador_cartoes_credito_title_tv);
		
		// O mesmo id corresponde a um LinearLayout no tablet e a um ScrollView no smartphone
		if(this.isTablet){
			container_opcoes_tablet_ll = (LinearLayout) thisView.findViewById(R.id.simulador_cartoes_credito_container_opcoes);
			// The options stay hidden until the simulator data is in hand.
			container_opcoes_tablet_ll.setVisibility(View.GONE);
		}
		else{
			container_opcoes_smartphone_sv = (ScrollView) thisView.findViewById(R.id.simulador_cartoes_credito_container_opcoes);
			container_opcoes_smartphone_sv.setVisibility(View.GONE);
			
			simulador_cartoes_credito_container_opcoes_ll = (LinearLayout) thisView.findViewById(R.id.simulador_cartoes_credito_container_opcoes_ll);
			simulador_cartoes_credito_container_opcoes_ll.setVisibility(View.GONE);
		}
		
		container_resultados_hsv_adequa = (HorizontalScrollView) thisView.findViewById(R.id.simulador_cartoes_credito_container_resultados_hsv_adequa);
		container_resultados_ll_conheca = (LinearLayout) thisView.findViewById(R.id.simulador_cartoes_credito_container_resultados_ll_conheca);
		
		container_resultados_adequa_ll = (LinearLayout) thisView.findViewById(R.id.simulador_cartoes_credito_container_resultados_adequa);
		container_resultados_conheca_ll = (LinearLayout) thisView.findViewById(R.id.simulador_cartoes_credito_container_resultados_conheca);
		
		/*
		 * Verifica se já foram carregadas as opções
		 */
		if (dadosSimulacao == null) {
			// The loading indicator shown here is hidden by this request's callback, whether the
			// request succeeds or fails.
			LayoutUtils.showLoading(mContext);
			ViewTaskManager.launchTask(OportunidadesViewModel.getDadosSimuladorCartoesCredito(new ServerResponseListener() {
					@Override
					public void taskDone(GenericServerResponse result) {
						
						// Removes the finished task from the task manager before the result is
						// handled.
						ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.SimuladorCartoesCreditoTask);
						
						dadosSimulacao = (DadosSimuladorCartoesCreditoOut) GeneralUtils.handleResponse(result, mContext);
						
						// A null result leaves the options hidden, and only the loading indicator
						// is removed, so the wizard has nothing to select.
						if (dadosSimulacao == null) {
							LayoutUtils.hideLoading(mContext);
							return;
						}
						
						// Draws the current stage first, then attaches the slot listeners, which
						// depend on the numOpcoes just set.
						setOpcoesSimulador();
						setOpcoesOnClickListeners();
						
						// Marks the data as ready; if the showcase request finishes later, its
						// callback checks this flag and reveals the options too.
						dadosSimuladorCarregados = true;
						
						if (isTablet)
							container_opcoes_tablet_ll.setVisibility(View.VISIBLE);
						else {
							container_opcoes_smartphone_sv.setVisibility(View.VISIBLE);
							simulador_cartoes_credito_container_opcoes_ll.setVisibility(View.VISIBLE);
						}
						
						LayoutUtils.hideLoading(mContext);
					}
				}), ViewTaskManager.ViewTaskManagerEnum.SimuladorCartoesCreditoTask);
		}
		else {
			dadosSimuladorCarregados = true;
		}
		/*
		 * Verifica se já foi carregada a montra de cartões
		 */
		if (mMontraCartoesOut == null) {
			// The showcase request runs alongside the simulator request, and either one may finish
			// first.
			ViewTaskManager.launchTask(OportunidadesViewModel.getMontraCartoes(new ServerResponseListener() {
									@Override
									public void taskDone(GenericServerResponse result) {
										
										ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.OportunidadesMontraCartoesTask);
										
										MontraCartoesOut model = (MontraCartoesOut) GeneralUtils.handleResponse(result, mContext);
										
										if (model != null) {
											mMontraCartoesOut = model;
										}
										
										// Set even when the request failed, so Resultados renders
										// instead of waiting; with no showcase it lists no
										// products.
										montraCarregada = true;
										
										// Reveals the options and hides the loading indicator only
										// when the simulator data is already in; otherwise the
										// simulator callback does both.
										if (dadosSimuladorCarregados) {
											
											if (isTablet)
												container_opcoes_tablet_ll.setVisibility(View.VISIBLE);
											else {
												container_opcoes_smartphone_sv.setVisibility(View.VISIBLE);
												simulador_cartoes_credito_container_opcoes_ll.setVisibility(View.VISIBLE);
											}
											
											LayoutUtils.hideLoading(mContext);
											
											// Covers a Resultados redraw that found the showcase
											// missing and showed the loading indicator while it
											// waited.
											if (stage.equals(RESULTADOS)) {
												showResultados();
											}
										}
									}
								}), ViewTaskManager.ViewTaskManagerEnum.OportunidadesMontraCartoesTask);
		}
		else {
			montraCarregada = true;
		}
		
		
		
		// This listener runs on every layout pass while the popup is attached. The screen width is
		// read only once and then cached.
		ViewTreeObserver viewTreeObserver = thisView.getViewTreeObserver();
		// If the observer is no longer alive, no listener is registered, so neither the screen
		// width nor the centring is handled.
		if (viewTreeObserver.isAlive()) {
			final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					
					if (screenWidth <= 0) {
					    WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
					    Display display = wm.getDefaultDisplay();
					    // getRealMetrics exists from API 17 and reports the full display including
					    // system bars; older versions fall back to the deprecated getWidth.
					    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
					    {
					        DisplayMetrics realMetrics = new DisplayMetrics();
					        display.getRealMetrics(realMetrics);
					        screenWidth = realMetrics.widthPixels;
					    }
					    else
					    	screenWidth = display.getWidth();
					}
					
					// In Resultados only the horizontal placement of the matching list is
					// adjusted; in the option stages only the smartphone scroll view is.
					if (stage.equals(RESULTADOS)) {
						
						// Centra os resultados quando cabem no ecrã, senão alinha à esquerda
						int widthContainerAdequa = container_resultados_adequa_ll.getWidth();
						
						// For example, a 700 px list on a 1080 px screen is centred, while a 1500
						// px list is left-aligned so that it scrolls from its start.
						if (widthContainerAdequa < screenWidth) {
							
							// The vertical part is given so the gravity matches the stored one and a repeat call asks for no new layout pass.
							container_resultados_adequa_ll.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
							
							((FrameLayout.LayoutParams) container_resultados_adequa_ll.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
						}
						else {
							container_resultados_adequa_ll.setGravity(Gravity.LEFT | Gravity.TOP);
							((FrameLayout.LayoutParams) container_resultados_adequa_ll.getLayoutParams()).gravity = Gravity.LEFT;
						}
					}
					//PASSO 1 OU PASSO2
					else if (!isTablet) {
						
						// Both heights are read on every layout pass; they are zero before layout
						// and while the views are hidden.
						int alturaAtualSV = container_opcoes_smartphone_sv.getHeight();
						int alturaAtualLL = simulador_cartoes_credito_container_opcoes_ll.getHeight();
						boolean alturaMudou = false;
						
						if (alturaContainerOpcoesSV < alturaAtualSV) {
							alturaContainerOpcoesSV = alturaAtualSV;
							alturaMudou = true;
						}
						
						if (alturaContainerOpcoesLL < alturaAtualLL) {
							alturaContainerOpcoesLL = alturaAtualLL;
							alturaMudou = true;
						}
						
						
						// For example, with content 900 px tall and a scroll view 500 px tall, the
						// view scrolls to (900 - 500) / 2 = 200. The position is reset to the
						// middle only when a recorded height grows.
						if (alturaMudou && alturaContainerOpcoesLL > alturaContainerOpcoesSV) {
							// Quando as opções não cabem no scrollview, posiciona-o a meio do conteúdo
							container_opcoes_smartphone_sv.smoothScrollTo(0, ((alturaContainerOpcoesLL -  alturaContainerOpcoesSV) / 2));
						}
					}
				}
			};
			viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
			// Detaching the popup unregisters the listener, and attaching it again registers it once more.
			thisView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
				@Override
				public void onViewAttachedToWindow(View v) {
					// Removing before adding keeps a single registration if the listener is still
					// on this observer.
					v.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
					v.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
				}
				
				@Override
				public void onViewDetachedFromWindow(View v) {
					v.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
				}
			});
		}
		
		// Advances only when the current stage has a selection; otherwise a toast asks for one. In
		// Resultados this arrow is hidden, and a tap would fall through to the toast.
		simulador_img_next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if (selectedOpcaoPasso1Int > 0 && stage.equals(PASSO1)) {
					stage = PASSO2;
					
					// Redraws before rewiring, since setOpcoesOnClickListeners loops up to the
					// numOpcoes that this redraw sets.
					setOpcoesSimulador();
					setOpcoesOnClickListeners();
				}
				else if (selectedOpcaoPasso2Int > 0 && stage.equals(PASSO2)) {
					stage = RESULTADOS;
					
					// No slot listeners are attached here, because Resultados shows product items
					// instead of slots.
					setOpcoesSimulador();
				}
				else {
					Toast.makeText(getContext(), "Selecione uma opção acima.", Toast.LENGTH_LONG).show();
				}
			}
		});
		// Going back clears the choice of the stage being returned to, so the user must pick again
		// before moving forward. In Passo1 this arrow is hidden, and a tap changes nothing.
		simulador_img_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v){
				if (stage.equals(RESULTADOS)) {
					stage = PASSO2;
					
					selectedOpcaoPasso2Int = 0;
					
					setOpcoesSimulador();
					setOpcoesOnClickListeners();
				}
				else if (stage.equals(PASSO2)) {
					stage = PASSO1;
					
					selectedOpcaoPasso1Int = 0;
					
					setOpcoesSimulador();
					setOpcoesOnClickListeners();
				}
			}
		});
		
		// When rebuilding from a saved state, no request callback has revealed the options, so the
		// smartphone list is shown here and the saved stage is drawn.
		if (this.viewStateSimuladorV2 != null) {
			
			if (!isTablet)
				simulador_cartoes_credito_container_opcoes_ll.setVisibility(View.VISIBLE);
			setOpcoesSimulador();
			
			// Resultados has no slots to wire.
			if (!stage.equals(RESULTADOS)) 
				setOpcoesOnClickListeners();
		}
	}
	
	/**
	 * Attaches a click listener to slots 1 to numOpcoes, each calling setSelectedOpcao with its
	 * own slot number and views. Each call replaces the earlier listeners rather than adding to
	 * them. Slots above numOpcoes keep any earlier listener, but they are hidden.
	 */
	private void setOpcoesOnClickListeners() {
		
		for (int i = 1; i <= numOpcoes; i ++) {
			switch (i) {
				case 1:
					opcao_1_ll.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							setSelectedOpcao(1, opcao_1_tv, opcao_1_img_selected, opcao_1_img_not_selected);
						}
					});
					break;
					
				case 2:
					opcao_2_ll.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							setSelectedOpcao(2, opcao_2_tv, opcao_2_img_selected, opcao_2_img_not_selected);
						}
					});
					break;
					
				case 3:
					opcao_3_ll.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							setSelectedOpcao(3, opcao_3_tv, opcao_3_img_selected, opcao_3_img_not_selected);
						}
					});
					break;
				case 4:
					opcao_4_ll.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							setSelectedOpcao(4, opcao_4_tv, opcao_4_img_selected, opcao_4_img_not_selected);
						}
					});
					break;
				case 5:
					opcao_5_ll.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							setSelectedOpcao(5, opcao_5_tv, opcao_5_img_selected, opcao_5_img_not_selected);
						}
					});
					break;
				case 6:
					opcao_6_ll.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							setSelectedOpcao(6, opcao_6_tv, opcao_6_img_selected, opcao_6_img_not_selected);
						}
					});
					break;
	
				default:
					break;
			}
		}
	}
	
	/**
	 * Highlights the given slot, greys the other slots up to numOpcoes, and records the slot as
	 * the Passo1 or Passo2 choice depending on stage. For example, tapping slot 3 of 5 in Passo2
	 * highlights slot 3, greys slots 1, 2, 4 and 5, and sets selectedOpcaoPasso2Int to 3. In any
	 * other stage it only changes colours.
	 */
	private void setSelectedOpcao(int opcao, CGDTextView tv, ImageView img_selected, ImageView img_not_selected) {
		
		tv.setTextColor(getResources().getColor(R.color.simulador_cartoes_credito_selected));
		img_selected.setVisibility(View.VISIBLE);
		img_not_selected.setVisibility(View.GONE);
		
		for (int i = 1; i <= numOpcoes; i ++) {
		
			if (stage.equals(PASSO1)) {
				if (i != opcao) {
					switch (i) {
						case 1:
							setNotSelectedOpcao(opcao_1_tv, opcao_1_img_selected, opcao_1_img_not_selected);
							break;
						
						case 2:
							setNotSelectedOpcao(opcao_2_tv, opcao_2_img_selected, opcao_2_img_not_selected);
							break;
						
						case 3:
							setNotSelectedOpcao(opcao_3_tv, opcao_3_img_selected, opcao_3_img_not_selected);
							break;
						
						case 4:
							setNotSelectedOpcao(opcao_4_tv, opcao_4_img_selected, opcao_4_img_not_selected);
							break;
							
						case 5:
							setNotSelectedOpcao(opcao_5_tv, opcao_5_img_selected, opcao_5_img_not_selected);
							break;
							
						case 6:
							setNotSelectedOpcao(opcao_6_tv, opcao_6_img_selected, opcao_6_img_not_selected);
							break;
			
						default:
							break;
					}
				}
				else {
					// Only slot numbers 1 to 6 are recorded; any other value leaves the previous
					// choice in place.
					switch (opcao) {
						case 1:
							selectedOpcaoPasso1Int = opcao;
							break;
						
						case 2:
							selectedOpcaoPasso1Int = opcao;
							break;
						
						case 3:
							selectedOpcaoPasso1Int = opcao;
							break;
						
						case 4:
							selectedOpcaoPasso1Int = opcao;
							break;
							
						case 5:
							selectedOpcaoPasso1Int = opcao;
							break;
							
						case 6:
							selectedOpcaoPasso1Int = opcao;
							break;
							
						default:
							break;
					}
				}
			}
			
			if (stage.equals(PASSO2)) {
				if (i != opcao) {
					switch (i) {
						case 1:
							setNotSelectedOpcao(opcao_1_tv, opcao_1_img_selected, opcao_1_img_not_selected);
							break;
						
						case 2:
							setNotSelectedOpcao(opcao_2_tv, opcao_2_img_selected, opcao_2_img_not_selected);
							break;
						
						case 3:
							setNotSelectedOpcao(opcao_3_tv, opcao_3_img_selected, opcao_3_img_not_selected);
							break;
						
						case 4:
							setNotSelectedOpcao(opcao_4_tv, opcao_4_img_selected, opcao_4_img_not_selected);
							break;
							
						case 5:
							setNotSelectedOpcao(opcao_5_tv, opcao_5_img_selected, opcao_5_img_not_selected);
							break;
							
						case 6:
							setNotSelectedOpcao(opcao_6_tv, opcao_6_img_selected, opcao_6_img_not_selected);
							break;
			
						default:
							break;
					}
				}
				else {
					switch (opcao) {
						case 1:
							selectedOpcaoPasso2Int = opcao;
							break;
						
						case 2:
							selectedOpcaoPasso2Int = opcao;
							break;
						
						case 3:
							selectedOpcaoPasso2Int = opcao;
							break;
						
						case 4:
							selectedOpcaoPasso2Int = opcao;
							break;
							
						case 5:
							selectedOpcaoPasso2Int = opcao;
							break;
							
						case 6:
							selectedOpcaoPasso2Int = opcao;
							break;
							
						default:
							break;
					}
				}
			}
		}
	}
	
	/**
	 * The reverse of the highlight: a grey label, the selected image hidden and the plain image
	 * shown.
	 */
	private void setNotSelectedOpcao(CGDTextView tv, ImageView img_selected, ImageView img_not_selected) {
		tv.setTextColor(getResources().getColor(R.color.simulador_cartoes_credito_not_selected));
		img_selected.setVisibility(View.GONE);
		img_not_selected.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Copies the wizard position and the held data into a new state object, which the view-state
	 * constructor reads back field by field. Because the data travels with the state, initialize
	 * on the restored popup sends no new request for data that was already held.
	 */
	public ViewState saveState() {
		
		SimuladorCartoesCreditoPopupV2ViewState viewState = new SimuladorCartoesCreditoPopupV2ViewState();
		
		viewState.setDadosSimulacao(dadosSimulacao);
		viewState.setmMontraCartoesOut(mMontraCartoesOut);
		viewState.setNumOpcoes(numOpcoes);
		viewState.setParent(parent);
		
		if (parentControl != null) 
			viewState.setParentControl(parentControl);
		else if (parentControlSiminit != null) 
			viewState.setParentControl(parentControlSiminit);
			
		viewState.setParentControl(parentControlSiminit);
		viewState.setSelectedOpcaoPasso1Int(selectedOpcaoPasso1Int);
		viewState.setSelectedOpcaoPasso2Int(selectedOpcaoPasso2Int);
		viewState.setStage(stage);
		viewState.setTablet(isTablet);
		
		return viewState;
	}
	
	
	/**
	 * Redraws the popup for the current stage. Passo1 and Passo2 fill the slots from the data and
	 * set numOpcoes; Resultados calls showResultados or waits for the showcase. Passo1 needs a
	 * non-null dadosSimulacao, and Passo2 needs selectedOpcaoPasso1Int of at least 1.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public void setOpcoesSimulador() {
		
		if (stage.equals(PASSO1)) {
			
			// INVISIBLE keeps the arrow's space in the layout, unlike GONE.
			simulador_img_back.setVisibility(View.INVISIBLE);
			simulador_img_next.setVisibility(View.VISIBLE);
			
			simulador_cartoes_credito_title_tv.setLiteral(getResources().getString(R.string.simulador_cartoes_credito_title_passo_1));
			
			nav_passo1_tv.setTextColor(getResources().getColor(R.color.simulador_cartoes_credito_selected));
			nav_passo2_tv.setTextColor(getResources().getColor(R.color.simulador_cartoes_credito_not_selected));
			nav_resultados_tv.setTextColor(getResources().getColor(R.color.simulador_cartoes_credito_not_selected));
			
			if (isTablet)
				container_opcoes_tablet_ll.setVisibility(View.VISIBLE);
			else
				container_opcoes_smartphone_sv.setVisibility(View.VISIBLE);
			
			container_resultados_hsv_adequa.setVisibility(View.GONE);
			container_resultados_ll_conheca.setVisibility(View.GONE);
			
			// Restores a saved choice. At this point numOpcoes still holds the previous draw's
			// count, and that count bounds the greying loop in setSelectedOpcao.
			if (selectedOpcaoPasso1Int > 0) {
				
				switch (selectedOpcaoPasso1Int) {
					case 1:
						setSelectedOpcao(selectedOpcaoPasso1Int, opcao_1_tv, opcao_1_img_selected, opcao_1_img_not_selected);
						break;
					
					case 2:
						setSelectedOpcao(selectedOpcaoPasso1Int, opcao_2_tv, opcao_2_img_selected, opcao_2_img_not_selected);
						break;
					
					case 3:
						setSelectedOpcao(selectedOpcaoPasso1Int, opcao_3_tv, opcao_3_img_selected, opcao_3_img_not_selected);
						break;
					
					case 4:
						setSelectedOpcao(selectedOpcaoPasso1Int, opcao_4_tv, opcao_4_img_selected, opcao_4_img_not_selected);
						break;
						
					case 5:
						setSelectedOpcao(selectedOpcaoPasso1Int, opcao_5_tv, opcao_5_img_selected, opcao_5_img_not_selected);
						break;
						
					case 6:
						setSelectedOpcao(selectedOpcaoPasso1Int, opcao_6_tv, opcao_6_img_selected, opcao_6_img_not_selected);
						break;
		
					default:
						break;
				}		
			}
			else {
				// With no choice, every slot starts greyed.
				setNotSelectedOpcao(opcao_1_tv, opcao_1_img_selected, opcao_1_img_not_selected);
				setNotSelectedOpcao(opcao_2_tv, opcao_2_img_selected, opcao_2_img_not_selected);
				setNotSelectedOpcao(opcao_3_tv, opcao_3_img_selected, opcao_3_img_not_selected);
				setNotSelectedOpcao(opcao_4_tv, opcao_4_img_selected, opcao_4_img_not_selected);
				setNotSelectedOpcao(opcao_5_tv, opcao_5_img_selected, opcao_5_img_not_selected);
				setNotSelectedOpcao(opcao_6_tv, opcao_6_img_selected, opcao_6_img_not_selected);
			}
			
			// The options are refreshed from the data on every Passo1 draw.
			opcoes = dadosSimulacao.getListaCaracteristicas();
			numOpcoes = opcoes.size();
			
			// Only the first six options get a slot; the default case skips any beyond those.
			for(int i = 0; i < numOpcoes; i ++){
				DadosCaracteristicasObj caracteristica = opcoes.get(i);
				
				String descTrad = caracteristica.getDescricaoTraduzida();
				String desc = caracteristica.getDescricao();
				
				Drawable imgNotSelected = caracteristica.getImgNotSelectedDrawable();
				Drawable imgSelected = caracteristica.getImgSelectedDrawable();
				
				
				switch (i) {
					case 0:
						opcao_1_ll.setVisibility(View.VISIBLE);
						opcao_1_tv.setLiteral(descTrad);
						// The label's tag keeps the untranslated description next to the
						// translated text it shows.
						opcao_1_tv.setTag(desc);
						opcao_1_img_not_selected.setImageDrawable(imgNotSelected);
						opcao_1_img_selected.setImageDrawable(imgSelected);
						
						break;
					case 1:
						opcao_2_ll.setVisibility(View.VISIBLE);
						opcao_2_tv.setLiteral(descTrad);
						opcao_2_tv.setTag(desc);
						opcao_2_img_not_selected.setImageDrawable(imgNotSelected);
						opcao_2_img_selected.setImageDrawable(imgSelected);
						
						break;
					case 2:
						opcao_3_ll.setVisibility(View.VISIBLE);
						opcao_3_tv.setLiteral(descTrad);
						opcao_3_tv.setTag(desc);
						opcao_3_img_not_selected.setImageDrawable(imgNotSelected);
						opcao_3_img_selected.setImageDrawable(imgSelected);
						
						break;
					case 3:
						opcao_4_ll.setVisibility(View.VISIBLE);
						opcao_4_tv.setLiteral(descTrad);
						opcao_4_tv.setTag(desc);
						opcao_4_img_not_selected.setImageDrawable(imgNotSelected);
						opcao_4_img_selected.setImageDrawable(imgSelected);

						break;
					case 4:
						opcao_5_ll.setVisibility(View.VISIBLE);
						opcao_5_tv.setLiteral(descTrad);
						opcao_5_tv.setTag(desc);
						opcao_5_img_not_selected.setImageDrawable(imgNotSelected);
						opcao_5_img_selected.setImageDrawable(imgSelected);

						break;
					case 5:
						opcao_6_ll.setVisibility(View.VISIBLE);
						opcao_6_tv.setLiteral(descTrad);
						opcao_6_tv.setTag(desc);
						opcao_6_img_not_selected.setImageDrawable(imgNotSelected);
						opcao_6_img_selected.setImageDrawable(imgSelected);
						
						break;
		
					default:
						break;
				}
			}
			
			// Esconde as opções que não são usadas
			if (numOpcoes < 6) {
				// 6 - numOpcoes is the number of trailing slots to hide: 4 options gives 2, hiding
				// slots 5 and 6. With no options the value is 6, which reaches the default case
				// and hides nothing.
				switch (6 - numOpcoes) {
					
					case 1:
						opcao_6_ll.setVisibility(View.GONE);
						break;
					case 2:
						opcao_6_ll.setVisibility(View.GONE);
						opcao_5_ll.setVisibility(View.GONE);
						break;
					case 3:
						opcao_6_ll.setVisibility(View.GONE);
						opcao_5_ll.setVisibility(View.GONE);
						opcao_4_ll.setVisibility(View.GONE);
						break;
					case 4:
						opcao_6_ll.setVisibility(View.GONE);
						opcao_5_ll.setVisibility(View.GONE);
						opcao_4_ll.setVisibility(View.GONE);
						opcao_3_ll.setVisibility(View.GONE);
						break;
					case 5:
						opcao_6_ll.setVisibility(View.GONE);
						opcao_5_ll.setVisibility(View.GONE);
						opcao_4_ll.setVisibility(View.GONE);
						opcao_3_ll.setVisibility(View.GONE);
						opcao_2_ll.setVisibility(View.GONE);
						break;
	
					default:
						break;
				}
			}
		}
		/*
		 * Passo2
		 */
		else if (stage.equals(PASSO2)) {
			simulador_img_back.setVisibility(View.VISIBLE);
			simulador_img_next.setVisibility(View.VISIBLE);
			
			simulador_cartoes_credito_title_tv.setLiteral(getResources().getString(R.string.simulador_cartoes_credito_title_passo_2));
			
			nav_passo1_tv.setTextColor(getResources().getColor(R.color.simulador_cartoes_credito_not_selected));
			nav_passo2_tv.setTextColor(getResources().getColor(R.color.simulador_cartoes_credito_selected));
			nav_resultados_tv.setTextColor(getResources().getColor(R.color.simulador_cartoes_credito_not_selected));
			
			if (isTablet)
				container_opcoes_tablet_ll.setVisibility(View.VISIBLE);
			else
				container_opcoes_smartphone_sv.setVisibility(View.VISIBLE);
			container_resultados_hsv_adequa.setVisibility(View.GONE);
			container_resultados_ll_conheca.setVisibility(View.GONE);
			
			// Clears a no-results message left from an earlier Resultados visit.
			sem_resultados_tv.setVisibility(View.GONE);
			
			// A restored state can bring a Passo2 choice with it; going back from Resultados
			// resets the choice to 0, so all slots start greyed.
			if (selectedOpcaoPasso2Int > 0) {
				switch (selectedOpcaoPasso2Int) {
					
					case 1:
						setSelectedOpcao(selectedOpcaoPasso2Int, opcao_1_tv, opcao_1_img_selected, opcao_1_img_not_selected);
						break;
					
					case 2:
						setSelectedOpcao(selectedOpcaoPasso2Int, opcao_2_tv, opcao_2_img_selected, opcao_2_img_not_selected);
						break;
					
					case 3:
						setSelectedOpcao(selectedOpcaoPasso2Int, opcao_3_tv, opcao_3_img_selected, opcao_3_img_not_selected);
						break;
					
					case 4:
						setSelectedOpcao(selectedOpcaoPasso2Int, opcao_4_tv, opcao_4_img_selected, opcao_4_img_not_selected);
						break;
						
					case 5:
						setSelectedOpcao(selectedOpcaoPasso2Int, opcao_5_tv, opcao_5_img_selected, opcao_5_img_not_selected);
						break;
						
					case 6:
						setSelectedOpcao(selectedOpcaoPasso2Int, opcao_6_tv, opcao_6_img_selected, opcao_6_img_not_selected);
						break;
		
					default:
						break;
				}
			}
			else {
				setNotSelectedOpcao(opcao_1_tv, opcao_1_img_selected, opcao_1_img_not_selected);
				setNotSelectedOpcao(opcao_2_tv, opcao_2_img_selected, opcao_2_img_not_selected);
				setNotSelectedOpcao(opcao_3_tv, opcao_3_img_selected, opcao_3_img_not_selected);
				setNotSelectedOpcao(opcao_4_tv, opcao_4_img_selected, opcao_4_img_not_selected);
				setNotSelectedOpcao(opcao_5_tv, opcao_5_img_selected, opcao_5_img_not_selected);
				setNotSelectedOpcao(opcao_6_tv, opcao_6_img_selected, opcao_6_img_not_selected);
				
			}
			
			// The Passo1 choice must be at least 1; the option it picks holds the Passo2 options.
			DadosCaracteristicasObj opcaoPasso1 = opcoes.get(selectedOpcaoPasso1Int - 1);
			List<DadosCaracteristicasObj> passo2 = opcaoPasso1.getDadosCaracteristicas();
			
			numOpcoes = passo2.size();
			
			// Só devem ser consideradas as opções que retornam resultados.
			int numOpcoesReais = 0;
			// Counts the options with at least one product; options without products get no slot.
			for(int i = 0; i < numOpcoes; i ++){
				DadosCaracteristicasObj caracteristica = passo2.get(i);
				if (caracteristica.getListaProdutosCaracteristica().size() > 0) {
					numOpcoesReais ++;
				}
			}
			
			// j is the next free slot, so options with products fill the slots without gaps. For
			// example, options A (3 products), B (none) and C (2 products) put A in slot 1 and C
			// in slot 2; numOpcoes becomes 2 and slots 3 to 6 are hidden.
			int j = 0;
			for(int i = 0; i < numOpcoes; i ++){
				DadosCaracteristicasObj caracteristica = passo2.get(i);
				
				if (caracteristica.getListaProdutosCaracteristica().size() > 0) {
				
					String descTrad = caracteristica.getDescricaoTraduzida();
					
					Drawable imgNotSelected = caracteristica.getImgNotSelectedDrawable();
					Drawable imgSelected = caracteristica.getImgSelectedDrawable();
					
					
					switch (j) {
						case 0:
							opcao_1_ll.setVisibility(View.VISIBLE);
							opcao_1_tv.setLiteral(descTrad);
							opcao_1_img_not_selected.setImageDrawable(imgNotSelected);
							opcao_1_img_selected.setImageDrawable(imgSelected);
							
							break;
						case 1:
							opcao_2_ll.setVisibility(View.VISIBLE);
							opcao_2_tv.setLiteral(descTrad);
							opcao_2_img_not_selected.setImageDrawable(imgNotSelected);
							opcao_2_img_selected.setImageDrawable(imgSelected);
							
							break;
						case 2:
							opcao_3_ll.setVisibility(View.VISIBLE);
							opcao_3_tv.setLiteral(descTrad);
							opcao_3_img_not_selected.setImageDrawable(imgNotSelected);
							opcao_3_img_selected.setImageDrawable(imgSelected);
							
							break;
						case 3:
							opcao_4_ll.setVisibility(View.VISIBLE);
							opcao_4_tv.setLiteral(descTrad);
							opcao_4_img_not_selected.setImageDrawable(imgNotSelected);
							opcao_4_img_selected.setImageDrawable(imgSelected);
	
							break;
						case 4:
							opcao_5_ll.setVisibility(View.VISIBLE);
							opcao_5_tv.setLiteral(descTrad);
							opcao_5_img_not_selected.setImageDrawable(imgNotSelected);
							opcao_5_img_selected.setImageDrawable(imgSelected);
	
							break;
						case 5:
							opcao_6_ll.setVisibility(View.VISIBLE);
							opcao_6_tv.setLiteral(descTrad);
							opcao_6_img_not_selected.setImageDrawable(imgNotSelected);
							opcao_6_img_selected.setImageDrawable(imgSelected);
							
							break;
			
						default:
							break;
					}
					
					j ++;
				}
			}
			
			// From here on, numOpcoes counts only filled slots, which the listener and greying
			// loops rely on.
			numOpcoes = numOpcoesReais;
			
			if (numOpcoes < 6) {
				switch (6 - numOpcoes) {
					
					case 1:
						opcao_6_ll.setVisibility(View.GONE);
						break;
					case 2:
						opcao_6_ll.setVisibility(View.GONE);
						opcao_5_ll.setVisibility(View.GONE);
						break;
					case 3:
						opcao_6_ll.setVisibility(View.GONE);
						opcao_5_ll.setVisibility(View.GONE);
						opcao_4_ll.setVisibility(View.GONE);
						break;
					case 4:
						opcao_6_ll.setVisibility(View.GONE);
						opcao_5_ll.setVisibility(View.GONE);
						opcao_4_ll.setVisibility(View.GONE);
						opcao_3_ll.setVisibility(View.GONE);
						break;
					case 5:
						opcao_6_ll.setVisibility(View.GONE);
						opcao_5_ll.setVisibility(View.GONE);
						opcao_4_ll.setVisibility(View.GONE);
						opcao_3_ll.setVisibility(View.GONE);
						opcao_2_ll.setVisibility(View.GONE);
						break;
	
					default:
						break;
				}
			}
		}
		/*
		 * Resultados
		 */
		else if (stage.equals(RESULTADOS)) {
			// Without the showcase, the loading indicator is shown, and the showcase callback
			// later calls showResultados.
			if (montraCarregada) {
				showResultados();
			}
			else {
				LayoutUtils.showLoading(mContext);
			}
		}
	}

	/**
	 * Switches the view to the results. It resolves the chosen Passo2 option, splits its product
	 * ids into matching (adequa 1) and also-see sets, keeps the showcase products whose codes fall
	 * in each set, and inflates one item per product. Tapping an item opens its card details
	 * through whichever opener is set, and the method ends by sending the matching codes to the
	 * server.
	 */
	private void showResultados() {
		
		idsProdutos = "";
		
		simulador_img_next.setVisibility(View.INVISIBLE);
		simulador_img_back.setVisibility(View.VISIBLE);
		
		simulador_cartoes_credito_title_tv.setLiteral(getResources().getString(R.string.simulador_cartoes_credito_title_resultados));
		
		nav_passo1_tv.setTextColor(getResources().getColor(R.color.simulador_cartoes_credito_not_selected));
		nav_passo2_tv.setTextColor(getResources().getColor(R.color.simulador_cartoes_credito_not_selected));
		nav_resultados_tv.setTextColor(getResources().getColor(R.color.simulador_cartoes_credito_selected));
		
		if (isTablet)
			container_opcoes_tablet_ll.setVisibility(View.GONE);
		else
			container_opcoes_smartphone_sv.setVisibility(View.GONE);
		
		container_resultados_hsv_adequa.setVisibility(View.VISIBLE);
		container_resultados_ll_conheca.setVisibility(View.VISIBLE);
		
		// Removes items from an earlier visit before refilling.
		container_resultados_adequa_ll.removeAllViews();
		
		sem_resultados_tv.setVisibility(View.GONE);
		
		// Both selections are 1-based slot numbers, so each must be at least 1. The Passo2 slot
		// counts only the options that have products.
		DadosCaracteristicasObj opcaoPasso1 = opcoes.get(selectedOpcaoPasso1Int - 1);
		DadosCaracteristicasObj opcaoPasso2 = getOpcaoPasso2(opcaoPasso1.getDadosCaracteristicas(), selectedOpcaoPasso2Int);
		
		List<DadosProdutoObj> lista_ids_simulador = opcaoPasso2.getListaProdutosCaracteristica();
		List<ProdutoCampanha> listaProdutosMontra = new ArrayList<ProdutoCampanha>();
		
		// Without the showcase (its request failed) no product is listed.
		if (this.mMontraCartoesOut != null) {
			// Credit products are added first, then the recommended ones, which are flagged as
			// they are added.
			for (ProdutoCampanha prod : this.mMontraCartoesOut.getProdutosCredito()) {
				listaProdutosMontra.add(prod);
			}
			for (ProdutoCampanha prod : this.mMontraCartoesOut.getProdutosCreditoRecomendar()) {
				prod.setProductRecomended(true);
				listaProdutosMontra.add(prod);
			}
		}
		
		// Each id set is a comma-framed string such as ",12,34,", so a search for ",12," matches
		// whole ids only and never part of ",123,". Ids are trimmed before they are added, and
		// each is added once.
		String ids_adequa = ",";
		String ids_conheca_tambem = ",";
		
		for (DadosProdutoObj dadosProdutoObj : lista_ids_simulador) {
		
			/*
			 * Adequa = 1
			 * Conheça também = restantes
			 */
			if (dadosProdutoObj.getAdequa() == 1) {
				if (ids_adequa.indexOf("," + dadosProdutoObj.getIdProduto().trim() + ",") == -1)
					ids_adequa = ids_adequa + dadosProdutoObj.getIdProduto().trim() + ",";
			}
			else {
				if (ids_conheca_tambem.indexOf("," + dadosProdutoObj.getIdProduto().trim() + ",") == -1)
					ids_conheca_tambem = ids_conheca_tambem + dadosProdutoObj.getIdProduto().trim() + ",";
			}
		}
		
		List<ProdutoCampanha> listaResultadosFiltradosAdequa = new ArrayList<ProdutoCampanha>();
		List<ProdutoCampanha> listaResultadosFiltradosConheca = new ArrayList<ProdutoCampanha>();
		
		// Results follow the showcase order. A code found in both sets goes only to the matching
		// list, and the showcase code is searched untrimmed, as it stands.
		for (ProdutoCampanha produtoContent : listaProdutosMontra) {
			
			String codProd = produtoContent.getCodigo();
			
			if (ids_adequa.indexOf("," + codProd + ",") != -1) 
				listaResultadosFiltradosAdequa.add(produtoContent);
			else if (ids_conheca_tambem.indexOf("," + codProd + ",") != -1)
				listaResultadosFiltradosConheca.add(produtoContent);
		}
		
		idsProdutos = "";
		
		if (listaResultadosFiltradosAdequa.size() > 0) {
			
			View itemAdequa;
			
			for (ProdutoCampanha produtoCampanha : listaResultadosFiltradosAdequa) {
				itemAdequa = LayoutInflater.from(getContext()).inflate(R.layout.simulador_cartoes_credito_resultados_item_v2, null, false);
				// Commas go between codes, not before the first, so codes A1 then B2 give "A1,B2".
				if (idsProdutos.length() > 0)
					idsProdutos = idsProdutos + ",";
				
				TopAlignedImageView prodImg = (TopAlignedImageView) itemAdequa.findViewById(R.id.montraProdFoto);
				CGDTextView prodNome = (CGDTextView) itemAdequa.findViewById(R.id.nome);
				CGDTextView prodTaeg = (CGDTextView) itemAdequa.findViewById(R.id.taeg);
				CGDTextView prodDescr = (CGDTextView) itemAdequa.findViewById(R.id.descricao);
				CGDTextView prodLimCredMin = (CGDTextView) itemAdequa.findViewById(R.id.limiteCredMin);
				RelativeLayout irParaDetalhe = (RelativeLayout) itemAdequa.findViewById(R.id.detalhe_ll);
				
				prodImg.setImageDrawable(produtoCampanha.getnImgDrawable());
				
				
				prodNome.setLiteral(produtoCampanha.getNome());
				prodTaeg.setLiteral("TAEG de " + produtoCampanha.getTaeg());
				prodDescr.setLiteral(produtoCampanha.getProductImageCaption());
				prodLimCredMin.setText(Literals.getLabel(mContext, "montra.cartoes.credito.comparador.limiteCredMin") + " " + produtoCampanha.getComparadorLimiteCredMin());
				
				idsProdutos += produtoCampanha.getCodigo();
				
				
				irParaDetalhe.setTag(produtoCampanha);
				prodImg.setTag(produtoCampanha);
				
				// The image and the detail area use the same handler: the product is read back
				// from the tapped view's tag. If both openers are set, both are asked to open the
				// details.
				irParaDetalhe.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						ProdutoCampanha prodCamp = (ProdutoCampanha) v.getTag();
						
						if (prodCamp != null) {
							mProdutoSelected = prodCamp;
							
							if (parentControlSiminit != null) {
								parentControlSiminit.loadDetalheCartoesPopupV2(mProdutoSelected, null,"Cartao_Credito");
							}
							if (parentControl != null) {
								parentControl.loadDetalheCartoesPopupV2(mProdutoSelected, null);
							}
						}
					}
				});
				
				prodImg.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						ProdutoCampanha prodCamp = (ProdutoCampanha) v.getTag();
						
						if (prodCamp != null) {
							mProdutoSelected = prodCamp;
							
							if (parentControlSiminit != null) {
								parentControlSiminit.loadDetalheCartoesPopupV2(mProdutoSelected, null,"Cartao_Credito");
							}
							if (parentControl != null) {
								parentControl.loadDetalheCartoesPopupV2(mProdutoSelected, null);
							}
						}
					}
				});
				
				container_resultados_adequa_ll.addView(itemAdequa);
			}
		}
		else {
			// With no matching product the message is shown, and the also-see list is still built
			// below.
			sem_resultados_tv.setVisibility(View.VISIBLE);
		}
		
		container_resultados_conheca_ll.removeAllViews();
		
		if (listaResultadosFiltradosConheca.size() > 0) {
			
			View itemConheca;
			
			for (ProdutoCampanha produtoCampanha : listaResultadosFiltradosConheca) {
				itemConheca = LayoutInflater.from(getContext()).inflate(R.layout.simulador_cartoes_credito_resultados_conheca_item_v2, null, false);

				// The item itself is tagged with the product code, while the image and the name
				// carry the product for their click handlers.
				itemConheca.setTag(produtoCampanha.getCodigo());
				
				TopAlignedImageView prodImg = (TopAlignedImageView) itemConheca.findViewById(R.id.item_conheca_montraProdFoto);
				CGDTextView prodNome = (CGDTextView) itemConheca.findViewById(R.id.item_conheca_nome);
				
				prodImg.setImageDrawable(produtoCampanha.getnImgDrawable());
				prodImg.setTag(produtoCampanha);
				
				prodNome.setLiteral(produtoCampanha.getNome());
				prodNome.setTag(produtoCampanha);
				
				prodImg.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						ProdutoCampanha prodCamp = (ProdutoCampanha) v.getTag();
						
						if (prodCamp != null) {
							mProdutoSelected = prodCamp;
							
							if (parentControlSiminit!= null) {
								parentControlSiminit.loadDetalheCartoesPopupV2(mProdutoSelected, null,"Cartao_Credito");
							}
							if (parentControl!=null) {
								parentControl.loadDetalheCartoesPopupV2(mProdutoSelected, null);
							}
						}
					}
				});
				
				prodNome.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						ProdutoCampanha prodCamp = (ProdutoCampanha) v.getTag();
						
						if (prodCamp != null) {
							mProdutoSelected = prodCamp;
							
							if (parentControlSiminit != null) {
								parentControlSiminit.loadDetalheCartoesPopupV2(mProdutoSelected, null,"Cartao_Credito");
							}
							if (parentControl != null) {
								parentControl.loadDetalheCartoesPopupV2(mProdutoSelected, null);
							}
						}
					}
				});
				
				container_resultados_conheca_ll.addView(itemConheca);
			}
		}
		else {
			// An empty also-see list hides its whole area.
			container_resultados_ll_conheca.setVisibility(View.GONE);
		}
		
		// Runs on every Resultados render, including redraws after a restore.
		sendResultadoSimulador();
	}
	
	/**
	 * Turns a Passo2 slot number back into its option by counting only the options with products,
	 * the same way the Passo2 draw fills the slots. If slot exceeds that count, it falls back to
	 * position slot - 1 in the full list, which throws when slot is 0 or past the end.
	 */
	private DadosCaracteristicasObj getOpcaoPasso2(List<DadosCaracteristicasObj> passo2, int slot) {
		int j = 0;
		for (DadosCaracteristicasObj caracteristica : passo2) {
			if (caracteristica.getListaProdutosCaracteristica().size() > 0) {
				j ++;
				if (j == slot)
					return caracteristica;
			}
		}
		return passo2.get(slot - 1);
	}
	
	/**
	 * Reports the matching codes to the server; an empty result is sent as a single space. The
	 * reply is only logged.
	 */
	private void sendResultadoSimulador() {
		if(idsProdutos.length() < 1)
			idsProdutos = " ";
		
		GuardarPesquisaClienteIn Guardarin = new GuardarPesquisaClienteIn();
		Guardarin.setResultados(idsProdutos);
		ViewTaskManager.launchTask(OportunidadesViewModel.envioResultadosSimuladorCartoesCredito(Guardarin,
			new ServerResponseListener() {
				@Override
				public void taskDone(GenericServerResponse result) {
					ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.sendResultadosSimuladorCartoes);
					
					GuardarPesquisaClienteOut dados = (GuardarPesquisaClienteOut) GeneralUtils.handleResponse(result, mContext);
					Log.i("Envio Resultados", "Resposta: " + dados);
				}
			}), ViewTaskManager.ViewTaskManagerEnum.sendResultadosSimuladorCartoes);
	}
	
	/**
	 * Must be called before show unless a saved state supplied the parent.
	 */
	public void setParent( ViewGroup view ) {
		this.parent = view;
	}
	
	
	/**
	 * Two overloads, one for each opener. Either may be set, and the result click handlers call
	 * whichever is non-null.
	 */
	public void setParentControl( PrivOportunidadesMontraV2 parent ) {
		this.parentControl = parent;
	}
	
	public void setParentControl( PrivSimuladoresInit parent ) {
		this.parentControlSiminit = parent;
	}
	
	
	/**
	 * Places thisView in parent at the given offset through PopupView.setView; the overload below
	 * uses offset 0, 0.
	 */
	public void show( int x, int y )
	{
		super.setView(thisView, parent, x, y);
	}
	
	public void show( )
	{
		super.setView(thisView, parent, 0, 0);
	}
	
	
	/**
	 * Reveal animation: tablets fade in, and phones slide in from the right.
	 */
	@Override
	protected void display( ) {
		Animation animation;
		
		if (this.isTablet) {
			animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_animation);
		}
		else {
			animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);
		}
		
		startAnimation(animation);
		setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * Plays the exit animation that matches the device, and dismisses the popup only after the
	 * animation ends.
	 */
	@Override
	public void hide( ) {
		
		Animation animation;
		if (this.isTablet) {
			animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_animation);
		}else {
			animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_right);
		}
		
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation anim) {

				// Posting moves the dismissal out of the animation callback and into a later turn
				// of the message loop.
				post(new Runnable() {
					@Override
					public void run() {
						dismissPopup();
					}
				});

			}

			@Override
			public void onAnimationRepeat(Animation anim) { }

			@Override
			public void onAnimationStart(Animation anim) { }
		});
		
		this.startAnimation(animation);
	}
	
	/**
	 * Clears the showcase opener's stored montra and the selected product. parentControl must be
	 * non-null here, otherwise the call throws NullPointerException.
	 */
	public void clearPopup() {
		parentControl.setMontraCartoesv2(null);
		this.mProdutoSelected = null;
	}
	
	
	public View getView() {
		return thisView;
	}
	
	
	public String getStage() {
		return stage;
	}
	
	
	/**
	 * Only stores the stage; setOpcoesSimulador must be called to draw it.
	 */
	public void setStage(String stage) {
		this.stage = stage;
	}
	
	
	public MontraCartoesOut getmMontraCartoesOut() {
		return mMontraCartoesOut;
	}
	
	
	public void setmMontraCartoesOut(MontraCartoesOut mMontraCartoesOut) {
		this.mMontraCartoesOut = mMontraCartoesOut;
	}
	
	
	public boolean isTablet() {
		return isTablet;
	}
	
	
	public void setTablet(boolean isTablet) {
		this.isTablet = isTablet;
	}
	
	
	public boolean isMontraCarregada() {
		return montraCarregada;
	}
	
	
	/**
	 * Setting this to true lets a Resultados redraw render without waiting for the showcase.
	 */
	public void setMontraCarregada(boolean montraCarregada) {
		this.montraCarregada = montraCarregada;
	}
	
	
	public boolean isDadosSimuladorCarregados() {
		return dadosSimuladorCarregados;
	}
	
	
	public void setDadosSimuladorCarregados(boolean dadosSimuladorCarregados) {
		this.dadosSimuladorCarregados = dadosSimuladorCarregados;
	}
	
	
	public DadosSimuladorCartoesCreditoOut getDadosSimulacao() {
		return dadosSimulacao;
	}
	
	
	public void setDadosSimulacao(DadosSimuladorCartoesCreditoOut dadosSimulacao) {
		this.dadosSimulacao = dadosSimulacao;
	}
	
	
	public int getNumOpcoes() {
		return numOpcoes;
	}
	
	
	/**
	 * Bounds the listener and greying loops; setOpcoesSimulador overwrites it on every Passo1 or
	 * Passo2 draw.
	 */
	public void setNumOpcoes(int numOpcoes) {
		this.numOpcoes = numOpcoes;
	}


	public int getSelectedOpcaoPasso1Int() {
		return selectedOpcaoPasso1Int;
	}


	/**
	 * 1-based, with 0 meaning none; Passo2 and Resultados read opcoes at this value minus one.
	 */
	public void setSelectedOpcaoPasso1Int(int selectedOpcaoPasso1Int) {
		this.selectedOpcaoPasso1Int = selectedOpcaoPasso1Int;
	}


	public int getSelectedOpcaoPasso2Int() {
		return selectedOpcaoPasso2Int;
	}


	/**
	 * 1-based position among the Passo2 options that have products; 0 means none.
	 */
	public void setSelectedOpcaoPasso2Int(int selectedOpcaoPasso2Int) {
		this.selectedOpcaoPasso2Int = selectedOpcaoPasso2Int;
	}
}
