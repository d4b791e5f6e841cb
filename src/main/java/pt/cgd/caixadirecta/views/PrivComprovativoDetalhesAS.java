/*
 * Shows the details of a scheduled operation plan and a paged list of its occurrences, fetched
 * from the server through ComprovativosViewModel.getPlanoAgendamento. loadState must run before
 * Load so that the scheduled operation, or a saved state, is set. Load then restores any saved
 * state and requests the first page, or rebuilds from saved data if the last page was already
 * reached. The response fills a list header: detail rows, the date, edit/cancel buttons and a
 * subtitle. Later pages are fetched on scroll and appended, with their page keys held in
 * mPageKeys. Edit opens a prefilled transfer or payment view, cancel opens a popup that reports
 * back through CancelarAgendamentoStarted/Ended, and tapping an occurrence opens its details.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.OperacoesPlanoAgendamentoListAdapter;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.ConsultaPlanosAgendamentoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.OcorrenciaOperacaoPlanoAgendamento;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericFrequentOperationIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoCartaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoSegSocialIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoServicosIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoTeleItIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentosIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TransferenciaInternacionalServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Sepa.TransferenciaSepaServiceIn;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.Types.ScheduledOperationTypes;
import pt.cgd.caixadirecta.logic.Types.ScheduledServiceTypes;
import pt.cgd.caixadirecta.logic.ViewModel.ComprovativosViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.popups.CancelarAgendamentoPopup;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PagedListView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.PrivComprovativosDetalhesViewState;
import pt.cgd.caixadirecta.viewstate.PrivComprovativosViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.PrivBotoesCancelarAlterarWidget;
import pt.cgd.caixadirecta.widgets.PrivComprovativoDetalheItem;

public class PrivComprovativoDetalhesAS extends PrivHomeBaseView {
	/**
	 * Response of the first-page request, or restored from saved state. It supplies the
	 * edit/cancel flags and the request objects used by the edit button.
	 */
	private ConsultaPlanosAgendamentoOut lPlanoOut;
	private final String VIEWID = PrivComprovativoDetalhesAS.class.getPackage().getName() + "." + PrivComprovativoDetalhesAS.class.getSimpleName();
	/**
	 * Set from each response's last-page flag. Once true, no further page requests are sent and
	 * populatePlanoAgendamento rebuilds from held data instead.
	 */
	private boolean mIsLastPage = false;
	private PagedListView mListaPlanoAgendamento;
	private LinearLayout mPagedListHeader;
	private OperacoesPlanoAgendamentoListAdapter mOperacoesPlanoAgendamentoListAdapter;
	private AgendamentoOperacao mOperacaoAgendamento;
	/**
	 * Maps the total number of occurrences held after each page to that page's key strings.
	 * getLastPageKey reads the entry with the largest count.
	 */
	private Hashtable<Integer, List<String>> mPageKeys;
	private List<OcorrenciaOperacaoPlanoAgendamento> mOperacoesPlanoAgendamentos;
	private List<GenericKeyValueItem> mDetalheOperacao = null;
	/**
	 * Filled by loadState when returning from an occurrence's details, or by the item click before
	 * opening one. restoreState rebuilds this view from it.
	 */
	private PrivComprovativosDetalhesViewState mDetalhesViewState;
	/**
	 * State of the receipts list this view was opened from. The back button needs it to return
	 * there.
	 */
	private PrivComprovativosViewState mViewState;
	/**
	 * Copied from lPlanoOut when the header is built, then passed to PrivTransferencias when a
	 * transfer is edited.
	 */
	private String contaDestino, descricao, descricaoCredito;
	private boolean isIntraPatri;
	private TransferenciaSepaServiceIn transferenciaSepaServiceIn;
	private TransferenciaInternacionalServiceIn transferenciaInternacionalServiceIn;
	private PagamentoSegSocialIn mPagamentoSegSocialIn;
	private PagamentoTeleItIn mPagamentoTeleItIn;
	private PagamentoServicosIn mPagamentoServicosIn;
	private PagamentoCartaoIn mPagamentoCartaoIn;
	/**
	 * Created anew on each cancel click. The cancel callbacks read its resultOutPopUp.
	 */
	private CancelarAgendamentoPopup popup;
	public PrivComprovativoDetalhesAS(Context context) {
		super(context);
		// Each constructor sets the same layout id and a view id made of the package name plus the
		// simple class name.
		mLayoutId = R.layout.view_priv_comprovativos_detalhe_as;
		mViewId = VIEWID;
	}

	public PrivComprovativoDetalhesAS(Context context, AttributeSet attrs) {
		super(context, attrs);
		mLayoutId = R.layout.view_priv_comprovativos_detalhe_as;
		mViewId = VIEWID;
	}

	public PrivComprovativoDetalhesAS(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mLayoutId = R.layout.view_priv_comprovativos_detalhe_as;
		mViewId = VIEWID;
	}

	/**
	 * Called by the cancel popup through parentViewAS. On success, the popup's result is passed to
	 * the receipts view. Otherwise it is shown as an error.
	 */
	public void CancelarAgendamentoEnded(boolean suce){
		if(!suce){
			showError(popup.resultOutPopUp);
		}else{
			PrivComprovativos comp = new PrivComprovativos(mContext, popup.resultOutPopUp);
			((PrivateHomeActivity) mContext).goToView(comp);
		}
	}
	/**
	 * Shows the loading indicator and closes the popup. popup is only assigned in the cancel
	 * button's click handler, so this relies on that having run.
	 */
	public void CancelarAgendamentoStarted() {
		LayoutUtils.showLoading(getContext());
		this.popup.dismissPopup();
	}
	/**
	 * Makes the content wrapper visible and reports completion to the listener stored by Load.
	 */
	private void endLoading() {
		this.findViewById(R.id.wrapper).setVisibility(View.VISIBLE);
		mListener.loadCompleted();
	}

	/**
	 * Returns the key list of the most recently loaded page. For pages of 10 and 7 items the map
	 * keys are 10 and 17, so the list at 17 is returned. With an empty map, get(0) gives null and
	 * the request goes out with no page key.
	 */
	private List<String> getLastPageKey() {
		Integer largestKey = 0;
		for (Enumeration<Integer> enume = mPageKeys.keys(); enume.hasMoreElements(); ) {
			Integer key = enume.nextElement();
			if (key > largestKey) {
				largestKey = key;
			}
		}
		return mPageKeys.get(largestKey);
	}

	/**
	 * Chooses the payment view, request object and operation type for a service code. It then
	 * loads the view with the scheduled operation and its occurrences. For example, code 6 yields
	 * PrivImpostosSegSocialPayments with mPagamentoTeleItIn and type PagamentoImpostos. Codes 4, 5
	 * and 9 share PrivTelePayments and differ only in operation type.
	 */
	private AccountableOperationBaseView getViewPagamentos(int codigoTipoServico){
		AccountableOperationBaseView pag = null;
		PagamentosIn operationIn = null;
		OperationType operationType = null;
		switch (codigoTipoServico) {
			case 1:
			case 2:
			case 3:
				operationIn = mPagamentoServicosIn;
				operationType = OperationType.PagamentoServicos;
				pag = new PrivServicesPayments(mContext);
				break;
			case 4:
				operationIn = mPagamentoTeleItIn;
				operationType = OperationType.PagamentoTelecomunicacoes;
				pag = new PrivTelePayments(mContext);
				break;
			case 5:
				operationIn = mPagamentoTeleItIn;
				operationType = OperationType.PagamentoInternet;
				pag = new PrivTelePayments(mContext);
				break;
			case 6:
				operationIn = mPagamentoTeleItIn;
				operationType = OperationType.PagamentoImpostos;
				pag = new PrivImpostosSegSocialPayments(mContext);
				break;
			case 7:
				operationIn = mPagamentoSegSocialIn;
				operationType = OperationType.PagamentoSegurancaSocial;
				pag = new PrivImpostosSegSocialPayments(mContext);
				break;
			case 8:
				operationIn = mPagamentoCartaoIn;
				operationType = OperationType.CarregamentoCartoes;
				pag = new PrivCardPayments(mContext);
				break;
			case 9:
				operationIn = mPagamentoTeleItIn;
				operationType = OperationType.PagamentoTransportes;
				pag = new PrivTelePayments(mContext);
				break;
		}
		assert pag != null;
		pag.LoadAgendamentoOperacao(mOperacaoAgendamento,mOperacoesPlanoAgendamentos,true,false,operationIn);
		pag.setOperationType(operationType);
		return pag;
	}
	private void initButtonsAlterarCancelar(View widg) {
		// Kept so the anonymous listeners below can hand this view, rather than the listener, to
		// the popup.
		final PrivComprovativoDetalhesAS as = this;
		widg.findViewById(R.id.cancelar_agendamento_button).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The popup gets the operation to cancel, the context and this view, so it can
				// call CancelarAgendamentoStarted and CancelarAgendamentoEnded here.
				popup = new CancelarAgendamentoPopup(mContext);
				popup.agendamentoOperacao = mOperacaoAgendamento;
				popup.rootContext = mContext;
				popup.parentViewAS = as;
				// Going back from the popup closes it and opens a fresh receipts view without the
				// saved list state.
				popup.setOnBackRefresh(new OnClickListener() {
					@Override
					public void onClick(View view) {
						popup.dismissPopup();
						PrivComprovativos comp = new PrivComprovativos(mContext);
						((PrivateHomeActivity) mContext).goToView(comp);
					}
				});
				popup.show();
			}
		});
		widg.findViewById(R.id.alterar_agendamento_button).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// For transfers, the request comes from lPlanoOut's international or SEPA object,
				// chosen by service type. Any other service type passes null.
				if (mOperacaoAgendamento.getTipoOperacao() == ScheduledOperationTypes.TRANSFERENCIA.value()) {
					GenericFrequentOperationIn in=null;
					if (mOperacaoAgendamento.getTipoServico() == ScheduledServiceTypes.TRANSFERENCIA_INTERNACIONAL.value()) {
						in = transferenciaInternacionalServiceIn;
					} else if (mOperacaoAgendamento.getTipoServico() == ScheduledServiceTypes.TRANSFERENCIA_SEPA.value()) {
						in = transferenciaSepaServiceIn;
					}
					PrivTransferencias trans = new PrivTransferencias(mContext);
					trans.LoadAgendamentoOperacao(mOperacaoAgendamento, mOperacoesPlanoAgendamentos, contaDestino, true, false, descricao, descricaoCredito, isIntraPatri, in);
					((PrivateHomeActivity) mContext).goToView(trans);
				}
				// A separate check rather than an else. An operation type equal to the payment
				// value routes to the view chosen by getViewPagamentos.
				if (mOperacaoAgendamento.getTipoOperacao() == ScheduledOperationTypes.PAGAMENTO.value()) {

					AccountableOperationBaseView opr = getViewPagamentos(mOperacaoAgendamento.getTipoServico());

					((PrivateHomeActivity) mContext).goToView(opr);
				}
			}
		});
	}

	@Override
	protected void initLayout(Context context) {
		super.initLayout(context);
		Button backButton = (Button) findViewById(R.id.detalhes_back_button);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Without a saved receipts list state, the back button does nothing.
				if (mViewState != null) {
					PrivComprovativos comprovativo = new PrivComprovativos(mContext);
					comprovativo.loadState(mViewState);
					((PrivateHomeActivity) mContext).goToView(comprovativo);
				}
			}
		});

		// Only the empty header container is made here. Its rows are added, and it is attached to
		// the list, in populateDetalheOperacaoAux.
		mPagedListHeader = new LinearLayout(context);
		mPagedListHeader.setOrientation(LinearLayout.VERTICAL);
		mPagedListHeader.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
		// Starts empty. restoreState in Load may replace it with the saved map.
		mPageKeys = new Hashtable<Integer, List<String>>();
		mListaPlanoAgendamento = (PagedListView) findViewById(R.id.agendamento_planeamento);
		// Reaching the end of the list asks for the next page.
		mListaPlanoAgendamento.setOnLoadNextPageListener(new PagedListView.OnLoadNextPageListener() {
			@Override
			public void onLoadNextPage() {
				loadMorePagesPlanoAgendamento();
			}
		});

		mOperacoesPlanoAgendamentoListAdapter = new OperacoesPlanoAgendamentoListAdapter(context);
	}

	/**
	 * Subtitle text placed last in the header, directly above the occurrence rows. The text is
	 * looked up by literal key.
	 */
	private View listHeader() {
		final CGDTextView header = new CGDTextView(mContext);
		header.setFont("HelveticaNeueLTStd-Roman.otf");
		header.setTextColor(getResources().getColor(R.color.pubhome_messages_text));
		header.setTextSize(17f);
		header.setLiteral("agendamento.detalhes.subtitle");
		return header;
	}

	/**
	 * Empty full-width spacer, 20 pixels high, placed after each header row.
	 */
	private View listSeparator() {
		final LinearLayout separator = new LinearLayout(mContext);
		separator.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 20));
		separator.setOrientation(LinearLayout.VERTICAL);
		return separator;
	}

	@Override
	public void Load(PrivHomeBaseViewListener listener) {
		super.Load(listener);
		// Restoring before the fetch lets a returning view reuse saved occurrences, page keys and
		// the last-page flag. mListener must be set before any response calls endLoading.
		restoreState();
		mListener = listener;
		populatePlanoAgendamento();
	}

	/**
	 * Fetches the page after the last loaded key and appends it through
	 * updateListaPlanoAgendamentoOperacoes. The header is not rebuilt.
	 */
	private void loadMorePagesPlanoAgendamento() {
		if (!this.mIsLastPage) {
			ViewTaskManager.launchTask(ComprovativosViewModel.getPlanoAgendamento(mOperacaoAgendamento.getFullAccountKey(), mOperacaoAgendamento, getLastPageKey(), new ServerResponseListener() {

				@Override
				public void taskDone(GenericServerResponse result) {
					ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getPlanoAgendamentoTask);

					// An empty message means success. Any other message is passed to showError.
					if (result.getMessageResult().equals("")) {
						ConsultaPlanosAgendamentoOut resultOut = (ConsultaPlanosAgendamentoOut) result.getOutResult();
						if (resultOut != null) {
							updateListaPlanoAgendamentoOperacoes(resultOut.getOperacoesPlano(), resultOut.getChavePagina(), resultOut.isUltimaPagina());
						}
					} else {
						showError(result);
					}
				}
			}), ViewTaskManager.ViewTaskManagerEnum.getPlanoAgendamentoTask);
		}
	}

	/**
	 * viewState is either the receipts list state, when opened from the list, or this view's own
	 * saved state, when returning from an occurrence's details. A null viewState leaves both
	 * fields null.
	 */
	public void loadState(AgendamentoOperacao operacaoAgendamento, ViewState viewState) {
		this.mOperacaoAgendamento = operacaoAgendamento;
		if (viewState instanceof PrivComprovativosViewState) {
			mViewState = (PrivComprovativosViewState) viewState;
		} else {
			this.mDetalhesViewState = (PrivComprovativosDetalhesViewState) viewState;
		}
	}

	/**
	 * Builds the header in display order: one row and spacer per detail item, the date row, the
	 * buttons widget, then the subtitle. It needs lPlanoOut, from the first-page response or
	 * restored state. It then attaches the header and adapter and fills the list.
	 */
	private void populateDetalheOperacaoAux() {
		for (GenericKeyValueItem detalheOperacao : mDetalheOperacao) {
			final PrivComprovativoDetalheItem item = new PrivComprovativoDetalheItem(mContext, detalheOperacao);
			mPagedListHeader.addView(item);
			mPagedListHeader.addView(listSeparator());
		}
		final PrivComprovativoDetalheItem item = new PrivComprovativoDetalheItem(mContext, GeneralUtils.stringToDate(mOperacaoAgendamento.getData()));
		mPagedListHeader.addView(item);
		mPagedListHeader.addView(listSeparator());
		PrivBotoesCancelarAlterarWidget widg = new PrivBotoesCancelarAlterarWidget(mContext);
		widg.findViewById(R.id.alteracancela_agendamento_container_widget).setVisibility(View.VISIBLE);
		contaDestino =lPlanoOut.getContaDestino();
		descricao = lPlanoOut.getDescricao();
		descricaoCredito = lPlanoOut.getDescricaoDestino();
		isIntraPatri = lPlanoOut.isIntraPatrimonio();
		transferenciaSepaServiceIn = lPlanoOut.getTransferenciaSepaServiceIn();
		transferenciaInternacionalServiceIn = lPlanoOut.getTransferenciaInternacionalServiceIn();
		mPagamentoSegSocialIn = lPlanoOut.getmPagamentoSegSocialIn();
		mPagamentoTeleItIn = lPlanoOut.getmPagamentoTeleItIn();
		mPagamentoServicosIn = lPlanoOut.getmPagamentoServicosIn();
		mPagamentoCartaoIn = lPlanoOut.getmPagamentoCartaoIn();
		// Each button is made visible only when the server response allows editing or cancelling.
		if(lPlanoOut.isPossivelEditar()) {
			widg.findViewById(R.id.alterar_agendamento_button).setVisibility(View.VISIBLE);
		}
		if(lPlanoOut.isPossivelCancelar()) {
			widg.findViewById(R.id.cancelar_agendamento_button).setVisibility(View.VISIBLE);
		}
		this.initButtonsAlterarCancelar(widg);
		mPagedListHeader.addView(widg);
		mPagedListHeader.addView(listHeader());
		// Adding one header view makes list position 0 the header, which the item click handler
		// accounts for.
		mListaPlanoAgendamento.addHeaderView(mPagedListHeader);
		mListaPlanoAgendamento.setAdapter(mOperacoesPlanoAgendamentoListAdapter);
		populatePlanoAgendamentoList();
	}

	/**
	 * When more pages remain, this also runs for a restored view. The next page after the saved
	 * ones is then fetched and appended to the restored list. When the last page was already
	 * reached, the header is rebuilt from restored data without a request.
	 */
	private void populatePlanoAgendamento() {
		if(!mIsLastPage)
		{
			ViewTaskManager.launchTask(ComprovativosViewModel.getPlanoAgendamento(mOperacaoAgendamento.getFullAccountKey(), mOperacaoAgendamento, getLastPageKey(), new ServerResponseListener() {

				@Override
				public void taskDone(GenericServerResponse result) {
					ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.getPlanoAgendamentoTask);

					if (result.getMessageResult().equals("")) {
						ConsultaPlanosAgendamentoOut resultOut = (ConsultaPlanosAgendamentoOut) result.getOutResult();
						if (resultOut != null) {
							mDetalheOperacao = resultOut.getDetalhePlano();
							// The list may already hold restored occurrences, so it is only
							// created when absent.
							if (mOperacoesPlanoAgendamentos == null) {
								mOperacoesPlanoAgendamentos = new ArrayList<OcorrenciaOperacaoPlanoAgendamento>();
							}

							mOperacoesPlanoAgendamentos.addAll(resultOut.getOperacoesPlano());
							lPlanoOut = resultOut;
							List<String> listaPageKey = new ArrayList<String>();
							String[] pageKey = resultOut.getChavePagina();
							java.util.Collections.addAll(listaPageKey, pageKey);

							// Keyed by the total after appending. For example, 10 restored plus 5
							// new items stores this page's key under 15.
							mPageKeys.put(mOperacoesPlanoAgendamentos.size(), listaPageKey);
							mIsLastPage = resultOut.isUltimaPagina();
							populateDetalheOperacaoAux();
						}
					} else {
						showError(result);
						// On failure the wrapper is still shown, so the loading state ends.
						endLoading();
					}
				}
			}), ViewTaskManager.ViewTaskManagerEnum.getPlanoAgendamentoTask);
		}else{
			populateDetalheOperacaoAux();
		}
	}

	/**
	 * Sets the title from the operation name, gives the adapter the full occurrence list and wires
	 * item clicks, then ends loading.
	 */
	private void populatePlanoAgendamentoList() {
		((CGDTextView)findViewById(R.id.detalhes_title)).setText(mOperacaoAgendamento.getNomeOperacao());

		mOperacoesPlanoAgendamentoListAdapter.setAdapterList(mOperacoesPlanoAgendamentos);
		mListaPlanoAgendamento.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// position 0 is the list header
				if (position > 0) {
					// Offset by one because the single header view occupies position 0. Position 3
					// maps to occurrence index 2.
					final OcorrenciaOperacaoPlanoAgendamento op = mOperacoesPlanoAgendamentos.get(position - 1);
					final PrivComprovativosDetalhes planoAgendamento = new PrivComprovativosDetalhes(mContext);
					// The saved state is kept here and handed to the details view, so returning
					// restores this list without refetching pages already loaded.
					mDetalhesViewState = (PrivComprovativosDetalhesViewState) saveState();
					planoAgendamento.loadState(op, mDetalhesViewState);
					((PrivateHomeActivity) getContext()).goToView(planoAgendamento);
				}
			}
		});
		// Tells the paged list the current load has finished, so that later scrolling can trigger
		// the next page.
		mListaPlanoAgendamento.onLoadNextPageComplete();
		mListaPlanoAgendamento.setFocusable(false);
		mListaPlanoAgendamento.setFocusableInTouchMode(false);
		endLoading();
	}

	private void restoreState() {
		// Only a details state supplied through loadState, or saved before opening an occurrence,
		// is restored. Its page map replaces the one created in initLayout.
		if (mDetalhesViewState != null) {
			mDetalheOperacao = mDetalhesViewState.getmDetalheOperacao();
			mOperacoesPlanoAgendamentos = mDetalhesViewState.getmOperacoesPlanoAgendamentos();
			mOperacaoAgendamento = mDetalhesViewState.getmOperacaoAgendamento();
			mPageKeys = mDetalhesViewState.getPageKeys();
			mViewState = mDetalhesViewState.getmComprovativoViewState();
			mIsLastPage = mDetalhesViewState.isLastPage();
			lPlanoOut = mDetalhesViewState.lPlanoOut;
		}
	}

	@Override
	public ViewState saveState() {
		final PrivComprovativosDetalhesViewState viewState = new PrivComprovativosDetalhesViewState();
		viewState.setmOperacaoAgendamento(mOperacaoAgendamento);
		viewState.setmOperacoesPlanoAgendamentos(mOperacoesPlanoAgendamentos);
		viewState.setPageKeys(mPageKeys);
		viewState.setLastPage(mIsLastPage);
		viewState.setmDetalheOperacao(mDetalheOperacao);
		viewState.setmComprovativoViewState(mViewState);
		if(lPlanoOut!=null){
			viewState.lPlanoOut = lPlanoOut;
		}
		return viewState;
	}

	private void showError(GenericServerResponse result) {
		// Delegates to GeneralUtils.handleResponse to present the failed server response.
		GeneralUtils.handleResponse(result, getContext());
	}

	private void updateListaPlanoAgendamentoOperacoes(
			List<OcorrenciaOperacaoPlanoAgendamento> listaOperacoesPlanoAgendamento, String[] pageKey, boolean isLastPage) {
		// Applies one later page of occurrences together with its key and last-page flag.
		mIsLastPage = isLastPage;
		List<String> listaPageKey = new ArrayList<String>();
		java.util.Collections.addAll(listaPageKey, pageKey);
		// The key is computed before the append, so new plus existing size equals the total
		// afterwards. For example, 5 new items after 15 held gives key 20, matching the first-page
		// convention.
		mPageKeys.put(listaOperacoesPlanoAgendamento.size() + mOperacoesPlanoAgendamentos.size(), listaPageKey);
		mOperacoesPlanoAgendamentos.addAll(listaOperacoesPlanoAgendamento);
		// The adapter is given the whole list again after the append.
		mOperacoesPlanoAgendamentoListAdapter.setAdapterList(mOperacoesPlanoAgendamentos);
		mListaPlanoAgendamento.onLoadNextPageComplete();
		mListaPlanoAgendamento.setFocusable(false);
		mListaPlanoAgendamento.setFocusableInTouchMode(false);
	}

}
