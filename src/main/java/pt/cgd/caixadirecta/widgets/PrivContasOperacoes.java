/*
 * Shows an account's operations in one slide as two lists, the completed-operation history and the
 * scheduled operations, with a two-sided toggle choosing between them. The toggle's LEFT side runs
 * LoadHistorico and its RIGHT side runs LoadAgendadas. Each loader sends the account key through
 * AccountViewModel and ViewTaskManager, then fills its adapter when the response arrives.
 * setAccount must be called before any load, because both loaders do nothing while the account is
 * null, and setMoeda supplies the currency shown in the list header. startLoading, the show
 * methods and endLoading all work on the same progress, list and no-results views, switching them
 * by alpha and visibility.
 */
package pt.cgd.caixadirecta.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.OperacoesAgendadasListAdapter;
import pt.cgd.caixadirecta.adapters.OperacoesHistoricoListAdapter;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.ComprovativoOperacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.ResumoHistoricoAgendamentosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.ResumoHistoricoOperacoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Operacao;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager.ViewTaskManagerEnum;
import pt.cgd.caixadirecta.logic.ViewModel.AccountViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.ui.SelectableToggleView;
import pt.cgd.caixadirecta.ui.SelectableToggleView.SelectableToggleListener;
import pt.cgd.caixadirecta.ui.SelectableToggleView.Toggable;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.IntentUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivContasOperacoes extends PrivSliderWidget{
	
	
	/**
	 * Shown by showNoresults when a response has no entries; startLoading fades it out again.
	 */
	private CGDTextView noResults;
	private SelectableToggleView toggleButton;
	/**
	 * Both adapters are created once in init and refilled through setOperacoes on every successful
	 * load.
	 */
	OperacoesHistoricoListAdapter adapterOperacoesHistorico;
	OperacoesAgendadasListAdapter adapterOperacoesAgendadas;
	private View progress;
	private Context context;

	private View thisView,headerlista;
	private ListView listViewHistorico;
	private ListView listViewAgendadas;
	private String moeda;
	private ListaContas account;

	public PrivContasOperacoes(Context cntxt,View caller){
		context = cntxt;
		init();
	}

	/**
	 * Only hides the spinner. The lists or the no-results text are made visible by showHistorico,
	 * showAgendadas or showNoresults, which the callbacks run before calling this.
	 */
	public void endLoading(){
		LayoutUtils.setAlpha(progress,0f);
	}

	public View getView(){
		return thisView;
	}
	
	@SuppressLint("NewApi") 
	private void init(){
		LayoutInflater inflater =  (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		thisView = (View)inflater.inflate(R.layout.widget_privcontas_slide_operacoes, null, false);
		progress  = thisView.findViewById(R.id.operacoes_progress);
		noResults = (CGDTextView) thisView.findViewById(R.id.operacoes_notransactions);
		headerlista = thisView.findViewById(R.id.list_operacoes_header);
		adapterOperacoesHistorico = new OperacoesHistoricoListAdapter(context);
		listViewHistorico= (ListView) thisView.findViewById(R.id.list_operacoes_historico);
		listViewHistorico.setAdapter(adapterOperacoesHistorico);
		adapterOperacoesAgendadas = new OperacoesAgendadasListAdapter(context);
		listViewAgendadas= (ListView) thisView.findViewById(R.id.list_operacoes_agendadas);
		listViewAgendadas.setAdapter(adapterOperacoesAgendadas);	
		toggleButton = (SelectableToggleView) thisView.findViewById(R.id.list_toggle);
		toggleButton.setToggleOptions(Literals.getLabel(context, "operacoesRealizadasAgendadas.historicoOperacoes.label"),
				Literals.getLabel(context,"operacoesRealizadasAgendadas.consultaAgendamentos.label"));
		// LEFT is the history label and RIGHT the scheduling label, matching the order passed to
		// setToggleOptions. Every toggle starts a fresh request for the chosen side.
		toggleButton.setSelectableToggleListener(new SelectableToggleListener(){
			public void OnToggle(Toggable side) {
				if(side == Toggable.LEFT){
					LoadHistorico();
				}else{
					LoadAgendadas();
				}
			}
    	});
		listViewHistorico.setFocusable(false);
		listViewHistorico.setFocusableInTouchMode(false);
		listViewAgendadas.setFocusable(false);
		listViewAgendadas.setFocusableInTouchMode(false);
	}
	
	/**
	 * Requests the scheduled operations. With no account set it returns without touching any view.
	 */
	private void LoadAgendadas(){
		if(account != null)
		{
			// Fades out both lists and the no-results text and shows the spinner until the
			// callback calls endLoading.
			startLoading();
			ViewTaskManager.launchTask(AccountViewModel.getHistoricoAgendamentos(account.getChave(), new ServerResponseListener() {
				
				@Override
				public void taskDone(GenericServerResponse result) {
					// If the toggle has moved to the history side while this request ran, the
					// response is dropped so it cannot overwrite what is shown there. The spinner
					// is still hidden below.
					if(toggleButton.getSelected() == Toggable.RIGHT){
						// This overload yields the response's out object or null. On null, the
						// two-argument overload below handles the response instead.
						Object resultOut = GeneralUtils.handleResponse(result,null, context );
						if(resultOut != null){
							ResumoHistoricoAgendamentosOut resumoHistoricoAgendamentosOut = (ResumoHistoricoAgendamentosOut) resultOut;
							TextView currency = (TextView) thisView.findViewById(R.id.lista_operacoes_currency);
							// The currency header is set here even when no scheduled operations
							// come back.
							currency.setText(Literals.getLabel(context,"balanceDetails.a1.table.footer.currency")+" "+moeda);
							// A null or empty list leads to the no-results text, and both lists
							// stay faded out.
							if(resumoHistoricoAgendamentosOut.getListaAgendamentoOperacoes() != null && resumoHistoricoAgendamentosOut.getListaAgendamentoOperacoes().size() != 0){
								adapterOperacoesAgendadas.setOperacoes(resumoHistoricoAgendamentosOut.getListaAgendamentoOperacoes());
								showAgendadas();
							}else{
								showNoresults();
							}
						}else{
							GeneralUtils.handleResponse(result, context);
						}

					}
					endLoading();
				}
			}),ViewTaskManagerEnum.HistoricoAgendamentosTask);
		}
	}
	
	/**
	 * Follows the same flow as LoadAgendadas for the operation history, and also installs a
	 * row-click handler that opens the operation's receipt.
	 */
	private void LoadHistorico(){
		if(account != null)
		{
			startLoading();
			ViewTaskManager.launchTask(AccountViewModel.getHistoricoOperacoes(account.getChave(), new ServerResponseListener() {
				@Override
				public void taskDone(GenericServerResponse result)
				{
					// Drops the response if the toggle has moved to the scheduled side in the
					// meantime.
					if (toggleButton.getSelected() == Toggable.LEFT)
					{
						Object resultOut = GeneralUtils.handleResponse(result,null, context);
						if (resultOut != null) 
						{
							final ResumoHistoricoOperacoesOut resumoHistoricoOperacoesOut = (ResumoHistoricoOperacoesOut) resultOut;
							if (resumoHistoricoOperacoesOut.getListaOperacoes() != null && resumoHistoricoOperacoesOut.getListaOperacoes().size() != 0)
							{
								TextView currency = (TextView) thisView.findViewById(R.id.lista_operacoes_currency);
								currency.setText(Literals.getLabel(context, "balanceDetails.a1.table.footer.currency") + " " + moeda);
								// The click listener set next replaces any earlier one and
								// captures this response.
								adapterOperacoesHistorico.setOperacoes(resumoHistoricoOperacoesOut.getListaOperacoes());
								
								
								//adicionar o onitemclick listener
								listViewHistorico.setOnItemClickListener(new AdapterView.OnItemClickListener()
									{
									@Override
									public void onItemClick(AdapterView<?> parent, View view, int position, long id)
									{
										// position indexes the list captured by the load that
										// installed this listener, which is the same list the
										// adapter was given. The overlay shown here blocks the
										// screen until the receipt task finishes.
										LayoutUtils.showLoading(context);
										// The operation id is sent as text, under its own task
										// enum, separate from the list loads.
										ViewTaskManager.launchTask(AccountViewModel.getComprovativoOperacao(String.valueOf(((Operacao) resumoHistoricoOperacoesOut.getListaOperacoes().get(position)).getIdOperacao()), new ServerResponseListener() {
												@Override
												public void taskDone(GenericServerResponse result) {
													// When getMessageResult is empty, the out result is
													// cast to the receipt type; any other message goes
													// to handleResponse.
													if (result.getMessageResult().equals(""))
													{
														ComprovativoOperacaoOut resultOut = (ComprovativoOperacaoOut) result.getOutResult();
													
														// When the receipt file is absent nothing opens, but
														// the overlay is still hidden below.
														if (resultOut.getFicheiroComprovativo().exists()) {

															Uri path = Uri.fromFile(resultOut.getFicheiroComprovativo());
															IntentUtils.openPdf(context, path);
														}
													} else {
														GeneralUtils.handleResponse(result, context);
													}

													// Runs on every path so the overlay from showLoading
													// never stays up.
													LayoutUtils.hideLoading(context);
												}

										}), ViewTaskManagerEnum.comprovativoTask);
									}
									});
								
								showHistorico();
							} else
							{
								showNoresults();
							}
						} else
						{
							GeneralUtils.handleResponse(result, context);
						}

					}

					endLoading();
				}
			}), ViewTaskManagerEnum.HistoricoOperacoesTask);
		}
	}

	/**
	 * No view state is kept: loadState ignores its argument and saveState returns null.
	 */
	public void loadState(ViewState state) {

	}

	public ViewState saveState() {
		return null;
	}

	public void selectAgendadas() {
		toggleButton.selectRight(true);
		
	}

	public void selectHistorico() {
		toggleButton.selectLeft(true);
	}

	/**
	 * Must be called before a load, because both loaders read this account's key and skip the
	 * request while it is null.
	 */
	public void setAccount(ListaContas account) {
		this.account = account;
		
	}

	/**
	 * Both loaders append this after the currency label in the list header, so set it before
	 * loading.
	 */
	public void setMoeda(String moeda) {
		this.moeda = moeda;
	}
	/**
	 * Changes the header column to the scheduling-number label, restores the alpha that
	 * startLoading cleared, and removes the history list from the layout with GONE.
	 */
	private void showAgendadas()
	{
		((TextView)thisView.findViewById(R.id.lista_operacoes_pdf)).setText(Literals.getLabel(context,"comprovativos.agendamento.num.operacao"));
		LayoutUtils.setAlpha(listViewAgendadas, 1f);
		listViewAgendadas.bringToFront();
		listViewHistorico.setVisibility(View.GONE);
		listViewAgendadas.setVisibility(View.VISIBLE);
	}

	/**
	 * Mirrors showAgendadas. The header reads as the see-proof action because history rows open a
	 * receipt when tapped.
	 */
	private void showHistorico()
	{

		((TextView)thisView.findViewById(R.id.lista_operacoes_pdf)).setText(Literals.getLabel(context, "historicoOperacoes.a1.table.action.seeProof"));
		LayoutUtils.setAlpha(listViewHistorico, 1f);
		listViewHistorico.bringToFront();
		listViewAgendadas.setVisibility(View.GONE);
		listViewHistorico.setVisibility(View.VISIBLE);
	}

	/*
	 * Shows a widget saying theres no results.
	 */
	private void showNoresults()
	{
		// The lists stay at alpha zero from startLoading, so only this text shows.
		noResults.setLiteral("consultaSaldosMovim.table.noResults");
		LayoutUtils.setAlpha(noResults, 1f);
	}
	/**
	 * Uses alpha rather than visibility, so both lists keep their layout space until a show method
	 * sets one of them to GONE.
	 */
	public void startLoading(){
		LayoutUtils.setAlpha(listViewHistorico,0f);
		LayoutUtils.setAlpha(listViewAgendadas,0f);
		LayoutUtils.setAlpha(progress,1f);
		LayoutUtils.setAlpha(noResults,0f);
	}
}
