/*
 * Shows the savings section of an opportunities showcase, built on PrivOportunidadesMontraV2. The
 * constructor sets the type and layout identifiers and registers this view with its parent.
 * initialize fetches the savings showcase data once through ViewTaskManager, unless the inherited
 * model already holds it, and wires the click targets. Clicks open a savings or
 * structured-products showcase, the automatic savings popup, or the savings simulator. The
 * simulator gets whatever mMontraPoupancasOut holds at click time.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.MontraDpPoupancaOut;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.OportunidadesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.popups.SolucoesPoupancaAutomaticaPopupV2;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;

public class PrivOportunidadesMontraPoupancasV2 extends PrivOportunidadesMontraV2{

	private ViewGroup poupancas_contas_poup_deposit_prazo;

	private ViewGroup poupancas_sol_poup_autom;

	private ViewGroup poupancas_prod_estru;

	private SolucoesPoupancaAutomaticaPopupV2 solucoesPoupancaAutomaticaPopupV2;

	private RelativeLayout transactions_main_container;

	/**
	 * True from the moment a fetch starts until its response arrives, so repeated initialize calls
	 * do not launch parallel fetches.
	 */
	private boolean asyncMathodsCalled = false;

	private LinearLayout side_slider_link_simul_poupancas_ll;
	
	/**
	 * Looked up and wired only on tablets; stays null otherwise.
	 */
	private LinearLayout simulador_poupancas_ll;
	
	/**
	 * Set true once a showcase model is available, whether cached or fetched.
	 */
	private boolean montraCarregada = false;

	public PrivOportunidadesMontraPoupancasV2(Context context) {
		super(context);
		super.setPrivOportunidadesMontraV2Child("poupancas");
		type = "poupancas";
		init(context);
		// Runs after init, so the parent receives this instance with its identifiers already set.
		super.setMontraPoupancasV2(PrivOportunidadesMontraPoupancasV2.this);
	}

	@Override
	protected void init(Context context) {
		super.init(context);
		mViewType = 72;
		mLiteralId = "oportunidades.montra.v2.selecTipoPoupanca.header";
		mLayoutId = R.layout.view_priv_oportunidades_montra_poupancas_v2;
		// The id is the app package plus this class's simple name.
		mViewId = PrivateHomeActivity.PACKAGE + "." + PrivOportunidadesMontraPoupancasV2.class.getSimpleName();
		mContext = context;
	}

	@Override
	public void initialize() {
		// The guard covers only the fetch; the listener wiring below runs on every call.
		if (!asyncMathodsCalled) {
			asyncMathodsCalled = true;
			loadDadosPoupancas();
		}
		// Each call adds a fresh one-shot layout listener; setOnClickListener replaces earlier
		// listeners rather than stacking them.
		setButtonsClickListeners();
	}

	private void setButtonsClickListeners() {
		transactions_main_container = (RelativeLayout) mRootView.findViewById(R.id.transactions_main_container);
		transactions_main_container.setTag(PrivOportunidadesMontraPoupancasV2.this);
		transactions_main_container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removed on the first callback, so the lookups and wiring run once per
				// registration even though layout passes repeat.
				transactions_main_container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				poupancas_contas_poup_deposit_prazo = (ViewGroup) transactions_main_container.findViewById(R.id.montra_poupancas_contas_poup_deposit_prazo_irParaMontra);
				poupancas_sol_poup_autom = (ViewGroup) transactions_main_container.findViewById(R.id.montra_poupancas_sol_poup_autom_irParaMontra);
				poupancas_prod_estru = (ViewGroup) transactions_main_container.findViewById(R.id.montra_poupancas_prod_estrut_irParaMontra);
				side_slider_link_simul_poupancas_ll = (LinearLayout) transactions_main_container.findViewById(R.id.side_slider_link_simul_poupancas_ll);
				
				poupancas_contas_poup_deposit_prazo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The string picks which showcase the inherited loader opens;
						// "Poupanca_ProdutosEstruturados" below picks the structured-products one.
						loadMontraPoupancas("poupancas", null);
						
					}
				});
				poupancas_sol_poup_autom.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						loadSolucoesPoupancaAutomaticaPopup();
						
					}
				});
				poupancas_prod_estru.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						loadMontraPoupancas("Poupanca_ProdutosEstruturados", null);
					}
				});
				side_slider_link_simul_poupancas_ll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Passes null if tapped before the fetch has stored a model.
						loadSimuladorPoupancasPopup( mMontraPoupancasOut, null);
					}
				});
				
				// Tablet layouts carry a second simulator link that triggers the same action.
				if (LayoutUtils.isTablet(mContext)){
					simulador_poupancas_ll = (LinearLayout) transactions_main_container.findViewById(R.id.simulador_poupancas_ll);
					simulador_poupancas_ll.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							loadSimuladorPoupancasPopup( mMontraPoupancasOut, null);
						}
					});
				}

			}
		});

	}

	protected void loadDadosPoupancas() {
		// Shown before branching; each branch hides it again.
		LayoutUtils.showLoading(mContext);
		// A cached model skips the server call entirely.
		if (getmMontraPoupancasOut() == null) {
			ViewTaskManager.launchTask(OportunidadesViewModel.getMontraDpPoupancas(new ServerResponseListener() {

				@Override
				public void taskDone(GenericServerResponse result) {
					// Removes the finished task so the same task kind can be launched again later.
					ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.OportunidadesMontraDpPoupancasTask);
					MontraDpPoupancaOut model = (MontraDpPoupancaOut) GeneralUtils.handleResponse(result, mContext);
					// If the handled response yields no model, the previously stored model is
					// kept.
					if (model != null) {
						setmMontraPoupancasOut(model);
					}
					// Cleared after any response so a later initialize can retry, for example when
					// this fetch produced no model.
					asyncMathodsCalled = false;
					if (getmMontraPoupancasOut() != null) {
						montraCarregada = true;
					}
					LayoutUtils.hideLoading(mContext);
				}
			}), ViewTaskManager.ViewTaskManagerEnum.OportunidadesMontraDpPoupancasTask);
		} else {
			montraCarregada = true;
			LayoutUtils.hideLoading(mContext);
		}
	}

}
