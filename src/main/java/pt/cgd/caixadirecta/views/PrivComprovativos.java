/*
 * Shows two paged lists of the user's operations on one screen: performed operations on the LEFT
 * toggle side and scheduled operations on the RIGHT side. Choosing a side loads that side's
 * account list through AccountViewModel, then fetches the matching list through
 * ComprovativosViewModel using the current filter values. Scroll listeners fetch further pages:
 * history pages by a running page index, scheduled pages by page keys kept in mPageKeys. Filter
 * option data is fetched once per side and feeds dialog drop-downs on tablets or a
 * ComprovativosFiltrosPopup on phones. saveState captures the lists, filters and selections before
 * a detail view opens, and restoreState puts them back on the next Load.
 */
package pt.cgd.caixadirecta.views;

import android.content.Context;
import android.text.format.Time;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import pt.cgd.caixadirecta.PrivateHomeActivity;
import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.ComprovativoOperacoesAgendadasAdapter;
import pt.cgd.caixadirecta.adapters.ComprovativoOperacoesHistoricoAdapter;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.ConsultaHistoricoOperacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.DadosAgendamentosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.DadosHistoricoOperacoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.HistoricoAgendamentosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ContasSaldosTipoOperacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Operacao;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.AccountViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ComprovativosViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.ComprovativosFiltros;
import pt.cgd.caixadirecta.popups.CalendarioPopupView;
import pt.cgd.caixadirecta.popups.ComprovativosFiltrosPopup;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.SelectableToggleView;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivComprovativosViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;
import pt.cgd.caixadirecta.widgets.PrivComprovativosDropDown;
import pt.cgd.caixadirecta.widgets.PrivHomeDropDownAccounts;

public class PrivComprovativos extends PrivHomeBaseView
{
	/**
	 * Fully qualified class name, built from the package name and the simple name, and handed to
	 * the base view as mViewId by every constructor.
	 */
	private final String VIEWID = PrivComprovativos.class.getPackage().getName() + "."
			+ PrivComprovativos.class.getSimpleName();

	/**
	 * Pending snapshot set by loadState, by Load(listener, viewState) or by saveState on item
	 * clicks. restoreState applies it and then sets it back to null so it is not applied twice.
	 */
	private PrivComprovativosViewState mViewState;

	/**
	 * Set once either side's account list is shown. It still gates both filter buttons and is
	 * stored in and read back from the view state.
	 */
	@Deprecated
	private boolean mContasCarregadas;

	// SCREEN DATA
	@Deprecated
	private List<ListaContas> mListaContas;
	/**
	 * Account list of the history side. Index 0 always holds an extra entry with an empty key that
	 * is prepended after the fetch, so a size of 1 means the server returned no accounts.
	 */
	private List<ListaContas> listaContasHistorico;
	/**
	 * Account list of the scheduled side, built the same way as listaContasHistorico but requested
	 * with OperationType.ConsultaAgendamentos.
	 */
	private List<ListaContas> listaContasAgendamento;
	/**
	 * Account whose key is sent with every history request. restoreState defaults it to an entry
	 * with an empty key.
	 */
	private ListaContas mSelectedAccountHistorico;
	/**
	 * Account whose key is sent with every scheduled request. On a fresh start it is the same
	 * instance as mSelectedAccountHistorico until the picker replaces one of them.
	 */
	private ListaContas mSelectedAccountAgendamento;
	/**
	 * Cached history rows. Null means not fetched yet, which makes LoadHistorico go to the server.
	 * Later pages are appended to this same list, which the adapter also holds.
	 */
	private List<Operacao> mListaHistorico;
	/**
	 * Cached scheduled rows. Null forces a fetch in LoadAgendadas. Later pages are appended in
	 * place.
	 */
	private List<AgendamentoOperacao> mListaAgendamentos;
	/**
	 * Filter option data for the history side (channels, operations, periods). Null makes
	 * populateHistoricoFiltro fetch it.
	 */
	private DadosHistoricoOperacoesOut mDadosHistoricoOperacoes;
	/**
	 * Filter option data for the scheduled side (states, operations). Null makes
	 * populateAgendadasFiltro fetch it.
	 */
	private DadosAgendamentosOut mDadosAgendamentos;
	/**
	 * Device date captured in initLayout. It anchors the end of the default date range and is the
	 * calendar's start date when no range end is set.
	 */
	private Time mCurrentDate;
	/**
	 * Index of the last history page requested. It is set from the first response and
	 * pre-incremented for each further page. On failure it is decremented again, so the next
	 * scroll asks for the same page.
	 */
	private int mIndexPaginaCurrente;
	/**
	 * Last-page flag of the side currently shown. Each side keeps its own flag in the two fields
	 * below.
	 */
	private boolean mIsLastPage = false;
	/**
	 * Copied into mIsLastPage when the toggle switches to the history side.
	 */
	private boolean mIsLastPageHistorico = false;
	private boolean mIsLastPageAgendamento = false;
	/**
	 * Maps the total row count after each scheduled page to that page's key array. For example, a
	 * first page of 20 rows is stored under 20 and a next page of 15 rows under 35. getLastPageKey
	 * then picks the entry with the largest count.
	 */
	private Hashtable<Integer, List<String>> mPageKeys;
	/**
	 * Response handed to the result constructor. When it is set, initLayout shows its
	 * ResultadoOperacao client message, and Load(listener, viewState) skips restoring the saved
	 * state.
	 */
	private GenericServerResponse mResult = null;
	/**
	 * Scroll listeners ask for more only when over 5 rows are loaded and the last row is within 5
	 * rows of coming into view.
	 */
	private int visibleThreshold = 5;
	private boolean isLastPage = false;
	/**
	 * Starts true so scroll events before the first list arrives are ignored. Each request sets
	 * it, and it is cleared on successful responses, in Load(listener, viewState) and when no
	 * further page exists.
	 */
	private boolean loading = true;

	// FILTERS AND CONTROL
	private boolean mFiltrar = false;
	/**
	 * Per-side flags telling loadListaContasHistorico and loadListaContasAgendamento that the
	 * account picker can be refilled from the cached list.
	 */
	private boolean mContasCarregadasAgendamento;
	private boolean mContasCarregadasHistorico;

	/**
	 * One picker shared by both sides. Its account list and selection are swapped whenever the
	 * side's accounts are (re)applied.
	 */
	private PrivHomeDropDownAccounts mAccountPicker;
	private ListView mListViewHistorico;
	private ListView mListViewAgendadas;
	private SelectableToggleView mToggleButton;
	/**
	 * LEFT selects the history list and RIGHT the scheduled list. Footer, filter and load dispatch
	 * all branch on it.
	 */
	private SelectableToggleView.Toggable mSide;
	private PrivComprovativosDropDown mDropDownBoxPeriodo;
	private CGDTextView mIntervaloDe;
	private CGDTextView mIntervaloA;
	/**
	 * Current filter selections. Each item's key is sent to the server and its value is shown as
	 * label text.
	 */
	private GenericKeyValueItem mEstado;
	private GenericKeyValueItem mServico;
	private GenericKeyValueItem mOperacaoHistorico;
	private GenericKeyValueItem mOperacaoAgendadas;
	private GenericKeyValueItem mPeriodo;
	private ComprovativoOperacoesHistoricoAdapter mAdapterOperacoesHistorico;
	private ComprovativoOperacoesAgendadasAdapter mAdapterOperacoesAgendadas;

	//TABLET
	private PrivComprovativosDropDown mDropDownBoxEstado;
	private PrivComprovativosDropDown mDropDownBoxServico;
	private PrivComprovativosDropDown mDropDownBoxOperacaoHistorico;
	private PrivComprovativosDropDown mDropDownBoxOperacaoAgendadas;
	private RelativeLayout mPesquisa;
	private CGDTextView mAgendadasEstado;
	private CGDTextView mAgendadasTipoOperacao;
	private CGDTextView mHistoricoServico;
	private CGDTextView mHistoricoTipoOperacao;
	private CGDTextView mHistoricoPeriodo;
	private CGDTextView mFiltroButton;
	/**
	 * Chooses inline drop-down and calendar filters with a search button (tablet) over a single
	 * filter button that opens a popup (phone). Phone-only fields such as mFiltroButton are not
	 * bound on tablets.
	 */
	private boolean mIsTablet;
	/**
	 * Set from the phone popup result. When true, the history filter label shows the explicit date
	 * range instead of the period name.
	 */
	private boolean mManualSelectedDate;

