/*
 * Keeps the shown movements in mListaMovimentos and their page keys in pageKeys. Both are replaced
 * by setListaMovimentos or by a first-page load, and later pages add to them. The scroll listener
 * and the date filter both reach the server through loadMovimentos, and the scroll listener asks
 * for nothing while loading is set. setAccount must come before any load. Only an open movement
 * detail makes saveState return anything, and loadState puts back the list, the dates and that
 * popup.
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

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.TransactionsListAdapter;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheContaMovimentosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.MovimentoConta;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.AccountViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.popups.FiltroListaMovimentoPopup;
import pt.cgd.caixadirecta.popups.MovimentoDetalhePopup;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.PrivContasMovimentosViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

/**
 * Slider page listing the movements of an account. More pages load as the list nears its end, and
 * a date filter (inline on tablets, a popup on phones) reloads it. Every new list goes to the
 * TransactionListChangedListener.
 */
public class PrivContasMovimentos extends PrivSliderWidget {

	/**
	 * Receives the whole list after each load or restore, with the end date of the search in
	 * milliseconds, which is 0 while no date was chosen.
	 */
	public interface TransactionListChangedListener {
		void onTransactionListChanged(List<MovimentoConta> movimentos, long inidate);
	}

	private Context context;
	private View thisView;
	private View progress;
	private View noResults;
	private ListView listViewMovimentos;
	private TransactionsListAdapter adapterMovimentos;
	private PrivContasFiltroMovimentos filtro;
	private ViewGroup parentForPopup;
	private TransactionListChangedListener mListener;

	private ListaContas account;
	private List<MovimentoConta> mListaMovimentos;
	// Keys are the item count at the end of each page, values the page key that came with it.
	private Hashtable<Integer, List<String>> pageKeys = new Hashtable<Integer, List<String>>();
	private boolean isLastPage;
	/**
	 * Starts true, so the scroll listener asks for no page until setListaMovimentos, a load or a
	 * restored list clears it.
	 */
	private boolean loading = true;
	/**
	 * The number of rows left below the visible ones at which the next page is asked for.
	 */
	private int visibleThreshold = 5;

	/**
	 * True from the moment a detail popup opens until its onClose runs; saveState keeps state only
	 * while it is set.
	 */
	private boolean mShowingPopup;
	private MovimentoConta mMovimento;
	private int selectedPreConfiguredDate;
	/**
	 * Bounds of the search in milliseconds. 0 means no bound, because loadMovimentos sends null
	 * for any value not above 0.
	 */
	private long selectedDate_de;
	private long selectedDate_a;

	/**
	 * One listener serves both the tablet's inline filter and every phone popup. Both callbacks
	 * record the chosen period and then reload from the first page.
	 */
	private final PrivContasFiltroMovimentos.FiltroListaMovimentoListener filtroListener = new PrivContasFiltroMovimentos.FiltroListaMovimentoListener() {
		@Override
		public void dateChosen(long dateDe, long dateA) {
			// Free dates are marked with the OUTRAS_DATAS index, so setFiltroDates later restores
			// them as a range and not as a preset.
			selectedPreConfiguredDate = PrivContasFiltroMovimentos.PERIODOS.OUTRAS_DATAS.getIndex();
			search(dateDe, dateA);
		}

		@Override
		public void preConfiguredDateChosen(int dateIndex, long dateDe, long dateA) {
			selectedPreConfiguredDate = dateIndex;
			search(dateDe, dateA);
		}
	};

	/**
	 * parent is cast to ViewGroup, so it must be one; popups are shown in it.
	 */
	public PrivContasMovimentos(Context context, View parent) {
		this.context = context;
		this.parentForPopup = (ViewGroup) parent;
		init();
	}

	private void init() {
		// Inflated with no parent; getView hands it to whoever attaches it.
		thisView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.widget_privcontas_slide_movimentos, null, false);
		progress = thisView.findViewById(R.id.privhome_contas_movimento_progress);
		noResults = thisView.findViewById(R.id.priv_contas_notransactions);
		listViewMovimentos = (ListView) thisView.findViewById(R.id.list_movimentos);
		adapterMovimentos = new TransactionsListAdapter(context);
		listViewMovimentos.setAdapter(adapterMovimentos);
		listViewMovimentos.setFocusable(false);
		listViewMovimentos.setFocusableInTouchMode(false);
		// The no-results notice starts hidden; showMovimentos shows it for a null or empty list.
		LayoutUtils.setAlpha(noResults, 0);

