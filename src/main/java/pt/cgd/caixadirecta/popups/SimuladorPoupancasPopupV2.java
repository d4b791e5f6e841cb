/*
 * Shows a popup that walks the user through three question steps and then lists the products that
 * match the answers. Two server requests run side by side. One loads a tree of characteristics:
 * step-1 entries, their step-2 children and the step-3 grandchildren, which carry product ids. The
 * other loads the montra, the product lists used to build the results, and flags record which of
 * the two has arrived. The stage string and three 1-based selections drive setOpcoesSimulador,
 * which reuses the same six option slots for every step, while the next and back buttons move
 * between stages. On the results stage the chosen entry's product ids are matched against montra
 * codes, split into two lists, drawn and sent to the server; saveState captures the stage and
 * selections, and the three-argument constructor restores them.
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
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosSimuladorPoupancasOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.GuardarPesquisaClienteIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.GuardarPesquisaClienteOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.MontraDpPoupancaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager.ViewTaskManagerEnum;
import pt.cgd.caixadirecta.logic.ViewModel.OportunidadesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.ui.TopAlignedImageView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.views.PrivOportunidadesMontraV2;
import pt.cgd.caixadirecta.views.PrivSimuladoresInit;
import pt.cgd.caixadirecta.viewstate.SimuladorPoupancasPopupV2ViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class SimuladorPoupancasPopupV2 extends PopupView {

	/**
	 * Set when montra data is held or its request has completed; on the results stage
	 * setOpcoesSimulador checks it to decide between drawing results and showing a loading
	 * indicator.
	 */
	private boolean montraCarregada = false;
	/**
	 * Set once the characteristics tree is held; the montra callback draws the options only when
	 * this is already true, so the tree is never read before it exists.
	 */
	private boolean dadosSimuladorCarregados = false;

	/**
	 * Montra product lists; stays null if no montra was passed in and the request returned no
	 * model, in which case every result list comes out empty.
	 */
	private MontraDpPoupancaOut mMontraPoupancasOut;
	/**
	 * Characteristics tree from the server; null until loaded or restored, and read by
	 * setOpcoesSimulador on step 1.
	 */
	private DadosSimuladorPoupancasOut dadosSimulacao;
	/**
	 * Container the popup is placed in when shown; it is kept in the saved view state so a
	 * restored popup goes back to the same place.
	 */
	private ViewGroup parent;

	/**
	 * At most one of these is normally filled, by whichever cast in setParentControl succeeds;
	 * both are used to open product details and are told to drop this popup on close.
	 */
	private PrivOportunidadesMontraV2 parentControlMontra;
	private PrivSimuladoresInit parentControlSimuladoresInit;

	/**
	 * Stage values, compared with equals; the flow runs PASSO1, PASSO2, PASSO3, then RESULTADOS.
	 */
	private static final String PASSO1 = "Passo1";
	private static final String PASSO2 = "Passo2";
	private static final String PASSO3 = "Passo3";
	private static final String RESULTADOS = "Resultados";
	/**
	 * Entry count of the list shown in the current stage, recomputed by each step of
	 * setOpcoesSimulador and used as the bound for slot loops; entries beyond six have no slot.
	 */
	private int numOpcoes;
	/**
	 * Selections are 1-based slot numbers with 0 meaning none; because each step shows entry i in
	 * slot i + 1, a selection n also indexes its list as n - 1.
	 */
	private int selectedOpcaoPasso1Int;
	private int selectedOpcaoPasso2Int;
	private int selectedOpcaoPasso3Int;
	/**
	 * Step-1 list from the tree; steps 2, 3 and the results walk down from it using the stored
	 * selections.
	 */
	private List<DadosCaracteristicasObj> opcoes;
	private boolean isTablet;
	private String stage = PASSO1;
	/**
	 * Codes of the products drawn in the first results list, joined with commas, e.g. "P1,P2";
	 * sent to the server after each results render.
	 */
	private String idsProdutos = "";
	/**
	 * Screen width in pixels, 0 until the first layout pass measures it.
	 */
	private int screenWidth = 0;
	/**
	 * Largest heights seen for the phone scroll view and its content, used to decide when to
	 * re-centre the option list.
	 */
	private int alturaContainerOpcoesSV = 0;
	private int alturaContainerOpcoesLL = 0;
	private View thisView;
	private CGDTextView sem_resultados_tv;
	private ImageView back;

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

	private CGDTextView opcao_1_tv;
	private CGDTextView opcao_2_tv;
	private CGDTextView opcao_3_tv;
	private CGDTextView opcao_4_tv;
	private CGDTextView opcao_5_tv;
	private CGDTextView opcao_6_tv;

	private ImageView simulador_img_back;
	private ImageView simulador_img_next;

	private CGDTextView nav_passo1_tv;
	private CGDTextView nav_passo2_tv;
	private CGDTextView nav_passo3_tv;
	private CGDTextView nav_resultados_tv;

	private CGDTextView simulador_poupancas_title_tv;
	private ScrollView container_opcoes_smartphone_sv;
	private LinearLayout container_opcoes_tablet_ll;
	private LinearLayout simulador_poupancas_container_opcoes_ll;

	private HorizontalScrollView container_resultados_hsv_adequa;
	private LinearLayout container_resultados_ll_conheca;
	private LinearLayout container_resultados_adequa_ll;
	private LinearLayout container_resultados_conheca_ll;

	private LinearLayout opcao_1_ll;
	private LinearLayout opcao_2_ll;
	private LinearLayout opcao_3_ll;
	private LinearLayout opcao_4_ll;
	private LinearLayout opcao_5_ll;
	private LinearLayout opcao_6_ll;

	/**
	 * View state given to the constructor; initialize uses it to redraw the restored stage at
	 * once, and the close button clears it.
	 */
	private SimuladorPoupancasPopupV2ViewState viewStateSimuladorV2;

	/**
	 * Builds an empty popup: no data and no stage selections, so initialize will fetch both the
	 * tree and the montra.
	 */
	public SimuladorPoupancasPopupV2(Context context) {
		super(context);
		init(context);
	}

	public SimuladorPoupancasPopupV2(Context context, MontraDpPoupancaOut mMontraPoupancasOut, SimuladorPoupancasPopupV2ViewState viewstate) {
		super(context);

		// Restores every piece of state from a saved popup, including the parent links, before the
		// layout is inflated.
		if (viewstate != null) {
			viewStateSimuladorV2 = viewstate;
			// restore from the saved view state
			this.isTablet = viewstate.isTablet();
			this.dadosSimulacao = viewstate.getDadosSimulacao();
			this.mMontraPoupancasOut = viewstate.getmMontraPoupancasOut();
			this.numOpcoes = viewstate.getNumOpcoes();
			this.selectedOpcaoPasso1Int = viewstate.getSelectedOpcaoPasso1Int();
			this.selectedOpcaoPasso2Int = viewstate.getSelectedOpcaoPasso2Int();
			this.selectedOpcaoPasso3Int = viewstate.getSelectedOpcaoPasso3Int();
			this.stage = viewstate.getStage();
			this.parent = viewstate.getParent();
			this.setParentControl(viewstate.getParentControl());
			// Restored data may need no request, so any loading indicator is hidden; initialize
			// shows it again only when the tree must still be fetched.
			LayoutUtils.hideLoading(mContext);
		} else if (mMontraPoupancasOut != null && this.mMontraPoupancasOut == null) {
			this.mMontraPoupancasOut = mMontraPoupancasOut;
		}

		// Derives the loaded flags from the data now held, so initialize skips requests for
		// anything already present.
		if (dadosSimulacao != null) {
			this.dadosSimuladorCarregados = true;
			opcoes = dadosSimulacao.getListaCaracteristicas();
		}
		if (this.mMontraPoupancasOut != null) {
			this.montraCarregada = true;
		}

		init(context);
	}

	/**
	 * Inflates the layout with no root, so it gets layout params only when placed in the parent,
	 * and wires the close button.
	 */
	private void init(Context context) {
		thisView = LayoutInflater.from(context).inflate(R.layout.layout_simulador_poupancas_popup_v2, null);
		back = (ImageView) thisView.findViewById(R.id.back);
		// The tag carries the popup itself, which the click handler reads back to hide and dismiss
		// it.
		back.setTag(this);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SimuladorPoupancasPopupV2 popupSimul = (SimuladorPoupancasPopupV2) v.getTag();
				// Closing also makes each parent forget this popup and drops the saved view state,
				// so nothing refers back to a closed popup.
				popupSimul.hideRight();
				if (parentControlMontra != null) {
					parentControlMontra.setSimuladorPoupancasv2(null);
				}
				if (parentControlSimuladoresInit != null) {
					parentControlSimuladoresInit.setSimuladorPoupancasv2(null);
				}
				popupSimul.viewStateSimuladorV2 = null;
				popupSimul.dismissPopup();
			}
		});

		// makes the popup consume clicks so they do not reach the views below
		thisView.setOnClickListener(null);
	}

	/**
	 * Looks up every view, starts the data requests that are still needed, registers the layout
	 * listener and the stage buttons, and redraws a restored stage; none of the option slots or
	 * buttons respond to clicks until this runs.
	 */
	@SuppressLint("NewApi")
	public void initialize() {
		this.isTablet = LayoutUtils.isTablet(mContext);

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

		simulador_img_next = (ImageView) thisView.findViewById(R.id.simulador_poupancas_next);
		simulador_img_back = (ImageView) thisView.findViewById(R.id.simulador_poupancas_back);

		nav_passo1_tv = (CGDTextView) thisView.findViewById(R.id.simulador_nav_passo1_tv);
		nav_passo2_tv = (CGDTextView) thisView.findViewById(R.id.simulador_nav_passo2_tv);
		nav_passo3_tv = (CGDTextView) thisView.findViewById(R.id.simulador_nav_passo3_tv);
		nav_resultados_tv = (CGDTextView) thisView.findViewById(R.id.simulador_nav_resultados_tv);

		sem_resultados_tv = (CGDTextView) thisView.findViewById(R.id.simulador_poupancas_container_sem_resultados);
		simulador_poupancas_title_tv = (CGDTextView) thisView.findViewById(R.id.simulador_poupancas_title_tv);

		// The same id resolves to a LinearLayout on tablets and a ScrollView on phones, so each
		// device class's layout must give it that type or the cast throws; the options stay hidden
		// until data arrives.
		if (this.isTablet) {
			container_opcoes_tablet_ll = (LinearLayout) thisView.findViewById(R.id.simulador_poupancas_container_opcoes);
			container_opcoes_tablet_ll.setVisibility(View.GONE);
		} else {
			container_opcoes_smartphone_sv = (ScrollView) thisView.findViewById(R.id.simulador_poupancas_container_opcoes);
			container_opcoes_smartphone_sv.setVisibility(View.GONE);
			simulador_poupancas_container_opcoes_ll = (LinearLayout) thisView.findViewById(R.id.simulador_poupancas_container_opcoes_ll);
			simulador_poupancas_container_opcoes_ll.setVisibility(View.GONE);
		}

		container_resultados_hsv_adequa = (HorizontalScrollView) thisView.findViewById(R.id.simulador_poupancas_container_resultados_hsv_adequa);
		container_resultados_ll_conheca = (LinearLayout) thisView.findViewById(R.id.simulador_poupancas_container_resultados_ll_conheca);
		container_resultados_adequa_ll = (LinearLayout) thisView.findViewById(R.id.simulador_poupancas_container_resultados_adequa);
		container_resultados_conheca_ll = (LinearLayout) thisView.findViewById(R.id.simulador_poupancas_container_resultados_conheca);

		// The tree is missing, so a loading indicator is shown and the request is launched; the
		// indicator is hidden by the callback on either success or failure.
		if (dadosSimulacao == null) {
			LayoutUtils.showLoading(mContext);
			ServerResponseListener oportunidadesSimuladorPoupancasResponseListener = new ServerResponseListener() {
				@Override
				public void taskDone(GenericServerResponse result) {
					// The task is unregistered first, before the response is handled, including
					// when it produced no model.
					ViewTaskManager.removeTask(ViewTaskManagerEnum.SimuladorPoupancasTask);
					// Marks the simulator data as loaded when handleResponse returned it, then
					// renders the options without waiting for the montra. The two requests run at
					// the same time, so either callback may finish first.
					dadosSimulacao = (DadosSimuladorPoupancasOut) GeneralUtils.handleResponse(result, mContext);
					// On a failed response the loading indicator goes away and the options stay
					// hidden; nothing retries the request.
					if (dadosSimulacao == null) {
						LayoutUtils.hideLoading(mContext);
						return;
					}
					dadosSimuladorCarregados = true;
					// setOpcoesSimulador must run first because it sets numOpcoes, which bounds
					// the listeners that setOpcoesOnClickListeners attaches.
					setOpcoesSimulador();
					setOpcoesOnClickListeners();
					if (isTablet) {
						container_opcoes_tablet_ll.setVisibility(View.VISIBLE);
					} else {
						container_opcoes_smartphone_sv.setVisibility(View.VISIBLE);
						simulador_poupancas_container_opcoes_ll.setVisibility(View.VISIBLE);
					}
					LayoutUtils.hideLoading(mContext);
				}
			};
			ViewTaskManager.launchTask(OportunidadesViewModel.getDadosSimuladorPoupancas(oportunidadesSimuladorPoupancasResponseListener),
					ViewTaskManagerEnum.SimuladorPoupancasTask);
		} else {
			// Restored or passed-in tree: no request is needed.
			this.dadosSimuladorCarregados = true;
		}

		// The montra request shows no indicator of its own; it relies on the one from the tree
		// request or from the results stage.
		if (mMontraPoupancasOut == null) {
			ServerResponseListener montraDpPoupancasResponseListener = new ServerResponseListener() {
				@Override
				public void taskDone(GenericServerResponse result) {
					ViewTaskManager.removeTask(ViewTaskManagerEnum.OportunidadesMontraDpPoupancasTask);
					MontraDpPoupancaOut model = (MontraDpPoupancaOut) GeneralUtils.handleResponse(result, mContext);
					if (model != null) {
						mMontraPoupancasOut = model;
					}
					// The flag is set after rendering, even when the response produced no model,
					// and any previous mMontraPoupancasOut is kept. Options are rendered here only
					// if the simulator data is already present; otherwise its own callback renders
					// them.
					if (dadosSimuladorCarregados) {
						setOpcoesSimulador();
						setOpcoesOnClickListeners();
						if (isTablet) {
							container_opcoes_tablet_ll.setVisibility(View.VISIBLE);
						} else {
							container_opcoes_smartphone_sv.setVisibility(View.VISIBLE);
							simulador_poupancas_container_opcoes_ll.setVisibility(View.VISIBLE);
						}
						LayoutUtils.hideLoading(mContext);
						// When restored straight into the results stage, the setOpcoesSimulador
						// call above only showed loading because montraCarregada was still false,
						// so the results are drawn here and the indicator hidden above is not
						// shown again.
						if (stage.equals(RESULTADOS)) {
							showResultados();
						}
					}
					montraCarregada = true;
				}
			};
			ViewTaskManager.launchTask(OportunidadesViewModel.getMontraDpPoupancas(montraDpPoupancasResponseListener),
					ViewTaskManagerEnum.OportunidadesMontraDpPoupancasTask);
		} else {
			// Montra already held, so the results stage can draw without waiting.
			this.montraCarregada = true;
		}

		ViewTreeObserver viewTreeObserver = thisView.getViewTreeObserver();
		if (viewTreeObserver.isAlive()) {
			// The listener runs on every layout pass while the popup is attached.
			final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// Measured once: getRealMetrics gives the full display size on newer releases,
					// while older ones fall back to Display.getWidth.
					if (screenWidth <= 0) {
						WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
						Display display = wm.getDefaultDisplay();
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
							DisplayMetrics outMetrics = new DisplayMetrics();
							display.getRealMetrics(outMetrics);
							screenWidth = outMetrics.widthPixels;
						} else {
							screenWidth = display.getWidth();
						}
					}
					if (stage.equals(RESULTADOS)) {
						// The results row is centred when it is narrower than the whole screen and
						// left-aligned when it is wider, so scrolling starts at its first item.
						// The cast requires its parent to hand out FrameLayout params, as a
						// HorizontalScrollView, which extends FrameLayout, does.
						int widthContainerAdequa = container_resultados_adequa_ll.getWidth();
						if (widthContainerAdequa < screenWidth) {
							// The vertical part is given so the gravity matches the stored one and a repeat call asks for no new layout pass.
							container_resultados_adequa_ll.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
							((FrameLayout.LayoutParams) container_resultados_adequa_ll.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
						} else {
							container_resultados_adequa_ll.setGravity(Gravity.LEFT | Gravity.TOP);
							((FrameLayout.LayoutParams) container_resultados_adequa_ll.getLayoutParams()).gravity = Gravity.LEFT;
						}
					} else if (!isTablet) {
						// On phones the largest heights seen so far are kept, and when one grows the
						// option list is scrolled so it sits centred in the scroll view. Example:
						// content 1200px high in an 800px view scrolls to (1200 - 800) / 2 = 200.
						int alturaAtualSV = container_opcoes_smartphone_sv.getHeight();
						int alturaAtualLL = simulador_poupancas_container_opcoes_ll.getHeight();
						boolean alturaMudou = false;

						if (alturaContainerOpcoesSV < alturaAtualSV) {
							alturaContainerOpcoesSV = alturaAtualSV;
							alturaMudou = true;
						}

						if (alturaContainerOpcoesLL < alturaAtualLL) {
							alturaContainerOpcoesLL = alturaAtualLL;
							alturaMudou = true;
						}

						if (alturaMudou && alturaContainerOpcoesLL > alturaContainerOpcoesSV) {
							container_opcoes_smartphone_sv.smoothScrollTo(0, (alturaContainerOpcoesLL - alturaContainerOpcoesSV) / 2);
						}
					}
				}
			};
			viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
			// Detaching the popup unregisters the listener, and attaching it again registers it once more.
			thisView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
				@Override
				public void onViewAttachedToWindow(View v) {
					v.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
					v.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
				}

				@Override
				public void onViewDetachedFromWindow(View v) {
					v.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
				}
			});
		}

		// Advances to the next stage once an option of the current stage is selected
		simulador_img_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each branch needs both the matching stage and a selection in it; moving to
				// results rebinds no option listeners because the option slots are hidden there.
				if (selectedOpcaoPasso1Int > 0 && stage.equals(PASSO1)) {
					stage = PASSO2;
					setOpcoesSimulador();
					setOpcoesOnClickListeners();
				} else if (selectedOpcaoPasso2Int > 0 && stage.equals(PASSO2)) {
					stage = PASSO3;
					setOpcoesSimulador();
					setOpcoesOnClickListeners();
				} else if (selectedOpcaoPasso3Int > 0 && stage.equals(PASSO3)) {
					stage = RESULTADOS;
					setOpcoesSimulador();
				} else {
					// Reached when the current stage has no selection, and on the results stage,
					// where the next button is hidden anyway.
					Toast.makeText(getContext(), "Selecione uma opção acima.", Toast.LENGTH_LONG).show();
				}
			}
		});

		simulador_img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Going back clears the selection of the stage being returned to, so the user must
				// pick it again; leaving step 3 also clears the step-3 selection. Selections of
				// earlier stages are kept and highlighted again.
				if (stage.equals(RESULTADOS)) {
					stage = PASSO3;
					selectedOpcaoPasso3Int = 0;
					setOpcoesSimulador();
					setOpcoesOnClickListeners();
				} else if (stage.equals(PASSO3)) {
					stage = PASSO2;
					selectedOpcaoPasso2Int = 0;
					selectedOpcaoPasso3Int = 0;
					setOpcoesSimulador();
					setOpcoesOnClickListeners();
				} else if (stage.equals(PASSO2)) {
					stage = PASSO1;
					selectedOpcaoPasso1Int = 0;
					setOpcoesSimulador();
					setOpcoesOnClickListeners();
				}
			}
		});

		// Restored popup: the current stage is drawn immediately instead of waiting for a request.
		// On phones only the inner list is made visible here, since setOpcoesSimulador shows the
		// scroll view itself.
		if (viewStateSimuladorV2 != null) {
			if (!isTablet) {
				simulador_poupancas_container_opcoes_ll.setVisibility(View.VISIBLE);
			}
			setOpcoesSimulador();
			if (!stage.equals(RESULTADOS)) {
				setOpcoesOnClickListeners();
			}
		}
	}

	/**
	 * Binds slot k, for k from 1 to numOpcoes, to select option k; each call replaces that slot's
	 * previous listener, so it is repeated after every stage change.
	 */
	private void setOpcoesOnClickListeners() {
		for (int i = 1; i <= numOpcoes; i++) {
			switch (i) {
				case 1:
					opcao_1_ll.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							setSelectedOpcao(1, opcao_1_tv, opcao_1_img_selected, opcao_1_img_not_selected);
						}
					});
					break;
				case 2:
					opcao_2_ll.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							setSelectedOpcao(2, opcao_2_tv, opcao_2_img_selected, opcao_2_img_not_selected);
						}
					});
					break;
				case 3:
					opcao_3_ll.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							setSelectedOpcao(3, opcao_3_tv, opcao_3_img_selected, opcao_3_img_not_selected);
						}
					});
					break;
				case 4:
					opcao_4_ll.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							setSelectedOpcao(4, opcao_4_tv, opcao_4_img_selected, opcao_4_img_not_selected);
						}
					});
					break;
				case 5:
					opcao_5_ll.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							setSelectedOpcao(5, opcao_5_tv, opcao_5_img_selected, opcao_5_img_not_selected);
						}
					});
					break;
				case 6:
					opcao_6_ll.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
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
	 * Highlights the given slot, resets the others among the first numOpcoes, and stores opcao as
	 * the selection of the current stage. If numOpcoes is 0 the loop body never runs and no
	 * selection is stored; on the results stage no field changes.
	 */
	private void setSelectedOpcao(int opcao, CGDTextView tv, ImageView img_selected, ImageView img_not_selected) {
		tv.setTextColor(getResources().getColor(R.color.simulador_cartoes_credito_selected));
		img_selected.setVisibility(View.VISIBLE);
		img_not_selected.setVisibility(View.GONE);

		for (int i = 1; i <= numOpcoes; i++) {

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
				// Assigned inside the loop, so the stored value depends on the loop running at
				// least once.
				selectedOpcaoPasso1Int = opcao;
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
				selectedOpcaoPasso2Int = opcao;
			}

			if (stage.equals(PASSO3)) {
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
				selectedOpcaoPasso3Int = opcao;
			}
		}
	}

	/**
	 * Shows a slot in its unselected look: unselected text colour and the unselected image.
	 */
	private void setNotSelectedOpcao(CGDTextView tv, ImageView img_selected, ImageView img_not_selected) {
		tv.setTextColor(getResources().getColor(R.color.simulador_cartoes_credito_not_selected));
		img_selected.setVisibility(View.GONE);
		img_not_selected.setVisibility(View.VISIBLE);
	}

	/**
	 * Captures the data, the stage, the selections and the parent links; the loaded flags are not
	 * saved because the constructor derives them again from the data.
	 */
	public ViewState saveState() {
		SimuladorPoupancasPopupV2ViewState viewState = new SimuladorPoupancasPopupV2ViewState();

		viewState.setDadosSimulacao(dadosSimulacao);
		viewState.setmMontraPoupancasOut(mMontraPoupancasOut);
		viewState.setNumOpcoes(numOpcoes);
		viewState.setParent(parent);
		// When both links are set, only the montra parent is saved.
		if (parentControlMontra != null) {
			viewState.setParentControl(parentControlMontra);
		} else if (parentControlSimuladoresInit != null) {
			viewState.setParentControl(parentControlSimuladoresInit);
		}
		viewState.setSelectedOpcaoPasso1Int(selectedOpcaoPasso1Int);
		viewState.setSelectedOpcaoPasso2Int(selectedOpcaoPasso2Int);
		viewState.setSelectedOpcaoPasso3Int(selectedOpcaoPasso3Int);
		viewState.setStage(stage);
		viewState.setTablet(isTablet);

		return viewState;
	}

	/**
	 * Draws the current stage: title, step indicator colours, which containers show, and the
	 * content of the six slots. Steps 2, 3 and results read opcoes and the earlier selections, so
	 * each stage assumes the previous stages have a selection above zero, as the next button
	 * enforces.
	 */
	@SuppressLint("NewApi")
	public void setOpcoesSimulador() {
		if (stage.equals(PASSO1)) {
			simulador_img_back.setVisibility(View.INVISIBLE);
			simulador_img_next.setVisibility(View.VISIBLE);
			simulador_poupancas_title_tv.setLiteral(getResources().getString(R.string.simulador_poupancas_title_passo_1));
			nav_passo1_tv.setTextColor(getResources().getColor(R.color.simulador_cartoes_credito_selected));
			nav_passo2_tv.setTextColor(getResources().getColor(R.color.simulador_cartoes_credito_not_selected));
			nav_passo3_tv.setTextColor(getResources().getColor(R.color.simulador_cartoes_credito_not_selected));
			nav_resultados_tv.setTextColor(getResources().getColor(R.color.simulador_cartoes_credito_not_selected));

			if (isTablet) {
				container_opcoes_tablet_ll.setVisibility(View.VISIBLE);
			} else {
				container_opcoes_smartphone_sv.setVisibility(View.VISIBLE);
			}
			container_resultados_hsv_adequa.setVisibility(View.GONE);
			container_resultados_ll_conheca.setVisibility(View.GONE);

			// Re-highlights a stored selection when returning to this step; with none, all six
			// slots are drawn unselected.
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
				}
			} else {
				setNotSelectedOpcao(opcao_1_tv, opcao_1_img_selected, opcao_1_img_not_selected);
				setNotSelectedOpcao(opcao_2_tv, opcao_2_img_selected, opcao_2_img_not_selected);
				setNotSelectedOpcao(opcao_3_tv, opcao_3_img_selected, opcao_3_img_not_selected);
				setNotSelectedOpcao(opcao_4_tv, opcao_4_img_selected, opcao_4_img_not_selected);
				setNotSelectedOpcao(opcao_5_tv, opcao_5_img_selected, opcao_5_img_not_selected);
				setNotSelectedOpcao(opcao_6_tv, opcao_6_img_selected, opcao_6_img_not_selected);
			}

			// Step 1 reads the tree directly, so it requires dadosSimulacao to be loaded; entry i
			// fills slot i + 1, and its untranslated description goes into the text view's tag.
			opcoes = dadosSimulacao.getListaCaracteristicas();
			numOpcoes = opcoes.size();

			for (int i = 0; i < numOpcoes; i++) {
				DadosCaracteristicasObj opcao = opcoes.get(i);
				String descTrad = opcao.getDescricaoTraduzida();
				String desc = opcao.getDescricao();
				Drawable imgNotSelected = opcao.getImgNotSelectedDrawable();
				Drawable imgSelected = opcao.getImgSelectedDrawable();

				switch (i) {
					case 0:
						opcao_1_ll.setVisibility(View.VISIBLE);
						opcao_1_tv.setLiteral(descTrad);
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

			// Hides the trailing slots with no entry, e.g. 4 entries gives 6 - 4 = 2, which hides
			// slots 5 and 6. With 0 entries the value is 6, which matches no case, so no slot is
			// hidden here.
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
				}
			}
		} else if (stage.equals(PASSO2)) {
			simulador_img_back.setVisibility(View.VISIBLE);
			simulador_img_next.setVisibility(View.VISIBLE);
			simulador_poupancas_title_tv.setLiteral(getResources().getString(R.string.simulador_poupancas_title_passo_2));
			nav_passo1_tv.setTextColor(getResources().getColor(R.color.simulador_cartoes_credito_not_selected));
			nav_passo2_tv.setTextColor(getResources().getColor(R.color.simulador_cartoes_credito_selected));
			nav_passo3_tv.setTextColor(getResources().getColor(R.color.simulador_cartoes_credito_not_selected));
			nav_resultados_tv.setTextColor(getResources().getColor(R.color.simulador_cartoes_credito_not_selected));

			if (isTablet) {
				container_opcoes_tablet_ll.setVisibility(View.VISIBLE);
			} else {
				container_opcoes_smartphone_sv.setVisibility(View.VISIBLE);
			}
			container_resultados_hsv_adequa.setVisibility(View.GONE);
			container_resultados_ll_conheca.setVisibility(View.GONE);
			sem_resultados_tv.setVisibility(View.GONE);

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
				}
			} else {
				setNotSelectedOpcao(opcao_1_tv, opcao_1_img_selected, opcao_1_img_not_selected);
				setNotSelectedOpcao(opcao_2_tv, opcao_2_img_selected, opcao_2_img_not_selected);
				setNotSelectedOpcao(opcao_3_tv, opcao_3_img_selected, opcao_3_img_not_selected);
				setNotSelectedOpcao(opcao_4_tv, opcao_4_img_selected, opcao_4_img_not_selected);
				setNotSelectedOpcao(opcao_5_tv, opcao_5_img_selected, opcao_5_img_not_selected);
				setNotSelectedOpcao(opcao_6_tv, opcao_6_img_selected, opcao_6_img_not_selected);
			}

			// The step-1 selection is 1-based, so selection 2 reads opcoes.get(1); all six slots
			// are hidden first and only qualifying entries are shown again.
			DadosCaracteristicasObj opcaoPasso1 = opcoes.get(selectedOpcaoPasso1Int - 1);
			List<DadosCaracteristicasObj> passo2 = opcaoPasso1.getDadosCaracteristicas();
			numOpcoes = passo2.size();

			opcao_1_ll.setVisibility(View.GONE);
			opcao_2_ll.setVisibility(View.GONE);
			opcao_3_ll.setVisibility(View.GONE);
			opcao_4_ll.setVisibility(View.GONE);
			opcao_5_ll.setVisibility(View.GONE);
			opcao_6_ll.setVisibility(View.GONE);
			int j = 0;

			// Entry i is shown in slot i + 1 only if at least one of its children has products.
			// Example: entries A (a child with products), B (no children) and C (a child with
			// products) show slots 1 and 3 and leave slot 2 hidden, so a selection still matches
			// the list position used by step 3.
			loopPasso2: for (int i = 0; i < numOpcoes; i++) {
				DadosCaracteristicasObj opcao = passo2.get(i);

				if (hasValidChildren(opcao, false)) {
					for (DadosCaracteristicasObj subOpcao : opcao.getDadosCaracteristicas()) {
						if (hasValidChildren(subOpcao, true)) {
							String descTrad = opcao.getDescricaoTraduzida();
							String desc = opcao.getDescricao();
							Drawable imgNotSelected = opcao.getImgNotSelectedDrawable();
							Drawable imgSelected = opcao.getImgSelectedDrawable();
							switch (i) {
								case 0:
									opcao_1_ll.setVisibility(View.VISIBLE);
									opcao_1_tv.setLiteral(descTrad);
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
							j++;
							// A single child with products is enough, so the search moves on to
							// the next step-2 entry at once.
							continue loopPasso2;
						}
					}
				}

			}
		} else if (stage.equals(PASSO3)) {
			simulador_img_back.setVisibility(View.VISIBLE);
			simulador_img_next.setVisibility(View.VISIBLE);
			simulador_poupancas_title_tv.setLiteral(getResources().getString(R.string.simulador_poupancas_title_passo_3));
			nav_passo1_tv.setTextColor(getResources().getColor(R.color.simulador_cartoes_credito_not_selected));
			nav_passo2_tv.setTextColor(getResources().getColor(R.color.simulador_cartoes_credito_not_selected));
			nav_passo3_tv.setTextColor(getResources().getColor(R.color.simulador_cartoes_credito_selected));
			nav_resultados_tv.setTextColor(getResources().getColor(R.color.simulador_cartoes_credito_not_selected));

			if (isTablet) {
				container_opcoes_tablet_ll.setVisibility(View.VISIBLE);
			} else {
				container_opcoes_smartphone_sv.setVisibility(View.VISIBLE);
			}
			container_resultados_hsv_adequa.setVisibility(View.GONE);
			container_resultados_ll_conheca.setVisibility(View.GONE);
			sem_resultados_tv.setVisibility(View.GONE);

			if (selectedOpcaoPasso3Int > 0) {
				switch (selectedOpcaoPasso3Int) {
					case 1:
						setSelectedOpcao(selectedOpcaoPasso3Int, opcao_1_tv, opcao_1_img_selected, opcao_1_img_not_selected);
						break;
					case 2:
						setSelectedOpcao(selectedOpcaoPasso3Int, opcao_2_tv, opcao_2_img_selected, opcao_2_img_not_selected);
						break;
					case 3:
						setSelectedOpcao(selectedOpcaoPasso3Int, opcao_3_tv, opcao_3_img_selected, opcao_3_img_not_selected);
						break;
					case 4:
						setSelectedOpcao(selectedOpcaoPasso3Int, opcao_4_tv, opcao_4_img_selected, opcao_4_img_not_selected);
						break;
					case 5:
						setSelectedOpcao(selectedOpcaoPasso3Int, opcao_5_tv, opcao_5_img_selected, opcao_5_img_not_selected);
						break;
					case 6:
						setSelectedOpcao(selectedOpcaoPasso3Int, opcao_6_tv, opcao_6_img_selected, opcao_6_img_not_selected);
						break;
				}
			} else {
				setNotSelectedOpcao(opcao_1_tv, opcao_1_img_selected, opcao_1_img_not_selected);
				setNotSelectedOpcao(opcao_2_tv, opcao_2_img_selected, opcao_2_img_not_selected);
				setNotSelectedOpcao(opcao_3_tv, opcao_3_img_selected, opcao_3_img_not_selected);
				setNotSelectedOpcao(opcao_4_tv, opcao_4_img_selected, opcao_4_img_not_selected);
				setNotSelectedOpcao(opcao_5_tv, opcao_5_img_selected, opcao_5_img_not_selected);
				setNotSelectedOpcao(opcao_6_tv, opcao_6_img_selected, opcao_6_img_not_selected);
			}

			// Walks the tree with both earlier selections, e.g. selections 2 and 3 read
			// opcoes.get(1) and then its child at index 2.
			DadosCaracteristicasObj opcaoPasso1 = opcoes.get(selectedOpcaoPasso1Int - 1);
			DadosCaracteristicasObj passo2 = opcaoPasso1.getDadosCaracteristicas().get(selectedOpcaoPasso2Int - 1);

			List<DadosCaracteristicasObj> passo3 = passo2.getDadosCaracteristicas();
			numOpcoes = passo3.size();
			opcao_1_ll.setVisibility(View.GONE);
			opcao_2_ll.setVisibility(View.GONE);
			opcao_3_ll.setVisibility(View.GONE);
			opcao_4_ll.setVisibility(View.GONE);
			opcao_5_ll.setVisibility(View.GONE);
			opcao_6_ll.setVisibility(View.GONE);

			int j = 0;
			for (int i = 0; i < numOpcoes; i++) {
				DadosCaracteristicasObj opcao = passo3.get(i);

				// Only entries whose product list is not empty are shown; unlike steps 1 and 2, no
				// description is stored in the tags here.
				if (hasValidChildren(opcao, true)) {
					String descTrad = opcao.getDescricaoTraduzida();
					Drawable imgNotSelected = opcao.getImgNotSelectedDrawable();
					Drawable imgSelected = opcao.getImgSelectedDrawable();

					// Step 3 places each shown entry in the slot of its list position i, as step 2
					// does, so an entry without products leaves its slot hidden.
					switch (i) {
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
					j++;
				}
			}
		} else if (stage.equals(RESULTADOS)) {
			// Results need montra data; without it a loading indicator is shown, and the montra
			// callback later draws the results and hides it.
			if (montraCarregada) {
				showResultados();
			} else {
				LayoutUtils.showLoading(mContext);
			}
		}
	}

	/**
	 * Builds the results from the chosen step-3 entry: its product ids are split by the adequa
	 * flag into two id strings, montra products are matched to them by code, and each match is
	 * drawn in its list. It then reports the codes of the first list to the server, and is run
	 * again whenever the results stage is reached.
	 */
	private void showResultados() {
		idsProdutos = "";
		simulador_img_next.setVisibility(View.INVISIBLE);
		simulador_img_back.setVisibility(View.VISIBLE);

		simulador_poupancas_title_tv.setLiteral(getResources().getString(R.string.simulador_cartoes_credito_title_resultados));
		nav_passo1_tv.setTextColor(getResources().getColor(R.color.simulador_cartoes_credito_not_selected));
		nav_passo2_tv.setTextColor(getResources().getColor(R.color.simulador_cartoes_credito_not_selected));
		nav_passo3_tv.setTextColor(getResources().getColor(R.color.simulador_cartoes_credito_not_selected));
		nav_resultados_tv.setTextColor(getResources().getColor(R.color.simulador_cartoes_credito_selected));

		if (isTablet) {
			container_opcoes_tablet_ll.setVisibility(View.GONE);
		} else {
			container_opcoes_smartphone_sv.setVisibility(View.GONE);
		}
		container_resultados_hsv_adequa.setVisibility(View.VISIBLE);
		container_resultados_ll_conheca.setVisibility(View.VISIBLE);
		// Old items are removed first so that a second visit to the results does not add them
		// twice.
		container_resultados_adequa_ll.removeAllViews();

		sem_resultados_tv.setVisibility(View.GONE);

		// Requires all three selections to be above zero and to index valid entries; the chain is
		// the same path the earlier steps walked.
		DadosCaracteristicasObj opcaoPasso1 = opcoes.get(selectedOpcaoPasso1Int - 1);
		DadosCaracteristicasObj opcaoPasso2 = opcaoPasso1.getDadosCaracteristicas().get(selectedOpcaoPasso2Int - 1);
		DadosCaracteristicasObj passo3 = opcaoPasso2.getDadosCaracteristicas().get(selectedOpcaoPasso3Int - 1);

		List<DadosProdutoObj> lista_ids_simulador = passo3.getListaProdutosCaracteristica();

		List<ProdutoCampanha> listaProdutosMontra = new ArrayList<ProdutoCampanha>();

		// Collects every montra list into one candidate list, marking the entries of the two
		// recommend lists as recommended; with no montra the candidates are empty and only the
		// no-results message shows.
		if (mMontraPoupancasOut != null) {
			for (ProdutoCampanha prod : mMontraPoupancasOut.getProdutosPoupanca()) {
				listaProdutosMontra.add(prod);
			}

			for (ProdutoCampanha prod : mMontraPoupancasOut.getProdutosDp()) {
				listaProdutosMontra.add(prod);
			}

			for (ProdutoCampanha prod : mMontraPoupancasOut.getProdutosPoupancaRecomendar()) {
				prod.setProductRecomended(true);
				listaProdutosMontra.add(prod);
			}

			for (ProdutoCampanha prod : mMontraPoupancasOut.getProdutosDpRecomendar()) {
				prod.setProductRecomended(true);
				listaProdutosMontra.add(prod);
			}
		}

		String ids_adequa = "";
		String ids_conheca_tambem = "";

		// Ids are deduplicated by searching a comma-wrapped string, e.g. with ids_adequa =
		// "A1,B2," the check for B2 looks for ",B2," in ",A1,B2," and skips it. Ids are trimmed
		// before both the check and the append.
		for (DadosProdutoObj dadosProdutoObj : lista_ids_simulador) {

			if (dadosProdutoObj.getAdequa() == 1) {
				if (("," + ids_adequa).indexOf("," + dadosProdutoObj.getIdProduto().trim() + ",") == -1) {
					ids_adequa = ids_adequa + dadosProdutoObj.getIdProduto().trim() + ",";
				}
			} else {
				if (("," + ids_conheca_tambem).indexOf("," + dadosProdutoObj.getIdProduto().trim() + ",") == -1) {
					ids_conheca_tambem = ids_conheca_tambem + dadosProdutoObj.getIdProduto().trim() + ",";
				}
			}
		}

		List<ProdutoCampanha> listaResultadosFiltradosAdequa = new ArrayList<ProdutoCampanha>();
		List<ProdutoCampanha> listaResultadosFiltradosConheca = new ArrayList<ProdutoCampanha>();

		// An id present in both strings counts only for the first list, and montra products whose
		// codes appear in neither are dropped; codes are matched untrimmed.
		for (ProdutoCampanha productContent : listaProdutosMontra) {
			String codProd = productContent.getCodigo();
			if (("," + ids_adequa).indexOf("," + codProd + ",") != -1) {
				listaResultadosFiltradosAdequa.add(productContent);
			} else if (("," + ids_conheca_tambem).indexOf("," + codProd + ",") != -1) {
				listaResultadosFiltradosConheca.add(productContent);
			}
		}

		this.idsProdutos = "";

		if (listaResultadosFiltradosAdequa.size() > 0) {

			for (ProdutoCampanha produtoCampanha : listaResultadosFiltradosAdequa) {
				View itemAdequa = LayoutInflater.from(getContext()).inflate(R.layout.simulador_cartoes_credito_resultados_item_v2, null, false);

				// A comma is placed before every code after the first, so two products give e.g.
				// "P1,P2".
				if (idsProdutos.length() > 0) {
					idsProdutos += ",";
				}

				TopAlignedImageView prodImg = (TopAlignedImageView) itemAdequa.findViewById(R.id.montraProdFoto);
				CGDTextView prodNome = (CGDTextView) itemAdequa.findViewById(R.id.nome);
				CGDTextView prodTaeg = (CGDTextView) itemAdequa.findViewById(R.id.taeg);
				CGDTextView prodDescr = (CGDTextView) itemAdequa.findViewById(R.id.descricao);
				CGDTextView prodLimCredMin = (CGDTextView) itemAdequa.findViewById(R.id.limiteCredMin);
				RelativeLayout irParaDetalhe = (RelativeLayout) itemAdequa.findViewById(R.id.detalhe_ll);

				prodImg.setImageDrawable(produtoCampanha.getnImgDrawable());
				prodNome.setLiteral(produtoCampanha.getNome());

				// The rate line shows the "TANB " prefix followed by the product's getTaeg value.
				String taeg = "TANB " + produtoCampanha.getTaeg();
				prodTaeg.setLiteral(taeg);
				prodDescr.setLiteral(produtoCampanha.getProductImageCaption());
				prodLimCredMin.setLiteral(produtoCampanha.getComparadorLimiteCredMin());
				idsProdutos += produtoCampanha.getCodigo();

				irParaDetalhe.setTag(produtoCampanha);
				prodImg.setTag(produtoCampanha);

				// Both the detail area and the image open the product detail through whichever
				// parent link is set; the product travels in the view's tag.
				irParaDetalhe.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ProdutoCampanha prodCamp = (ProdutoCampanha) view.getTag();
						if (prodCamp != null) {
							if (parentControlMontra != null) {
								parentControlMontra.loadDetalheCartoesPopupV2(prodCamp, null);
							}
							if (parentControlSimuladoresInit != null) {
								parentControlSimuladoresInit.loadDetalheCartoesPopupV2(prodCamp, null, "poupancas");
							}
						}
					}
				});

				prodImg.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ProdutoCampanha prodCamp = (ProdutoCampanha) view.getTag();
						if (prodCamp != null) {
							if (parentControlMontra != null) {
								parentControlMontra.loadDetalheCartoesPopupV2(prodCamp, null);
							}
							if (parentControlSimuladoresInit != null) {
								parentControlSimuladoresInit.loadDetalheCartoesPopupV2(prodCamp, null, "poupancas");
							}
						}
					}
				});

				container_resultados_adequa_ll.addView(itemAdequa);
			}
		} else {
			// With nothing in the first list, the no-results message is shown in its place.
			sem_resultados_tv.setVisibility(View.VISIBLE);
		}

		// The second list is rebuilt from scratch on each render as well, and its container is
		// hidden when empty.
		container_resultados_conheca_ll.removeAllViews();

		if (listaResultadosFiltradosConheca.size() > 0) {

			for (ProdutoCampanha produtoCampanha : listaResultadosFiltradosConheca) {

				View itemConheca = LayoutInflater.from(getContext()).inflate(R.layout.simulador_cartoes_credito_resultados_conheca_item_v2, null, false);
				itemConheca.setTag(produtoCampanha.getCodigo());

				TopAlignedImageView prodImg = (TopAlignedImageView) itemConheca.findViewById(R.id.item_conheca_montraProdFoto);
				CGDTextView prodNome = (CGDTextView) itemConheca.findViewById(R.id.item_conheca_nome);

				prodImg.setImageDrawable(produtoCampanha.getnImgDrawable());
				prodImg.setTag(produtoCampanha);
				prodNome.setLiteral(produtoCampanha.getNome());
				prodNome.setTag(produtoCampanha);

				prodImg.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ProdutoCampanha prodCamp = (ProdutoCampanha) view.getTag();
						if (prodCamp != null) {
							if (parentControlMontra != null) {
								parentControlMontra.loadDetalheCartoesPopupV2(prodCamp, null);
							}
							if (parentControlSimuladoresInit != null) {
								parentControlSimuladoresInit.loadDetalheCartoesPopupV2(prodCamp, null, "poupancas");
							}
						}
					}
				});

				prodNome.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						ProdutoCampanha prodCamp = (ProdutoCampanha) view.getTag();
						if (prodCamp != null) {
							if (parentControlMontra != null) {
								parentControlMontra.loadDetalheCartoesPopupV2(prodCamp, null);
							}
							if (parentControlSimuladoresInit != null) {
								parentControlSimuladoresInit.loadDetalheCartoesPopupV2(prodCamp, null, "poupancas");
							}
						}
					}
				});

				container_resultados_conheca_ll.addView(itemConheca);
			}
		} else {
			container_resultados_ll_conheca.setVisibility(View.GONE);
		}

		// Sent on every results render, even when nothing matched.
		sendResultadoSimulador();
	}

	/**
	 * Posts the drawn product codes to the server; an empty string is replaced by a single space
	 * before sending. The response is only written to the log and does not affect the popup.
	 */
	private void sendResultadoSimulador() {
		if (idsProdutos.length() < 1) {
			idsProdutos = " ";
		}

		GuardarPesquisaClienteIn in = new GuardarPesquisaClienteIn();
		in.setResultados(idsProdutos);

		ServerResponseListener envioResultadosSimuladorResponseListener = new ServerResponseListener() {
			@Override
			public void taskDone(GenericServerResponse result) {
				ViewTaskManager.removeTask(ViewTaskManagerEnum.sendResultadosSimuladorPoupancas);

				GuardarPesquisaClienteOut response = (GuardarPesquisaClienteOut) GeneralUtils.handleResponse(result, mContext);
				Log.i("Envio Resultados", "Resposta: " + response);
			}
		};
		ViewTaskManager.launchTask(OportunidadesViewModel.envioResultadosSimuladorPoupancas(in, envioResultadosSimuladorResponseListener),
				ViewTaskManagerEnum.sendResultadosSimuladorPoupancas);

	}

	// Code for propagation of Actions //

	public void setParent(ViewGroup view) {
		this.parent = view;
	}

	/**
	 * Tries both parent types; a failed cast is caught and logged and leaves that field unchanged,
	 * so an object of one type fills only its own field. A null argument changes nothing.
	 */
	public void setParentControl(Object parentControl) {
		if (parentControl != null) {
			try {
				parentControlMontra = (PrivOportunidadesMontraV2) parentControl;
			} catch (Exception e) {
				Log.w("parentControl CAST Erro", "ParentControl PrivOportunidadesMontraV2 erro de cast" + e.toString());
			}

			try {
				parentControlSimuladoresInit = (PrivSimuladoresInit) parentControl;
			} catch (Exception e) {
				Log.w("parentControl CAST Erro", "ParentControl PrivSimuladoresInit erro de cast" + e.toString());
			}
		}
	}

	// Code for functionality of Popup //

	/**
	 * Shows the popup in a specific location
	 * 
	 * @param x
	 *            position
	 * @param y
	 *            position
	 */
	public void show(int x, int y) {
		// Places the inflated layout, not this popup object, into the stored parent at the given
		// offset.
		super.setView(thisView, parent, x, y);
	}

	/**
	 * Shows the popup at position 0, 0
	 */
	public void show() {
		super.setView(thisView, parent, 0, 0);
	}

	/**
	 * Tablets fade the popup in and phones slide it in from the right; it becomes visible as the
	 * animation starts.
	 */
	@Override
	protected void display() {
		Animation animation;
		if (isTablet) {
			animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_animation);
		} else {
			animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);
		}
		SimuladorPoupancasPopupV2.this.startAnimation(animation);
		setVisibility(View.VISIBLE);
	}

	/**
	 * Uses the matching exit animation for each device class.
	 */
	@Override
	public void hide() {
		// Animates the popup out and dismisses it when the animation ends
		Animation animation;
		if (isTablet) {
			animation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_animation);
		} else {
			animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_off_to_right);
		}
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Dismissal is posted to the view's queue so it runs on a later turn of the
				// message loop, not inside the animation callback.
				SimuladorPoupancasPopupV2.this.post(new Runnable() {
					@Override
					public void run() {
						dismissPopup();
					}
				});
			}
		});
		SimuladorPoupancasPopupV2.this.startAnimation(animation);
	}

	/**
	 * Clears the detail popup and the selected product held by the montra parent; it dereferences
	 * parentControlMontra directly, so it throws when that link was never set.
	 */
	public void clearPopup() {
		parentControlMontra.setPopupDetalhe(null);
		parentControlMontra.setmProdutoSelected(null);
	}

	/**
	 * In tree mode (resultPageNext false) an entry qualifies when its child list is not empty; the
	 * children are visited recursively, but the method returns true as soon as that list has at
	 * least one element. In product mode it qualifies when its product list is not empty. Both
	 * lists must be non-null.
	 */
	public boolean hasValidChildren(DadosCaracteristicasObj data, boolean resultPageNext) {
		boolean valid = false;

		if (!resultPageNext) {
			if (data.getDadosCaracteristicas().size() < 1) {
				return valid;
			}
			for (int i = 0; i < data.getDadosCaracteristicas().size(); i++) {
				valid = hasValidChildren(data.getDadosCaracteristicas().get(i), resultPageNext);
			}
			valid = true;
		} else {
			if (data.getListaProdutosCaracteristica().size() < 1) {
				return valid;
			}
			valid = true;
		}

		return valid;
	}

	// Getters & Setters

	public View getView() {
		// The inflated root view, which is what actually gets shown.
		return thisView;
	}

	public String getStage() {
		return stage;
	}

	/**
	 * Only stores the stage; nothing is redrawn until setOpcoesSimulador runs.
	 */
	public void setStage(String stage) {
		this.stage = stage;
	}

	public MontraDpPoupancaOut getmMontraPoupancasOut() {
		return mMontraPoupancasOut;
	}

	/**
	 * Does not update montraCarregada, so the results stage still waits for the flag.
	 */
	public void setmMontraPoupancasOut(MontraDpPoupancaOut mMontraPoupancasOut) {
		this.mMontraPoupancasOut = mMontraPoupancasOut;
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

	public void setMontraCarregada(boolean montraCarregada) {
		this.montraCarregada = montraCarregada;
	}

	public boolean isDadosSimuladorCarregados() {
		return dadosSimuladorCarregados;
	}

	public void setDadosSimuladorCarregados(boolean dadosSimuladorCarregados) {
		this.dadosSimuladorCarregados = dadosSimuladorCarregados;
	}

	public DadosSimuladorPoupancasOut getDadosSimulacao() {
		return dadosSimulacao;
	}

	/**
	 * Does not set dadosSimuladorCarregados or opcoes; those are derived in the constructor or set
	 * by the request callback.
	 */
	public void setDadosSimulacao(DadosSimuladorPoupancasOut dadosSimulacao) {
		this.dadosSimulacao = dadosSimulacao;
	}

	public int getNumOpcoes() {
		return numOpcoes;
	}

	/**
	 * Overwritten the next time a step of setOpcoesSimulador runs.
	 */
	public void setNumOpcoes(int numOpcoes) {
		this.numOpcoes = numOpcoes;
	}

	public int getSelectedOpcaoPasso1Int() {
		return selectedOpcaoPasso1Int;
	}

	/**
	 * Selection setters store the 1-based value without redrawing the slots.
	 */
	public void setSelectedOpcaoPasso1Int(int selectedOpcaoPasso1Int) {
		this.selectedOpcaoPasso1Int = selectedOpcaoPasso1Int;
	}

	public int getSelectedOpcaoPasso2Int() {
		return selectedOpcaoPasso2Int;
	}

	public void setSelectedOpcaoPasso2Int(int selectedOpcaoPasso2Int) {
		this.selectedOpcaoPasso2Int = selectedOpcaoPasso2Int;
	}

	public int getSelectedOpcaoPasso3Int() {
		return selectedOpcaoPasso3Int;
	}

	public void setSelectedOpcaoPasso3Int(int selectedOpcaoPasso3Int) {
		this.selectedOpcaoPasso3Int = selectedOpcaoPasso3Int;
	}
}