	/**
	 * Range ends in epoch milliseconds, sent as Date objects with history requests. Zero counts as
	 * unset: saveState skips it and showCalendar falls back to today.
	 */
	private long mSelectedDateA;
	private long mSelectedDateDe;
	/**
	 * Selectors for setFilterDate telling which end of the range a chosen date replaces.
	 */
	private static final int DATE_A = 1;
	private static final int DATE_DE = 0;

	/**
	 * Every constructor sets the same layout, view id and operation type. The operation type is
	 * also used when requesting the history side's accounts.
	 */
	public PrivComprovativos(Context context)
	{
		super(context);
		mLayoutId = R.layout.view_priv_comprovativos;
		mViewId = VIEWID;
		operationType = OperationType.ConsultaHistoricoOperacoes;
	}

	public PrivComprovativos(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mLayoutId = R.layout.view_priv_comprovativos;
		mViewId = VIEWID;
		operationType = OperationType.ConsultaHistoricoOperacoes;
	}

	public PrivComprovativos(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		mLayoutId = R.layout.view_priv_comprovativos;
		mViewId = VIEWID;
		operationType = OperationType.ConsultaHistoricoOperacoes;
	}

	/**
	 * Keeps result so that initLayout shows its success message and Load(listener, viewState) does
	 * not restore the saved state.
	 */
	public PrivComprovativos(Context context, GenericServerResponse result)
	{
		super(context, true);
		mLayoutId = R.layout.view_priv_comprovativos;
		mViewId = VIEWID;
		mResult = result;
		operationType = OperationType.ConsultaHistoricoOperacoes;
	}

	/**
	 * Counterpart of startLoading. It reveals the wrapper when the layout has one, tells the
	 * listener loading completed and hides the footer of the side now shown.
	 */
	private void endLoading()
	{
		if (findViewById(R.id.wrapper) != null)
		{
			findViewById(R.id.wrapper).setVisibility(VISIBLE);
		}
		mListener.loadCompleted();
		// The footer is picked by mSide at call time, so it must match the side startLoading used.
		findViewById(mSide == SelectableToggleView.Toggable.RIGHT ? R.id.list_agendadas_footer : R.id.list_historico_footer).setVisibility(GONE);
	}

	/**
	 * Walks all keys to find the largest row count and returns its key list. For keys {20, 35} it
	 * returns the list stored at 35. With an empty table largestKey stays 0 and the lookup returns
	 * null.
	 */
	private List<String> getLastPageKey()
	{
		Integer largestKey = 0;
		for (Enumeration<Integer> enume = mPageKeys.keys(); enume.hasMoreElements(); )
		{
			Integer key = enume.nextElement();
			if (key > largestKey) {largestKey = key;}
		}
		return mPageKeys.get(largestKey);
	}

	private void hideFiltroAgendadas()
	{
		findViewById(R.id.agendadas_filtro_estado_button).setVisibility(View.GONE);
		findViewById(R.id.comprovativos_filtro_agendadas).setVisibility(View.GONE);
	}

	private void hideFiltroHistorico()
	{
		findViewById(R.id.comprovativos_filtro_historico).setVisibility(View.GONE);
		findViewById(R.id.comprovativos_filtro_intervalo).setVisibility(View.GONE);
	}