		listViewMovimentos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
				// The position indexes mListaMovimentos, the list last handed to the adapter by
				// showMovimentos.
				showDetalhe(mListaMovimentos.get(position), position);
			}
		});

		listViewMovimentos.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// load the next page when the end of the list gets near
				if (!loading && !isLastPage && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
					// Example: with 40 rows, 8 of them visible and a threshold of 5, the request
					// goes out once the first visible row reaches 27, because 40 - 8 = 32 <= 27 +
					// 5. It follows the key stored at the largest count.
					loadMovimentos(getLastPageKey());
				}
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
		});

		filtro = (PrivContasFiltroMovimentos) thisView.findViewById(R.id.privcontas_movimentos_filtro);
		View filtroButton = thisView.findViewById(R.id.privcontas_movimentos_filtro_button);
		// On tablets the inline filter is wired once. On phones it is hidden, and each tap on the
		// button builds a new popup with its own filter.
		if (LayoutUtils.isTablet(context)) {
			filtroButton.setVisibility(View.GONE);
			filtro.setFiltroListaMovimentoListener(filtroListener);
			// init runs from the constructor, before any state is loaded, so this passes the
			// field's default; loadState sets the filter again on tablets.
			filtro.setInitialDate(selectedPreConfiguredDate);
		} else {
			filtro.setVisibility(View.GONE);
			filtroButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FiltroListaMovimentoPopup popup = new FiltroListaMovimentoPopup(context);
					popup.setParent(parentForPopup);
					popup.getPrivContasFiltroMovimentos().setFiltroListaMovimentoListener(filtroListener);
					// Each new popup starts from the last chosen preset or range.
					setFiltroDates(popup.getPrivContasFiltroMovimentos());
					popup.show();
				}
			});
		}
	}

	private void showDetalhe(MovimentoConta movimento, int position) {
		// Set before the popup opens so saveState records it.
		mShowingPopup = true;
		mMovimento = movimento;
		MovimentoDetalhePopup detalhePopup = new MovimentoDetalhePopup(context);
		detalhePopup.setPopupListener(new PopupView.PopupListener() {
			@Override
			public void onClose() {
				mShowingPopup = false;
			}
		});
		// The page key is looked up from the row's position. The last argument is true only when
		// the movement's type is exactly "D".
		detalhePopup.setDetalhe(parentForPopup, account, movimento, getPageKey(position), "D".equals(movimento.getTipoMovimento()));
		detalhePopup.show();
	}

	private void setFiltroDates(PrivContasFiltroMovimentos filtroMovimentos) {
		// A range is restored only when the free-dates index is stored; any other index is passed
		// as a preset.
		if (selectedPreConfiguredDate == PrivContasFiltroMovimentos.PERIODOS.OUTRAS_DATAS.getIndex())
			filtroMovimentos.setInitialDate(selectedDate_de, selectedDate_a);
		else
			filtroMovimentos.setInitialDate(selectedPreConfiguredDate);
	}

	/**
	 * The bounds are stored before the load, so loadMovimentos sends them and a later saveState
	 * keeps them. The null key restarts from the first page.
	 */
	private void search(long dateDe, long dateA) {
		selectedDate_de = dateDe;
		selectedDate_a = dateA;
		loadMovimentos(null);
	}

	/**
	 * A null page key asks for the first page of the chosen dates and replaces the list; any other
	 * key adds the page that follows it.
	 */
	private void loadMovimentos(final List<String> pageKey) {
		// With no account nothing is asked for, and loading keeps whatever value it had.
		if (account == null)
			return;
		// Set before the request, so the scroll listener asks for no second page while this one is
		// pending.
		loading = true;
		LayoutUtils.setAlpha(progress, 1);
		ViewTaskManager.launchTask(AccountViewModel.getNextPageDetail(account.getChave(), pageKey,
				selectedDate_de > 0 ? new Date(selectedDate_de) : null,
				selectedDate_a > 0 ? new Date(selectedDate_a) : null, new ServerResponseListener() {
			@Override
			public void taskDone(GenericServerResponse result) {
				// A null result leaves the list and the keys as they were; the progress is still
				// hidden and loading cleared below.
				Object resultOut = GeneralUtils.handleResponse(result, null, context);
				if (resultOut != null) {
					DetalheContaMovimentosOut out = (DetalheContaMovimentosOut) resultOut;
					// An answer to a first-page request replaces both the list and the keys, so
					// the keys of an earlier search never extend the new one.
					if (pageKey == null) {
						mListaMovimentos = new ArrayList<MovimentoConta>();
						pageKeys = new Hashtable<Integer, List<String>>();
					}
					if (out.getListaMovimentos() != null)
						mListaMovimentos.addAll(out.getListaMovimentos());
					// Each key is stored under the list size after its page. Example: pages of 20
					// and 15 rows give keys 20 and 35. An answer with no key stores nothing.
					if (out.getListaPageKey() != null)
						pageKeys.put(mListaMovimentos.size(), out.getListaPageKey());
					// Comes only from the answer; once true, the scroll listener stops asking.
					isLastPage = out.isLastPage();
					showMovimentos();
				}
				// This runs after failures too, so a page that failed is asked for again on the
				// next scroll.
				LayoutUtils.setAlpha(progress, 0);
				loading = false;
			}
		}), ViewTaskManager.ViewTaskManagerEnum.NextPageDetailTask);
	}

	private void showMovimentos() {
		adapterMovimentos.setTransactions(mListaMovimentos);
		LayoutUtils.setAlpha(noResults, mListaMovimentos == null || mListaMovimentos.isEmpty() ? 1 : 0);
		// The listener is told only when a list exists.
		if (mListener != null && mListaMovimentos != null)
			mListener.onTransactionListChanged(mListaMovimentos, selectedDate_a);
	}

	/**
	 * Takes a first page loaded elsewhere. The list is copied into a new ArrayList, the keys are
	 * reset to that page's own key, and loading is cleared so scrolling can fetch more. moeda is
	 * shown after a label in the currency header.
	 */
	public void setListaMovimentos(List<MovimentoConta> listaMovimentos, List<String> pageKey, boolean isLastPage, String moeda) {
		((TextView) thisView.findViewById(R.id.lista_movimentos_header_currency))
				.setText(Literals.getLabel(context, "balanceDetails.a1.table.footer.currency") + " " + moeda);
		mListaMovimentos = new ArrayList<MovimentoConta>(listaMovimentos);
		pageKeys = new Hashtable<Integer, List<String>>();
		if (pageKey != null)
			pageKeys.put(mListaMovimentos.size(), pageKey);
		this.isLastPage = isLastPage;
		showMovimentos();
		LayoutUtils.setAlpha(progress, 0);
		loading = false;
	}

	/** The page key of the first page whose end lies past the index, or null. */
	private List<String> getPageKey(int transactionIndex) {
		List<String> pageKey = null;
		int best = Integer.MAX_VALUE;
		for (Enumeration<Integer> e = pageKeys.keys(); e.hasMoreElements();) {
			Integer key = e.nextElement();
			// Example: with keys 20 and 35, index 19 gives the key at 20, index 20 gives the key
			// at 35, and an index of 35 or more gives null.
			if (key > transactionIndex && key < best) {
				best = key;
				pageKey = pageKeys.get(key);
			}
		}
		return pageKey;
	}

	private List<String> getLastPageKey() {
		// With no keys stored, largestKey stays 0 and the lookup returns what is stored under 0,
		// or null. A null key makes loadMovimentos restart from the first page and replace the
		// list.
		Integer largestKey = 0;
		for (Enumeration<Integer> e = pageKeys.keys(); e.hasMoreElements();) {
			Integer key = e.nextElement();
			if (key > largestKey)
				largestKey = key;
		}
		return pageKeys.get(largestKey);
	}

	/**
	 * loadMovimentos returns early while this is null.
	 */
	public void setAccount(ListaContas account) {
		this.account = account;
	}

	public void setParentForPopup(ViewGroup parentForPopup) {
		this.parentForPopup = parentForPopup;
	}

	public void setOnTransactionListChangedListener(TransactionListChangedListener listener) {
		mListener = listener;
	}

	@Override
	public View getView() {
		return thisView;
	}

	/**
	 * State is kept only while a detail popup is showing; otherwise null is returned.
	 */
	@Override
	public ViewState saveState() {
		if (!mShowingPopup)
			return null;
		PrivContasMovimentosViewState state = new PrivContasMovimentosViewState();
		// Reached only while a popup is open, so the flag saved is always true.
		state.setShowingPopup(true);
		state.setMovimento(mMovimento);
		state.setListaMovimentos(mListaMovimentos);
		state.setPageKeys(pageKeys);
		state.setLastPage(isLastPage);
		state.setSelectedPreConfiguredDate(selectedPreConfiguredDate);
		state.setSelectedDate_de(selectedDate_de);
		state.setSelectedDate_a(selectedDate_a);
		return state;
	}

	@Override
	public void loadState(ViewState viewState) {
		PrivContasMovimentosViewState state = (PrivContasMovimentosViewState) viewState;
		selectedPreConfiguredDate = state.getSelectedPreConfiguredDate();
		selectedDate_de = state.getSelectedDate_de();
		selectedDate_a = state.getSelectedDate_a();
		// Only tablets have the inline filter to set; on phones a popup reads the dates through
		// setFiltroDates when it next opens.
		if (LayoutUtils.isTablet(context))
			setFiltroDates(filtro);
		// With no saved list, the current list, keys and loading flag stay as they are.
		if (state.getListaMovimentos() != null) {
			mListaMovimentos = state.getListaMovimentos();
			// Missing keys become an empty table, so the key lookups iterate over a table and
			// never over null.
			pageKeys = state.getPageKeys() != null ? state.getPageKeys() : new Hashtable<Integer, List<String>>();
			isLastPage = state.isLastPage();
			showMovimentos();
			LayoutUtils.setAlpha(progress, 0);
			loading = false;
		}
		// The detail reopens at the saved movement's index. An indexOf of -1, for a movement not
		// in the list, is raised to 0 and gives the first page's key.
		if (state.isShowingPopup() && state.getMovimento() != null && mListaMovimentos != null)
			showDetalhe(state.getMovimento(), Math.max(0, mListaMovimentos.indexOf(state.getMovimento())));
	}
}