	/**
	 * Runs super first so the inflated layout is available to the findViewById calls below.
	 */
	@Override
	protected void initLayout(Context context)
	{
		super.initLayout(context);
		mCurrentDate = new Time();
		mCurrentDate.setToNow();
		mIsTablet = LayoutUtils.isTablet2(context);

		// Fresh table per layout. restoreState may later replace it with the saved one.
		mPageKeys = new Hashtable<Integer, List<String>>();
		// Init account picker
		mAccountPicker = (PrivHomeDropDownAccounts) findViewById(R.id.dropdown_conta);

		mToggleButton = (SelectableToggleView) findViewById(R.id.list_toggle);

		// INIT SCREEN LIST
		// Historico
		mAdapterOperacoesHistorico = new ComprovativoOperacoesHistoricoAdapter(context,
				new OnListItemClickListner() {
			@Override
			public void OnListItemClick(Operacao operacao)
			{
				// State is saved before navigating so the detail view can carry it and this screen
				// can be rebuilt with the same lists and filters.
				mViewState = (PrivComprovativosViewState) saveState();
				PrivComprovativosDetalhes detalhes = new PrivComprovativosDetalhes(mContext);
				detalhes.loadState(operacao, mViewState);
				((PrivateHomeActivity) mContext).goToView(detalhes);
			}
		});
		mListViewHistorico = (ListView) findViewById(R.id.list_historico);
		mListViewHistorico.setAdapter(mAdapterOperacoesHistorico);
		mListViewHistorico.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			public void onScrollStateChanged(AbsListView view, int scrollState) {}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
				// For example, with 20 rows, 8 visible and the first visible at 8, 20 - 8 = 12 is
				// at most 5 + 8 = 13, so the next page loads. With the first visible at 6 it is 12
				// against 11, so nothing loads.
				if ((!loading)
						&& (totalItemCount > visibleThreshold)
						&& (totalItemCount - visibleItemCount <= visibleThreshold + firstVisibleItem)
						&& (!isLastPage))
				{
					loadMorePagesHistorico();
				}
			}
		});

		// Agendadas
		mAdapterOperacoesAgendadas = new ComprovativoOperacoesAgendadasAdapter(context);
		mListViewAgendadas = (ListView) findViewById(R.id.list_agendadas);
		mListViewAgendadas.setAdapter(mAdapterOperacoesAgendadas);

		mListViewAgendadas.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// position indexes mListaAgendamentos, the list given to the adapter. Tablets open
				// PrivComprovativosDetalhes and phones open PrivComprovativoDetalhesAS.
				mViewState = (PrivComprovativosViewState) saveState();
				if (mIsTablet)
				{
					PrivComprovativosDetalhes detalheAgendamento = new PrivComprovativosDetalhes(mContext);
					detalheAgendamento.loadState(mListaAgendamentos.get(position), mViewState);
					((PrivateHomeActivity) mContext).goToView(detalheAgendamento);
				}
				else
				{
					PrivComprovativoDetalhesAS detalhesAgendamentoAs = new PrivComprovativoDetalhesAS(mContext);
					detalhesAgendamentoAs.loadState(mListaAgendamentos.get(position), mViewState);
					((PrivateHomeActivity) mContext).goToView(detalhesAgendamentoAs);
				}

			}
		});

		mListViewAgendadas.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			public void onScrollStateChanged(AbsListView view, int scrollState) {}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
				if ((!loading)
						&& (totalItemCount > visibleThreshold)
						&& (totalItemCount - visibleItemCount <= visibleThreshold + firstVisibleItem)
						&& (!isLastPage))
				{
					loadMorePagesAgendamento();
				}
			}
		});

		if (mIsTablet)
		{
			mAgendadasEstado = (CGDTextView) findViewById(R.id.agendadas_filtro_estado_valor);
			mAgendadasTipoOperacao = (CGDTextView) findViewById(R.id.agendadas_filtro_tipo_operacao_valor);
			mHistoricoServico = (CGDTextView) findViewById(R.id.historico_filtro_servico_valor);
			mHistoricoTipoOperacao = (CGDTextView) findViewById(R.id.historico_filtro_tipo_operacao_valor);
			mHistoricoPeriodo = (CGDTextView) findViewById(R.id.historico_filtro_periodo_valor);
			mIntervaloDe = (CGDTextView) findViewById(R.id.historico_filtro_intervalo_de_valor);
			mIntervaloA = (CGDTextView) findViewById(R.id.historico_filtro_intervalo_a_valor);
			mPesquisa = (RelativeLayout) findViewById(R.id.pesquisa);

			// The search button reloads only after accounts were loaded. Setting mFiltrar forces a
			// server fetch even when a cached list exists.
			mPesquisa.setOnClickListener(new OnClickListener()
			{
				public void onClick(View view)
				{
					if (mContasCarregadas)
					{
						mFiltrar = true;
						loadLists();
					}
				}
			});
		}
		else
		{
			mFiltroButton = (CGDTextView) findViewById(R.id.comprovativos_filtros_text);
			((RelativeLayout) findViewById(R.id.comprovativos_filtros_button)).setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View view)
				{
					// Ignored until accounts are loaded. The popup is told which side's filters to
					// show and receives a snapshot of the current values.
					if (PrivComprovativos.this.mContasCarregadas)
					{
						mViewState = (PrivComprovativosViewState) saveState();
						ComprovativosFiltrosPopup filtros = new ComprovativosFiltrosPopup(mContext, (mSide == SelectableToggleView.Toggable.LEFT) ? ComprovativosFiltros.ComprovativosFiltrosEnum.HISTORICO : ComprovativosFiltros.ComprovativosFiltrosEnum.AGENDAMENTO);
						filtros.setFilter(setFilter());
						filtros.setParent(PrivComprovativos.this);
						filtros.setOnComprovativoFiltroChanged(new OnComprovativoFiltroChangedListener()
						{
							public void onFiltroChanged(ComprovativosFiltros filtroResult)
							{
								// Every value from the popup is copied back, not just those of the
								// current side, before the label is refreshed and the list is
								// refetched.
								PrivComprovativos.this.mEstado = filtroResult.getEstado();
								PrivComprovativos.this.mServico = filtroResult.getServico();
								PrivComprovativos.this.mPeriodo = filtroResult.getPeriodo();
								PrivComprovativos.this.mOperacaoAgendadas = filtroResult.getOperacaoAgendadas();
								PrivComprovativos.this.mOperacaoHistorico = filtroResult.getOperacaoHistorico();
								PrivComprovativos.this.mSelectedDateA = filtroResult.getSelectedDateA();
								PrivComprovativos.this.mSelectedDateDe = filtroResult.getSelectedDateDe();
								PrivComprovativos.this.mManualSelectedDate = filtroResult.isManualSelectedDate();
								setFilterText();
								PrivComprovativos.this.mFiltrar = true;
								loadLists();
							}
						});
						filtros.show();
					}
				}
			});
		}

		// The first label belongs to the LEFT (history) option and the second to the RIGHT
		// (scheduled) option.
		mToggleButton.setToggleOptions(
				Literals.getLabel(context, "operacoesRealizadasAgendadas.historicoOperacoes.label"),
				Literals.getLabel(context, "operacoesRealizadasAgendadas.consultaAgendamentos.label"));

		mToggleButton.setSelectableToggleListener(new SelectableToggleView.SelectableToggleListener()
		{
			// Switches side, restores that side's last-page flag and (re)applies its accounts.
			// loadListaContas may itself call loadLists when the accounts are already cached.
			public void OnToggle(SelectableToggleView.Toggable side)
			{
				PrivComprovativos.this.mSide = side;
				mIsLastPage = (side == SelectableToggleView.Toggable.LEFT) ? mIsLastPageHistorico : mIsLastPageAgendamento;
				loadListaContas();
				findViewById(R.id.no_results).setVisibility(View.GONE);
				if (!mIsTablet)
				{
					setFilterText();
				}

				// Cleared so the direct load below shows this side's cached list, when there is
				// one, instead of fetching again.
				mFiltrar = false;

				if (side == SelectableToggleView.Toggable.LEFT)
				{
					// Requires mSelectedAccountHistorico to be set, which restoreState does on
					// both of its paths.
					mAccountPicker.setSelected(mSelectedAccountHistorico.getChave());
					if (mContasCarregadasHistorico) {LoadHistorico();}
					// Refetches the filter option data when it is missing, then rebuilds the
					// tablet drop-downs.
					populateHistoricoFiltro(mDadosHistoricoOperacoes);
				}
				else
				{
					mAccountPicker.setSelected(mSelectedAccountAgendamento.getChave());
					if (mContasCarregadasAgendamento) {LoadAgendadas();}
					populateAgendadasFiltro(mDadosAgendamentos);
				}
			}
		});

		// Tablets start with the scheduled filters hidden. populateHistoricoDropDownBoxes later
		// shows the history ones.
		if (mIsTablet) {hideFiltroAgendadas();}
		if (mResult != null)
		{
			showSucessMessage(((ResultadoOperacao) mResult.getOutResult()).getMensagemCliente());
		}
	}

	/**
	 * restoreState must run first because it sets mSide, the selected accounts and the default
	 * filters that the following calls dereference.
	 */
	@Override
	public void Load(PrivHomeBaseView.PrivHomeBaseViewListener listener)
	{
		super.Load(listener);

		restoreState();
		loadListaContas();
		populateHistoricoFiltro(mDadosHistoricoOperacoes);
		populateAgendadasFiltro(mDadosAgendamentos);
		// Phones only, since mFiltroButton is bound only on the phone path in initLayout.
		if (!mIsTablet) {setFilterText();}

	}

	/**
	 * loading is cleared so scrolling may fetch more pages at once. A state is restored only when
	 * one was given and no result message is pending.
	 */
	@Override
	public void Load(PrivHomeBaseView.PrivHomeBaseViewListener listener, ViewState viewState)
	{
		super.Load(listener, viewState);

		mViewState = (PrivComprovativosViewState) viewState;
		loading = false;
		if ((mViewState != null) && (mResult == null)) {restoreState();}
		loadListaContas();
		populateHistoricoFiltro(mDadosHistoricoOperacoes);
		populateAgendadasFiltro(mDadosAgendamentos);
	}

	/**
	 * Shows the scheduled header and clears stale rows. It fetches the first page when a filter
	 * change asked for it or nothing is cached; otherwise it shows the cache or the no-results
	 * panel.
	 */
	private void LoadAgendadas()
	{
		showAgendadasHeader();
		resetLayout();

		if ((mFiltrar) || (mListaAgendamentos == null))
		{
			LayoutUtils.showLoading(mContext);
			loading = true;

			// A null page key requests the first page. Later pages pass getLastPageKey().
			ViewTaskManager.launchTask(
					ComprovativosViewModel
					.listaAgendamentoOperacoes(mSelectedAccountAgendamento.getChave(),
							mOperacaoAgendadas.getItemKey(),
							mEstado.getItemKey(), null, new ServerResponseListener()
					{
						public void taskDone(GenericServerResponse next)
						{
							// The task entry is removed first, whatever the outcome.
							ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.comprovativoTask);

							// An empty message result means success; any other message goes to
							// showError.
							if (next.getMessageResult().equals(""))
							{
								HistoricoAgendamentosOut resultOut = (HistoricoAgendamentosOut) next.getOutResult();

								if (resultOut != null)
								{
									mListaAgendamentos =
											resultOut.getListaOperacoesAgendamento();
									if ((mListaAgendamentos == null) || (mListaAgendamentos.size() == 0))
									{
										showNoResults();
									}
									else
									{
										// Stores the page keys returned with this first page so
										// loadMorePagesAgendamento can continue from them.
										setListaAgendamentoOperacoes(
												mListaAgendamentos,
												resultOut.getListaPageKey(),
												resultOut.isLastPage());
									}
									loading = false;
								}
								else
								{
									showErrorMessage(Literals.getLabel(mContext, "erro.generico"));
								}
							}
							else {showError(next);}

							// Runs on every outcome, so the loading overlay never stays up after a
							// response.
							LayoutUtils.hideLoading(mContext);
						}
					}), ViewTaskManager.ViewTaskManagerEnum.comprovativoTask);
		}
		else if (mListaAgendamentos.size() == 0) {showNoResults();}
		else {showAgendadas();}
	}

	/**
	 * Same flow as LoadAgendadas for the history side. It always asks for page index 0 with the
	 * range from mSelectedDateDe to mSelectedDateA.
	 */
	private void LoadHistorico()
	{
		showHistoricoHeader();
		resetLayout();
		if ((mFiltrar) || (mListaHistorico == null))
		{
			LayoutUtils.showLoading(mContext);
			loading = true;
			ViewTaskManager.launchTask(
					ComprovativosViewModel
					.listaHistoricoOperacoes(mSelectedAccountHistorico.getChave(),
							mServico.getItemKey(),
							mOperacaoHistorico.getItemKey(), 0,
							new Date(this.mSelectedDateDe), new Date(this.mSelectedDateA), new ServerResponseListener()
					{
						public void taskDone(GenericServerResponse next)
						{
							ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.comprovativoTask);

							if (next.getMessageResult().equals(""))
							{
								ConsultaHistoricoOperacaoOut resultOut = (ConsultaHistoricoOperacaoOut) next.getOutResult();
								if (resultOut != null)
								{
									mListaHistorico = resultOut.getListaOperacoes();
									if ((mListaHistorico == null) || (mListaHistorico.size() == 0))
									{
										showNoResults();
									}
									else
									{
										setListaHistoricoOperacoes(
												mListaHistorico,
												resultOut.getIndexPaginaCurrente(),
												resultOut.isUltimaPagina());
									}
									loading = false;
								}
								else
								{
									showErrorMessage(Literals.getLabel(mContext, "erro.generico"));
								}
							}
							else {showError(next);}

							LayoutUtils.hideLoading(mContext);
						}
					}), ViewTaskManager.ViewTaskManagerEnum.comprovativoTask);
		}
		else if (mListaHistorico.size() == 0) {showNoResults();}
		else {showHistorico();}
	}

	/**
	 * Has three cases. A cached list is reapplied and the list reloaded. A null list is fetched. A
	 * non-null list whose loaded flag is false only gets the focus settings at the end.
	 */
	private void loadListaContasHistorico()
	{

		if ((mContasCarregadasHistorico) && (listaContasHistorico != null))
		{
			mAccountPicker.setAccountList(listaContasHistorico, mSelectedAccountHistorico.getChave(), null);
			mAccountPicker.setDropDownAccountsListener(mDropDownAccountsListener);
			mContasCarregadasHistorico = true;
			mContasCarregadas = true;
			loadLists();
		}
		else if (listaContasHistorico == null)
		{
			ViewTaskManager.launchTask(AccountViewModel.getDataContas(SessionCache.getSelectedAccountChave(), operationType, new ServerResponseListener()
			{
				public void taskDone(GenericServerResponse next)
				{
					ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.DadosContaTask);
					if (next.getMessageResult().equals(""))
					{
						ContasSaldosTipoOperacaoOut detalheContaSaldoMovimentoListaContas = (ContasSaldosTipoOperacaoOut) next.getOutResult();

						if (detalheContaSaldoMovimentoListaContas != null)
						{
							listaContasHistorico = detalheContaSaldoMovimentoListaContas.getListaContas();

							// Prepends an entry with an empty key and the "all accounts" label,
							// making it the first choice in the picker.
							listaContasHistorico.add(0, new ListaContas(
									"",
									Literals.getLabel(mContext,"historicoOperacoes.contas.todas")
									));

							// Greater than 1 because of the prepended entry. For example, 3 server
							// accounts give size 4 and are shown, while none gives size 1, which
							// disables the tablet search and shows the no-accounts message.
							if (listaContasHistorico.size() > 1)
							{
								mAccountPicker.setAccountList(
										listaContasHistorico,
										mSelectedAccountHistorico.getChave(), null);
								mAccountPicker.setDropDownAccountsListener(mDropDownAccountsListener);
								mContasCarregadasHistorico = true;
								mContasCarregadas = true;
								loadLists();
							}
							else
							{
								if (mIsTablet)
								{
									mPesquisa.setClickable(false);
									mPesquisa.setEnabled(false);
								}
								showErrorMessage(Literals.getLabel(mContext,"generalMessages.noAccountsAvailableOperationMsg"));
							}
						}
					}
					else {showError(next);}
				}
			}), ViewTaskManager.ViewTaskManagerEnum.DetailsTask);
		}

		// Applied on every path, including while the fetch is still pending.
		mAccountPicker.setFocusable(false);
		mAccountPicker.setFocusableInTouchMode(false);
	}

	/**
	 * Mirror of loadListaContasHistorico for the scheduled side. It asks for accounts with
	 * OperationType.ConsultaAgendamentos instead of the view's operationType.
	 */
	private void loadListaContasAgendamento()
	{

		if ((mContasCarregadasAgendamento) && (listaContasAgendamento != null))
		{
			mAccountPicker.setAccountList(listaContasAgendamento, mSelectedAccountAgendamento.getChave(), null);
			mAccountPicker.setDropDownAccountsListener(mDropDownAccountsListener);
			mContasCarregadasAgendamento = true;
			mContasCarregadas = true;
			loadLists();
		}
		else if (listaContasAgendamento == null)
		{
			ViewTaskManager.launchTask(AccountViewModel.getDataContas(SessionCache.getSelectedAccountChave(),
					OperationType.ConsultaAgendamentos, new ServerResponseListener()
			{
				public void taskDone(GenericServerResponse next)
				{
					ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.DadosContaTask);
					if (next.getMessageResult().equals(""))
					{
						ContasSaldosTipoOperacaoOut detalheContaSaldoMovimentoListaContas = (ContasSaldosTipoOperacaoOut) next.getOutResult();

						if (detalheContaSaldoMovimentoListaContas != null)
						{
							listaContasAgendamento = detalheContaSaldoMovimentoListaContas.getListaContas();

							listaContasAgendamento.add(0, new ListaContas(
									"",
									Literals.getLabel(mContext,"historicoOperacoes.contas.todas")
									));

							if (listaContasAgendamento.size() > 1)
							{
								mAccountPicker.setAccountList(
										listaContasAgendamento,
										mSelectedAccountAgendamento.getChave(), null);
								mAccountPicker.setDropDownAccountsListener(mDropDownAccountsListener);
								mContasCarregadasAgendamento = true;
								mContasCarregadas = true;
								loadLists();
							}
							else
							{
								if (mIsTablet)
								{
									mPesquisa.setClickable(false);
									mPesquisa.setEnabled(false);
								}
								showErrorMessage(Literals.getLabel(mContext,"generalMessages.noAccountsAvailableOperationMsg"));
							}
						}
					}
					else {showError(next);}
				}
			}), ViewTaskManager.ViewTaskManagerEnum.DetailsTask);
		}

		mAccountPicker.setFocusable(false);
		mAccountPicker.setFocusableInTouchMode(false);
	}

	/**
	 * Picks the account loader for the current side, treating any value other than LEFT, null
	 * included, as the scheduled side.
	 */
	private void loadListaContas()
	{
		if (mSide == SelectableToggleView.Toggable.LEFT) {loadListaContasHistorico();}
		else {loadListaContasAgendamento();}
	}

	/**
	 * Picks the list loader for the current side, with the same rule as loadListaContas.
	 */
	private void loadLists()
	{
		if (mSide == SelectableToggleView.Toggable.LEFT) {LoadHistorico();}
		else {LoadAgendadas();}
	}

	/**
	 * Requests the next scheduled page with the keys of the most recent page. Results are appended
	 * through updateListaAgendamentoOperacoes, and the footer is always hidden by endLoading. When
	 * the last page is already reached it only clears loading.
	 */
	private void loadMorePagesAgendamento()
	{
		if (!mIsLastPage)
		{
			startLoading();
			loading = true;

			ViewTaskManager.launchTask(
					ComprovativosViewModel
					.listaAgendamentoOperacoes(mSelectedAccountAgendamento.getChave(),
							mOperacaoAgendadas.getItemKey(),
							mEstado.getItemKey(),
							getLastPageKey(), new ServerResponseListener()
					{
						public void taskDone(GenericServerResponse next)
						{
							ViewTaskManager.removeTask(
									ViewTaskManager.ViewTaskManagerEnum.comprovativoTask);
							if (next.getMessageResult().equals(""))
							{
								HistoricoAgendamentosOut resultOut = (HistoricoAgendamentosOut) next.getOutResult();

								if (resultOut != null)
								{
									updateListaAgendamentoOperacoes(
											resultOut.getListaOperacoesAgendamento(),
											resultOut.getListaPageKey(),
											resultOut.isLastPage());
									loading = false;
								}
							}
							else {showError(next);}

							endLoading();
						}
					}), ViewTaskManager.ViewTaskManagerEnum.comprovativoTask);
		}
		else
		{
			loading = false;
		}
	}

	/**
	 * Pre-increments mIndexPaginaCurrente for the request. For example, after page 0 it asks for
	 * 1, and a failed response sets it back to 0 so a later scroll retries page 1.
	 */
	private void loadMorePagesHistorico()
	{
		if (!mIsLastPage)
		{
			startLoading();
			loading = true;
			ViewTaskManager.launchTask(
					ComprovativosViewModel
					.listaHistoricoOperacoes(mSelectedAccountHistorico.getChave(),
							mServico.getItemKey(),
							mOperacaoHistorico.getItemKey(),
							++mIndexPaginaCurrente,
							new Date(this.mSelectedDateDe), new Date(this.mSelectedDateA), new ServerResponseListener()
					{
						public void taskDone(GenericServerResponse next)
						{
							ViewTaskManager.removeTask(
									ViewTaskManager.ViewTaskManagerEnum.comprovativoTask);
							if (next.getMessageResult().equals(""))
							{
								ConsultaHistoricoOperacaoOut resultOut = (ConsultaHistoricoOperacaoOut) next.getOutResult();
								if (resultOut != null)
								{
									updateListaHistoricoOperacoes(
											resultOut.getListaOperacoes(),
											resultOut.isUltimaPagina());

									loading = false;
								}
								else
								{
									mIndexPaginaCurrente--;
									showErrorMessage(Literals.getLabel(mContext, "erro.generico"));
								}
							}
							else
							{
								mIndexPaginaCurrente--;
								showError(next);
							}

							endLoading();
						}
					}), ViewTaskManager.ViewTaskManagerEnum.comprovativoTask);
		}
		else
		{
			loading = false;
		}
	}

	/**
	 * Only stores the state. It takes effect when Load(listener) runs restoreState.
	 */
	public void loadState(PrivComprovativosViewState viewState)
	{
		mViewState = viewState;
	}

	/**
	 * Tablet only. It builds new drop-downs on every call from the cached option data. Picking an
	 * item only updates the field and its label; the list reloads when the search button is
	 * pressed.
	 */
	private void populateAgendadasDropDownBoxes()
	{
		if (mDadosAgendamentos != null)
		{
			mDropDownBoxOperacaoAgendadas = new PrivComprovativosDropDown(mContext);
			mDropDownBoxEstado = new PrivComprovativosDropDown(mContext);

			// Estado
			mDropDownBoxEstado.setTitle(Literals.getLabel(mContext, "operacoes.estado.filtro"));
			// The extra item keyed "null" with the "all" label is the same key restoreState uses
			// for the default state filter.
			mDropDownBoxEstado.setDropDownList(mDadosAgendamentos.estadoOperacoes,
					new GenericKeyValueItem(
							"null",
							Literals.getLabel(getContext(), "filtro.todos")));
			mDropDownBoxEstado.setSelected(mEstado.getItemValue());
			mAgendadasEstado.setText(mEstado.getItemValue());

			mDropDownBoxEstado.setDropDownListener(
					new PrivComprovativosDropDown.DropDownListaKeyValueListener()
					{
						public void itemPicked(GenericKeyValueItem itemPicked)
						{
							PrivComprovativos.this.mEstado = itemPicked;
							mAgendadasEstado.setText(itemPicked.getItemValue());
						}
					});

			// TipoOperacao
			mDropDownBoxOperacaoAgendadas.setTitle(Literals.getLabel(mContext, "historicoOperacoes.combo3"));
			mDropDownBoxOperacaoAgendadas.setDropDownList(mDadosAgendamentos.listaoperacoes,
					new GenericKeyValueItem(
							"0",
							Literals.getLabel(getContext(), "historicoOperacoesTodas")));
			mDropDownBoxOperacaoAgendadas.setSelected(mOperacaoAgendadas.getItemValue());
			mAgendadasTipoOperacao.setText(mOperacaoAgendadas.getItemValue());

			mDropDownBoxOperacaoAgendadas.setDropDownListener(
					new PrivComprovativosDropDown.DropDownListaKeyValueListener()
					{
						public void itemPicked(GenericKeyValueItem itemPicked)
						{
							PrivComprovativos.this.mOperacaoAgendadas = itemPicked;
							mAgendadasTipoOperacao.setText(itemPicked.getItemValue());
						}
					});

			((RelativeLayout) findViewById(R.id.agendadas_filtro_estado_button)).setOnClickListener(new OnClickListener()
			{
				public void onClick(View view)
				{
					mDropDownBoxEstado.showDialogPicker();
				}
			});

			((RelativeLayout) findViewById(R.id.agendadas_filtro_tipo_operacao_button)).setOnClickListener(new OnClickListener()
			{
				public void onClick(View view)
				{
					mDropDownBoxOperacaoAgendadas.showDialogPicker();
				}
			});

			// The scheduled filters are made visible only while that side is shown.
			if (mSide == SelectableToggleView.Toggable.RIGHT)
			{
				hideFiltroHistorico();
				showFiltroAgendadas();
			}
		}
	}

	/**
	 * With cached data it only builds the tablet drop-downs. Otherwise it fetches and stores the
	 * data on every device, since the phone popup also reads it through setFilter.
	 */
	private void populateAgendadasFiltro(DadosAgendamentosOut dadosAgendamentos)
	{
		if (dadosAgendamentos != null)
		{
			if (mIsTablet)
			{
				populateAgendadasDropDownBoxes();
			}
		}
		else
		{
			ViewTaskManager.launchTask(ComprovativosViewModel.getDadosAgendamento(new ServerResponseListener()
			{
				public void taskDone(GenericServerResponse next)
				{
					ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.DadosAgendamentoTask);
					if (next.getMessageResult().equals(""))
					{
						PrivComprovativos.this.mDadosAgendamentos = (DadosAgendamentosOut) next.getOutResult();
						if (mIsTablet)
						{
							populateAgendadasDropDownBoxes();
						}
					}
					else {showError(next);}
				}
			}), ViewTaskManager.ViewTaskManagerEnum.DadosAgendamentoTask);
		}
	}

	/**
	 * Same pattern as the scheduled drop-downs plus a period drop-down without an extra item. That
	 * drop-down is built before updateDateIntervals runs, so the range follows the period list
	 * entries.
	 */
	private void populateHistoricoDropDownBoxes()
	{
		if (mDadosHistoricoOperacoes != null)
		{
			mDropDownBoxOperacaoHistorico = new PrivComprovativosDropDown(mContext);
			mDropDownBoxServico = new PrivComprovativosDropDown(mContext);
			mDropDownBoxPeriodo = new PrivComprovativosDropDown(mContext);

			// Service
			mDropDownBoxServico.setTitle(Literals.getLabel(mContext, "operacores.servico.filtro"));
			mDropDownBoxServico.setDropDownList(mDadosHistoricoOperacoes.getCanais(),
					new GenericKeyValueItem(
							"",
							Literals.getLabel(getContext(), "filtro.todos")));
			mDropDownBoxServico.setSelected(mServico.getItemValue());
			mHistoricoServico.setText(mServico.getItemValue());

			mDropDownBoxServico.setDropDownListener(
					new PrivComprovativosDropDown.DropDownListaKeyValueListener()
					{
						public void itemPicked(GenericKeyValueItem itemPicked)
						{
							PrivComprovativos.this.mServico = itemPicked;
							mHistoricoServico.setText(itemPicked.getItemValue());
						}
					});

			// Operacao
			mDropDownBoxOperacaoHistorico.setTitle(Literals.getLabel(mContext, "historicoOperacoes.combo3"));
			mDropDownBoxOperacaoHistorico.setDropDownList(mDadosHistoricoOperacoes.getOperacoes(),
					new GenericKeyValueItem(
							"",
							Literals.getLabel(getContext(), "historicoOperacoesTodas")));
			mDropDownBoxOperacaoHistorico.setSelected(mOperacaoHistorico.getItemValue());
			mHistoricoTipoOperacao.setText(mOperacaoHistorico.getItemValue());

			mDropDownBoxOperacaoHistorico.setDropDownListener(
					new PrivComprovativosDropDown.DropDownListaKeyValueListener()
					{
						public void itemPicked(GenericKeyValueItem itemPicked)
						{
							PrivComprovativos.this.mOperacaoHistorico = itemPicked;
							mHistoricoTipoOperacao.setText(itemPicked.getItemValue());
						}
					});

			// Periodo
			mDropDownBoxPeriodo.setTitle(Literals.getLabel(mContext, "historicoOperacoes.combo4"));
			mDropDownBoxPeriodo.setDropDownList(mDadosHistoricoOperacoes.getPeriodoPesquisa(), null);
			mDropDownBoxPeriodo.setSelected(mPeriodo.getItemValue());
			mHistoricoPeriodo.setText(mPeriodo.getItemValue());
			// Recomputes the range for the restored period now that the period list exists, and
			// writes both ends to the tablet labels.
			updateDateIntervals(this.mPeriodo.getItemKey());

			mDropDownBoxPeriodo.setDropDownListener(
					new PrivComprovativosDropDown.DropDownListaKeyValueListener()
					{
						public void itemPicked(GenericKeyValueItem itemPicked)
						{
							PrivComprovativos.this.mPeriodo = itemPicked;
							mHistoricoPeriodo.setText(itemPicked.getItemValue());
							// Picking a period resets the range at once, discarding any dates
							// chosen by calendar.
							updateDateIntervals(itemPicked.getItemKey());
						}
					});

			((RelativeLayout) findViewById(R.id.historico_filtro_servico_button)).setOnClickListener(new OnClickListener()
			{
				public void onClick(View view)
				{
					mDropDownBoxServico.showDialogPicker();
				}
			});

			((RelativeLayout) findViewById(R.id.historico_filtro_tipo_operacao_button)).setOnClickListener(new OnClickListener()
			{
				public void onClick(View view)
				{
					mDropDownBoxOperacaoHistorico.showDialogPicker();
				}
			});

			((RelativeLayout) findViewById(R.id.historico_filtro_periodo_button)).setOnClickListener(new OnClickListener()
			{
				public void onClick(View view)
				{
					mDropDownBoxPeriodo.showDialogPicker();
				}
			});
			// History filters, including the date-range buttons, are shown only when that side is
			// active.
			if (mSide == SelectableToggleView.Toggable.LEFT)
			{
				hideFiltroAgendadas();
				showFiltroHistorico();
			}
		}
	}

	/**
	 * History counterpart of populateAgendadasFiltro. It fetches DadosHistoricoOperacoesOut when
	 * missing and builds tablet drop-downs from it.
	 */
	private void populateHistoricoFiltro(DadosHistoricoOperacoesOut dadosHistorico)
	{
		if (dadosHistorico != null)
		{
			if (mIsTablet)
			{
				populateHistoricoDropDownBoxes();
			}
		}
		else
		{
			ViewTaskManager.launchTask(ComprovativosViewModel.getDadosHistorico(new ServerResponseListener()
			{
				public void taskDone(GenericServerResponse next)
				{
					ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.DadosHistoricoTask);
					if (next.getMessageResult().equals(""))
					{
						PrivComprovativos.this.mDadosHistoricoOperacoes = (DadosHistoricoOperacoesOut) next.getOutResult();
						if (mIsTablet)
						{
							populateHistoricoDropDownBoxes();
						}
					}
					else {showError(next);}
				}
			}), ViewTaskManager.ViewTaskManagerEnum.DadosHistoricoTask);
		}
	}

	/**
	 * On a filter-driven reload it empties the current side's cached list in place and re-binds
	 * the adapter, so old rows vanish before the new request returns. The other side's cache is
	 * left untouched.
	 */
	private void resetLayout()
	{
		findViewById(R.id.no_results).setVisibility(View.GONE);

		if ((mFiltrar) && ((mListaAgendamentos != null) || (mListaHistorico != null)))
		{
			if (mSide == SelectableToggleView.Toggable.LEFT)
			{
				if (mListaHistorico != null)
				{
					mListaHistorico.clear();
					mAdapterOperacoesHistorico.setList(mListaHistorico);
					findViewById(R.id.list_historico).setVisibility(View.VISIBLE);
				}
			}
			else if (mListaAgendamentos != null)
			{
				mListaAgendamentos.clear();
				mAdapterOperacoesAgendadas.setList(mListaAgendamentos);
				findViewById(R.id.list_agendadas).setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * With a pending state it copies every saved field and syncs the toggle. Without one it sets
	 * defaults: both accounts on the empty-key entry, default filter keys, a date range computed
	 * from the default period, and the LEFT side.
	 */
	private void restoreState()
	{
		if (mViewState != null)
		{
			mSelectedAccountHistorico = mViewState.getSelectedAccountHistorico();
			mSelectedAccountAgendamento = mViewState.getSelectedAccountAgendamento();
			mSide = mViewState.getSide();
			mToggleButton.setSelectSide(mSide,true);
			mListaContas = mViewState.getListaContas();
			mListaHistorico = mViewState.getListaHistorico();
			mListaAgendamentos = mViewState.getListaAgendamentos();
			mDadosHistoricoOperacoes = mViewState.getDadosHistoricoOperacoes();
			mDadosAgendamentos = mViewState.getDadosAgendamentos();
			mSelectedDateDe = mViewState.getSelectedDateDe();
			mSelectedDateA = mViewState.getSelectedDateA();
			mServico = mViewState.getServico();
			mOperacaoHistorico = mViewState.getOperacaoHistorico();
			mOperacaoAgendadas = mViewState.getOperacaoAgendadas();
			mPeriodo = mViewState.getPeriodo();
			mEstado = mViewState.getEstado();
			mIndexPaginaCurrente = mViewState.getIndexPaginaCurrente();
			mIsLastPage = mViewState.isLastPage();
			// The state holds a single last-page flag, so only the saved side's own flag is
			// restored.
			if (mSide == SelectableToggleView.Toggable.LEFT) {mIsLastPageHistorico = mIsLastPage;} else {mIsLastPageAgendamento = mIsLastPage;}
			mPageKeys = mViewState.getPageKeys();
			mContasCarregadas = mViewState.isContasCarregadas();
			if (!mContasCarregadas)
			{
				showErrorMessage(Literals.getLabel(mContext,"generalMessages.noAccountsAvailableOperationMsg"));
			}
			if (mIsTablet)
			{
				// Tablet search stays disabled while no accounts were loaded.
				mPesquisa.setClickable(mContasCarregadas);
				mPesquisa.setEnabled(mContasCarregadas);
			}
			// Cleared so a later Load does not apply the same snapshot again.
			mViewState = null;
		}
		else
		{
			// One shared instance serves as the default for both sides until the picker assigns a
			// side its own account.
			mSelectedAccountHistorico = mSelectedAccountAgendamento = new ListaContas("",
					Literals.getLabel(mContext,"historicoOperacoesTodas"));

			mServico = new GenericKeyValueItem("0", Literals.getLabel(mContext, "filtro.todos"));
			mOperacaoHistorico = new GenericKeyValueItem("", Literals.getLabel(mContext, "historicoOperacoesTodas"));
			mOperacaoAgendadas = new GenericKeyValueItem("0", Literals.getLabel(mContext, "historicoOperacoesTodas"));
			mEstado = new GenericKeyValueItem("null", Literals.getLabel(mContext, "filtro.todos"));
			mPeriodo = new GenericKeyValueItem("4", Literals.getLabel(mContext, "filtro.periodo.default"));
			// On a first load the period drop-down is not built yet, so this takes the two-month
			// fallback in updateDateIntervals.
			updateDateIntervals(this.mPeriodo.getItemKey());

			mSide = SelectableToggleView.Toggable.LEFT;
		}
	}

	/**
	 * Null fields and zero dates are not written, leaving the state's own defaults. Page index,
	 * last-page flag and the accounts-loaded flag are always copied.
	 */
	public ViewState saveState()
	{
		PrivComprovativosViewState viewState = new PrivComprovativosViewState();

		if (this.mListaContas != null) {viewState.setListaContas(this.mListaContas);}

		if (this.mSelectedAccountHistorico != null) {viewState.setSelectedAccountHistorico(this.mSelectedAccountHistorico);}

		if (this.mSelectedAccountAgendamento != null) {viewState.setSelectedAccountAgendamento(this.mSelectedAccountAgendamento);}

		if (this.mSide != null) {viewState.setSide(this.mSide);}

		if (this.mServico != null) {viewState.setServico(this.mServico);}

		if (this.mOperacaoHistorico != null) {viewState.setOperacaoHistorico(this.mOperacaoHistorico);}

		if (this.mOperacaoAgendadas != null) {viewState.setOperacaoAgendadas(this.mOperacaoAgendadas);}

		if (this.mPeriodo != null) {viewState.setPeriodo(this.mPeriodo);}

		if (this.mEstado != null) {viewState.setEstado(this.mEstado);}

		if (this.mListaHistorico != null) {viewState.setListaHistorico(this.mListaHistorico);}

		if (this.mListaAgendamentos != null) {viewState.setListaAgendamentos(this.mListaAgendamentos);}

		if (this.mDadosAgendamentos != null) {viewState.setDadosAgendamentos(this.mDadosAgendamentos);}

		if (this.mDadosHistoricoOperacoes != null) {viewState.setDadosHistoricoOperacoes(this.mDadosHistoricoOperacoes);}
		if (mSelectedDateA != 0) {viewState.setSelectedDateA(mSelectedDateA);}
		if (mSelectedDateDe != 0) {viewState.setSelectedDateDe(mSelectedDateDe);}

		viewState.setIndexPaginaCurrente(this.mIndexPaginaCurrente);

		viewState.setIsLastPage(this.mIsLastPage);

		if (mPageKeys != null) {viewState.setPageKeys(mPageKeys);}
		viewState.setContasCarregadas(mContasCarregadas);

		return viewState;
	}

	/**
	 * Builds a filter snapshot holding both sides' option data and current selections, for the
	 * phone popup to start from.
	 */
	private ComprovativosFiltros setFilter()
	{
		ComprovativosFiltros filtro = new ComprovativosFiltros();

		filtro.setDadosAgendamento(mDadosAgendamentos);
		filtro.setDadosHistorico(mDadosHistoricoOperacoes);
		filtro.setEstado(mEstado);
		filtro.setPeriodo(mPeriodo);
		filtro.setServico(mServico);
		filtro.setOperacaoAgendadas(mOperacaoAgendadas);
		filtro.setOperacaoHistorico(mOperacaoHistorico);
		filtro.setSelectedDateA(mSelectedDateA);
		filtro.setSelectedDateDe(mSelectedDateDe);
		filtro.setManualSelectedDate(mManualSelectedDate);

		return filtro;
	}

	/**
	 * Sets one end of the range and pulls the other end along if the range would invert. For
	 * example, if De is day 10 and A is set to day 5, De also becomes day 5. Dates are shown as
	 * dd-MM-yyyy.
	 */
	private void setFilterDate(int dateType, long date)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);

		if (dateType == DATE_A)
		{
			mSelectedDateA = date;
			mIntervaloA.setText(sdf.format(new Date(date)));
			if ((mSelectedDateA != 0) && (mSelectedDateDe > mSelectedDateA))
			{
				mSelectedDateDe = date;
				mIntervaloDe.setText(sdf.format(new Date(date)));
			}
		}
		else
		{
			mSelectedDateDe = date;
			mIntervaloDe.setText(sdf.format(new Date(date)));
			if ((mSelectedDateA != 0) && (mSelectedDateDe > mSelectedDateA))
			{
				mSelectedDateA = date;
				mIntervaloA.setText(sdf.format(new Date(date)));
			}
		}
	}

	/**
	 * Phone label refresh. History shows the date range when dates were picked manually, otherwise
	 * the period name. Scheduled shows one label when both filters are at their defaults,
	 * otherwise the two values in separate text views.
	 */
	private void setFilterText()
	{
		if (mSide == SelectableToggleView.Toggable.LEFT)
		{ // historico
			findViewById(R.id.comprovativo_filtros_text_agendadas).setVisibility(View.GONE);
			mFiltroButton.setVisibility(View.VISIBLE);

			if (mManualSelectedDate)
			{
				SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
				mFiltroButton.setText(Literals.getLabel(mContext, "jsfcomponents.doublecalendar.intervaloDe") + " "
						+ sdf.format(new Date(this.mSelectedDateDe)) + " "
						+ Literals.getLabel(mContext, "jsfcomponents.doublecalendar.intervaloA") + " "
						+ sdf.format(new Date(this.mSelectedDateA)));
			}
			else
			{
				mFiltroButton.setText(this.mPeriodo.getItemValue());
			}
		}
		else
		{
			// agendamento
			String estado = this.mEstado.getItemValue();
			String tipoOperacao = this.mOperacaoAgendadas.getItemValue();

			// Detects defaults by comparing the shown values with the same labels restoreState
			// uses for the default items.
			if ((estado.equals(Literals.getLabel(mContext, "filtro.todos"))) && (tipoOperacao.equals(Literals.getLabel(mContext, "historicoOperacoesTodas"))))
			{
				mFiltroButton.setVisibility(View.VISIBLE);
				mFiltroButton.setText(this.mEstado.getItemValue());
				findViewById(R.id.comprovativo_filtros_text_agendadas).setVisibility(View.GONE);
			}
			else
			{
				mFiltroButton.setVisibility(View.GONE);

				CGDTextView tv = (CGDTextView) findViewById(R.id.comprovativos_filtros_text2);

				tv.setText(estado);

				tv = (CGDTextView) findViewById(R.id.comprovativos_filtros_text1);
				tv.setText(tipoOperacao);
				findViewById(R.id.comprovativo_filtros_text_agendadas).setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * First-page handler. It resets the page-key table to one entry keyed by the row count, e.g.
	 * 20 rows gives {20: keys}, and stores the side's last-page flag.
	 */
	private void setListaAgendamentoOperacoes(List<AgendamentoOperacao> operacoesAgendadas, String[] pageKey, boolean isLastPage)
	{
		mIsLastPage = mIsLastPageAgendamento = isLastPage;
		if ((operacoesAgendadas == null) || (operacoesAgendadas.size() == 0)) {showNoResults();}
		else
		{
			List<String> listaPageKey = new ArrayList<String>();
			Collections.addAll(listaPageKey, pageKey);
			mPageKeys.clear();
			mPageKeys.put(operacoesAgendadas.size(), listaPageKey);
			mListaAgendamentos = operacoesAgendadas;
			showAgendadas();
		}
	}

	/**
	 * Takes the page index reported by the server as the base for the next pre-increment in
	 * loadMorePagesHistorico.
	 */
	private void setListaHistoricoOperacoes(List<Operacao> operacoes, int indexPaginaCurrente, boolean isLastPage)
	{
		mIsLastPage = mIsLastPageHistorico = isLastPage;
		mIndexPaginaCurrente = indexPaginaCurrente;
		if ((operacoes == null) || (operacoes.size() == 0)) {showNoResults();}
		else
		{
			this.mListaHistorico = operacoes;
			showHistorico();
		}
	}

	/**
	 * FOCUS_AFTER_DESCENDANTS with a non-focusable list lets child views inside the rows take
	 * focus before the list itself.
	 */
	private void showAgendadas()
	{
		mAdapterOperacoesAgendadas.setList(mListaAgendamentos);
		mListViewAgendadas.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		mListViewAgendadas.setFocusable(false);
		mListViewAgendadas.setFocusableInTouchMode(false);

		findViewById(R.id.no_results).setVisibility(View.GONE);
		endLoading();
	}

	/**
	 * Any exception raised while switching the headers is only logged at debug level.
	 */
	private void showAgendadasHeader()
	{
		try
		{
			findViewById(R.id.agendadas).setVisibility(View.VISIBLE);
			findViewById(R.id.historico).setVisibility(View.GONE);
		}
		catch (Exception e)
		{
			Log.d(getClass().getName(), "Method showAgendadasHeader", e);
		}
	}

	/**
	 * Opens the tablet calendar centred horizontally on the tapped view at its top edge. It starts
	 * on the chosen end of the range, or on today when that end is still 0.
	 */
	private void showCalendar(final boolean dateDe, View view)
	{
		int[] location = new int[2];
		view.getLocationOnScreen(location);

		long date;

		// Default for the A end, overwritten below when the De end was tapped.
		if (this.mSelectedDateA > 0) {date = this.mSelectedDateA;} else {date = this.mCurrentDate.toMillis(true);}

		if (dateDe)
		{
			if (this.mSelectedDateDe > 0) {date = this.mSelectedDateDe;} else {date = this.mCurrentDate.toMillis(true);}

		}

		CalendarioPopupView calendario = showCalendarTablet(location[0] + view.getMeasuredWidth() / 2, location[1], date);

		calendario.setCalendarListener(new CalendarioPopupView.CalendarListener()
		{
			public void onDateChosen(long date)
			{
				// A chosen date replaces the period label with the "select" prompt before updating
				// the range.
				PrivComprovativos.this.mHistoricoPeriodo.setText("");
				PrivComprovativos.this.mHistoricoPeriodo.setText(Literals.getLabel(PrivComprovativos.this.mContext, "consultaSaldosMovimentos.seleccione"));
				PrivComprovativos.this.setFilterDate(dateDe ? PrivComprovativos.DATE_DE : PrivComprovativos.DATE_A, date);
			}
		});
	}

	/**
	 * Helper used to initialize Calendar pop-up.
	 */
	private CalendarioPopupView showCalendarTablet(int x, int y, long date)
	{
		// Limits selection to the window from two years before the session's server date up to
		// that date, both normalised by GeneralUtils.getDefaultCalendarDate.
		CalendarioPopupView calendario = new CalendarioPopupView(mContext);

		// Set min date
		Calendar cal = Calendar.getInstance();

		Date serverDate = SessionCache.getCurrentDate();
		cal.setTime(serverDate);

		cal.add(Calendar.YEAR, -2);
		cal = GeneralUtils.getDefaultCalendarDate(cal.getTime());

		calendario.getCalendarObject().setMinDate(cal.getTimeInMillis());

		// Set max date
		cal = Calendar.getInstance();
		cal.setTime(serverDate);

		cal = GeneralUtils.getDefaultCalendarDate(cal.getTime());

		calendario.getCalendarObject().setMaxDate(cal.getTimeInMillis());
		calendario.getCalendarObject().setDate(date);
		calendario.show(this, x, y);
		return calendario;
	}

	/**
	 * All non-empty server messages are handled by GeneralUtils.handleResponse.
	 */
	private void showError(GenericServerResponse next)
	{
		GeneralUtils.handleResponse(next, mContext);
	}

	private void showFiltroAgendadas()
	{
		findViewById(R.id.agendadas_filtro_estado_button).setVisibility(View.VISIBLE);
		findViewById(R.id.comprovativos_filtro_agendadas).setVisibility(View.VISIBLE);
	}

	/**
	 * Besides showing the history filters, it (re)binds the two date buttons to showCalendar each
	 * time.
	 */
	private void showFiltroHistorico()
	{
		findViewById(R.id.comprovativos_filtro_historico).setVisibility(View.VISIBLE);
		findViewById(R.id.comprovativos_filtro_intervalo).setVisibility(View.VISIBLE);

		((RelativeLayout) findViewById(R.id.historico_filtro_intervalo_de_button)).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				showCalendar(true, view);
			}
		});
		((RelativeLayout) findViewById(R.id.historico_filtro_intervalo_a_button)).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				showCalendar(false, view);
			}
		});
	}

	private void showHistorico()
	{
		mAdapterOperacoesHistorico.setList(mListaHistorico);
		mListViewHistorico.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		mListViewHistorico.setFocusable(false);
		mListViewHistorico.setFocusableInTouchMode(false);

		findViewById(R.id.no_results).setVisibility(View.GONE);
		endLoading();
	}

	private void showHistoricoHeader()
	{
		try
		{
			findViewById(R.id.historico).setVisibility(View.VISIBLE);
			findViewById(R.id.agendadas).setVisibility(View.GONE);
		}
		catch (Exception e)
		{
			Log.d(getClass().getName(), "Method showHistoricoHeader", e);
		}
	}

	/**
	 * Shows the empty panel and also ends loading, so footer and listener stay consistent.
	 */
	private void showNoResults()
	{
		findViewById(R.id.no_results).setVisibility(View.VISIBLE);
		endLoading();
	}

	/**
	 * Shows the current side's footer spinner during page loads. endLoading hides the same footer.
	 */
	public void startLoading()
	{
		findViewById(mSide == SelectableToggleView.Toggable.RIGHT ? R.id.list_agendadas_footer : R.id.list_historico_footer).setVisibility(VISIBLE);
	}

	/**
	 * Sets A to today's date, keeping the current time of day from Calendar.getInstance, then
	 * moves back for De. Period list entries 0 and 1 go back 7 and 14 days, entries 2 and 3 go
	 * back 1 and 2 months, and without the drop-down it goes back 2 months. Other keys leave De
	 * equal to A.
	 */
	private void updateDateIntervals(String periodo)
	{
		Calendar cal = Calendar.getInstance();

		// android.text.format.Time months are 0-based like Calendar's, so the values pass straight
		// through.
		cal.set(mCurrentDate.year,mCurrentDate.month,mCurrentDate.monthDay);
		this.mSelectedDateA = cal.getTimeInMillis();

		if (mDropDownBoxPeriodo != null){
			List<GenericKeyValueItem> periodoList = mDropDownBoxPeriodo.getDropDownList();
			if (periodo.equals(periodoList.get(0).getItemKey())) {
				cal.add(Calendar.DATE, -7);
			} else if (periodo.equals(periodoList.get(1).getItemKey())) {
				cal.add(Calendar.DATE, -14);
			}
			if (periodo.equals(periodoList.get(2).getItemKey())) {
				cal.add(Calendar.MONTH, -1);
			} else if (periodo.equals(periodoList.get(3).getItemKey())) {
				cal.add(Calendar.MONTH, -2);
			}
		}else{
			cal.add(Calendar.MONTH, -2);
		}

		this.mSelectedDateDe = cal.getTimeInMillis();

		// Only tablets have the range labels to update.
		if (mIsTablet){
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
			this.mIntervaloDe.setText(sdf.format(new Date(this.mSelectedDateDe)));
			this.mIntervaloA.setText(sdf.format(new Date(this.mSelectedDateA)));
		}
	}

	/**
	 * Appends a further scheduled page. The map key is the new page size plus the existing row
	 * count, computed before addAll, so 20 existing and 15 new rows give 35. An empty page shows
	 * the no-results panel but keeps the earlier rows.
	 */
	private void updateListaAgendamentoOperacoes(List<AgendamentoOperacao> operacoesAgendadas, String[] pageKey, boolean isLastPage)
	{
		List<String> listaPageKey = new ArrayList<String>();
		if (operacoesAgendadas != null)
		{
			Collections.addAll(listaPageKey, pageKey);
			mPageKeys.put(operacoesAgendadas.size() + this.mListaAgendamentos.size(), listaPageKey);
			this.mListaAgendamentos.addAll(operacoesAgendadas);
		}
		mIsLastPage = mIsLastPageAgendamento = isLastPage;
		if ((operacoesAgendadas == null) || (operacoesAgendadas.size() == 0)) {showNoResults();}
		else
		{
			mAdapterOperacoesAgendadas.setList(this.mListaAgendamentos);
			mAdapterOperacoesAgendadas.notifyDataSetChanged();
			showAgendadas();
		}
	}

	/**
	 * Appends to mListaHistorico in place before re-binding. An empty page shows the no-results
	 * panel and only updates the last-page flags.
	 */
	private void updateListaHistoricoOperacoes(List<Operacao> operacoes, boolean isLastPage)
	{
		mIsLastPage = mIsLastPageHistorico = isLastPage;
		if ((operacoes == null) || (operacoes.size() == 0)) {showNoResults();}
		else
		{
			this.mListaHistorico.addAll(operacoes);
			showHistorico();
		}
	}

	/**
	 * Callback the phone filter popup uses to return the chosen filters.
	 */
	public static abstract interface OnComprovativoFiltroChangedListener
	{
		public abstract void onFiltroChanged(ComprovativosFiltros filtros);
	}

	/**
	 * Callback the history adapter uses to report a tapped operation.
	 */
	public static abstract interface OnListItemClickListner
	{
		public abstract void OnListItemClick(Operacao operacao);
	}

	/**
	 * A picked account forces a refetch for the current side, with the new account stored only for
	 * that side.
	 */
	PrivHomeDropDownAccounts.DropDownAccountsListener mDropDownAccountsListener = new PrivHomeDropDownAccounts.DropDownAccountsListener()
	{
		public void accountPicked(ListaContas account)
		{
			PrivComprovativos.this.mFiltrar = true;
			if (PrivComprovativos.this.mSide == SelectableToggleView.Toggable.RIGHT)
			{
				mSelectedAccountAgendamento = account;
				LoadAgendadas();
			}
			else
			{
				mSelectedAccountHistorico = account;
				LoadHistorico();
			}
		}
	};
}
