/*
 * Shows a prepaid card's transactions for a chosen statement in a list with a currency header, a
 * credits/debits total and a "no results" placeholder. The caller first hands in a list with
 * setListaMovimentos; after that, picking a statement in the drop-down, or scrolling near the end
 * while loading is false and the last page is not reached, calls refresh. refresh clears the
 * current list, fetches the movements for the stored account, statement date and contract id,
 * converts them into MovimentoCartao items and passes them to updateListaMovimentos. The fields
 * mListaMovimentos, pageKeys, isLastPage and loading are shared by the scroll listener, the
 * network callback and the save/restore pair.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.MovimentosCartaoCaixaBreakAdapter;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.MovimentoCartao;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.MovimentoCartoesPrePagos;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.MovimentosCartoesPrePagoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.CartoesViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.models.FiltroMovimentosCartaoPrePago;
import pt.cgd.caixadirecta.ui.DropDownBox;
import pt.cgd.caixadirecta.ui.DropDownBoxTwoLabels;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.views.PrivCartoes;
import pt.cgd.caixadirecta.viewstate.PrivCartoesCaixaBreakMovimentosViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

/**
 * Class that represents the available transactions
 * 
 */
public class PrivCartoesCaixaBreakMovimentos extends PrivSliderWidget {
	protected FiltroMovimentosCartaoPrePago mFiltro;
	private Context context;
	private List<MovimentoCartao> mListaMovimentos;
	private View progress;
	private View thisView;
	private View headerlista;
	private TextView totalDebitoCredito;
	private View noResults;
	/**
	 * Maps the total item count reached at the end of each page to that page's key list; for
	 * example, pages of 15 and 10 items give the keys 15 and 25.
	 */
	private Hashtable<Integer,List<String>> pageKeys;
	/**
	 * Set true by every successful refresh, so scrolling then stops asking for more.
	 */
	private boolean isLastPage;
	private ListaContas account;
	/**
	 * Item key of the selected statement; null until the user picks one or setExtractDate is
	 * called, and sent unchanged with the request.
	 */
	private String extractDate = null;
	private Long contractIdConta = null;
	/**
	 * Only called from the public setListaMovimentos, and only when not null.
	 */
	private MovimentosCartaoCaixaBreakListChangedListener mListener;

    private MovimentosCartaoCaixaBreakAdapter adapterMovimentos;
    private ListView listViewMovimentos;

	private GregorianCalendar today;
	private ViewGroup parentForPopup;
	/**
	 * How many rows from the end of the list the scroll position must come before another load is
	 * triggered.
	 */
	private int visibleThreshold = 5;
	/**
	 * Starts true, so scrolling loads nothing until the public setListaMovimentos or a server
	 * response sets it to false.
	 */
	private boolean loading = true;

	protected DropDownBoxTwoLabels mCaixaBreakFiltroExtratos;

	public Long getContractIdConta() {
		return contractIdConta;
	}

	public void setContractIdConta(Long contractIdConta) {
		this.contractIdConta = contractIdConta;
	}

	/**
	 * The parent view is not used here; the extract list must be set on the filter before init,
	 * because init translates and binds its items.
	 */
	public PrivCartoesCaixaBreakMovimentos(Context context, View parent, List<GenericKeyValueItem> mListExtractos) {
		this.context = context;
		mFiltro = new FiltroMovimentosCartaoPrePago(context);
		mFiltro.setListExtractos(mListExtractos);
		init();
	}

	/**
	 * Method responsible to inflate the view and create the objects
	 */
	private void init() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		thisView = inflater.inflate(R.layout.widget_privcartoes_caixabreak_slide_movimentos, null, false);
		progress = thisView.findViewById(R.id.privhome_contas_movimento_progress);
		noResults = thisView.findViewById(R.id.priv_contas_notransactions);
		headerlista = thisView.findViewById(R.id.list_movimentos_header);
		totalDebitoCredito = (TextView) thisView.findViewById(R.id.privcartoes_caixabreak_movimentos_total_texto);
        adapterMovimentos = new MovimentosCartaoCaixaBreakAdapter(context);
        listViewMovimentos = (ListView) thisView.findViewById(R.id.list_movimentos);

        // Takes the session date with the minute, second and millisecond fields set to zero; the
        // field is not read again in this class.
        today = new GregorianCalendar();
		today.setTime(SessionCache.getCurrentDate());
		today.set(GregorianCalendar.HOUR, 0);
		today.set(GregorianCalendar.MINUTE, 0);
		today.set(GregorianCalendar.SECOND, 0);
		today.set(GregorianCalendar.MILLISECOND, 0);

		// Header and placeholder stay hidden until a list or an empty result is shown.
		LayoutUtils.setAlpha(headerlista, 0);
		LayoutUtils.setAlpha(noResults, 0);

        listViewMovimentos.setAdapter(adapterMovimentos);
        listViewMovimentos.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// load the next page when the end of the list gets near
				if(!loading) {
					// Example: with 40 items, 10 visible and the first visible at 25, 30 <= 30
					// holds and the next load starts.
					if ((totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
						if (!isLastPage) {
							loadMorePages();
						}
					}
				}
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
		});

		mCaixaBreakFiltroExtratos = (DropDownBoxTwoLabels) thisView.findViewById(R.id.privcartoes_caixabreak_filtro);
		String labelExtrato = Literals.getLabel(context,"cartoes.consultaSaldosMovimentosCartoes.consultaMovimentos.label.extracto");
		mCaixaBreakFiltroExtratos.setLabel(labelExtrato);
		// Replaces each item's value in place with its translated label, so the drop-down and
		// later reads of the filter see the translated text.
		for (GenericKeyValueItem keyValue : mFiltro.getListExtractos()) {
			keyValue.setItemValue(Literals.getLabel(context, keyValue.getItemValue()));
		}
		// Starts on the first statement; picking one stores its index in the filter and reloads
		// the list for that statement's key.
		mCaixaBreakFiltroExtratos.setListWithObject(mFiltro.getListExtractos(), 0, new DropDownBox.DropDownListener() {
			@Override
			public void itemPicked(int itemSelected, Object object) {
				mFiltro.setSelectedExtracto(itemSelected);
				extractDate = getmFiltro().getListExtractos().get(mFiltro.getSelectedExtracto()).getItemKey();
				refresh();
			}
		});

        // Lets rows receive focus while the list itself does not.
        listViewMovimentos.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        listViewMovimentos.setFocusable(false);
        listViewMovimentos.setFocusableInTouchMode(false);
	}

	public String getExtractDate() {
		return extractDate;
	}

	public void setExtractDate(String extractDate) {
		this.extractDate = extractDate;
	}

	public ViewGroup getParentForPopup() {
		return parentForPopup;
	}

	public void setParentForPopup(ViewGroup parentForPopup) {
		this.parentForPopup = parentForPopup;
	}

	public FiltroMovimentosCartaoPrePago getmFiltro() {
		return mFiltro;
	}

	private void refresh() {
		// With no account set, nothing happens and the spinner and loading flag are left as they
		// were.
		if (this.account != null) {
			this.startLoading();
			// Blocks onScroll while the request runs. Any response clears it again.
			loading = true;
			// Needs a list already set by setListaMovimentos or loadState; clearing it first means
			// the later append holds only this response's movements.
			this.mListaMovimentos.clear();
			// The request runs as a PagedDetailTask; its listener is the only place that clears
			// loading after this point.
			ViewTaskManager.launchTask(CartoesViewModel.getMovimentosCartoesPrePago(account.getChave(), extractDate, contractIdConta, new ServerResponseListener() {
                @Override
                public void taskDone(final GenericServerResponse result) {
                    // A null result takes the else branch. That branch hides the spinner and
                    // clears loading.
                    Object resultOut = GeneralUtils.handleResponse(result, null, context);
                    if (resultOut != null) {
                        MovimentosCartoesPrePagoOut movimentosCartoesPrePagoOut = (MovimentosCartoesPrePagoOut) result.getOutResult();
                        List<MovimentoCartao> listaMovimentos = new ArrayList<MovimentoCartao>();
                        if (movimentosCartoesPrePagoOut != null && movimentosCartoesPrePagoOut.getMovimentos() != null) {
                            for (MovimentoCartoesPrePagos movimentosCartoesPrePagos : movimentosCartoesPrePagoOut.getMovimentos()) {
                                MovimentoCartao movimentoCartao = new MovimentoCartao();
                                MonetaryValue mv = new MonetaryValue();
                                // Debit and credit are copied only when present, so a movement
                                // with only a credit leaves the debit unset.
                                if(movimentosCartoesPrePagos.getMontanteDebito() != null){
                                    mv.setValue(movimentosCartoesPrePagos.getMontanteDebito().longValue());
                                    movimentoCartao.setDebito(mv.getValueLong());
                                }
                                MonetaryValue mvCredito = new MonetaryValue();
                                if(movimentosCartoesPrePagos.getMontanteCredito() != null){
                                    mvCredito.setValue(movimentosCartoesPrePagos.getMontanteCredito().longValue());
                                    movimentoCartao.setCredito(mvCredito.getValueLong());
                                }
                                movimentoCartao.setDescMovimento(movimentosCartoesPrePagos.getDescricaoMovimento());
                                movimentoCartao.setData(movimentosCartoesPrePagos.getDataMovimento());
                                movimentoCartao.setDataValor(movimentosCartoesPrePagos.getDataValorMovimento());
                                listaMovimentos.add(movimentoCartao);
                            }
                        }
                        // Each response counts as the final page with an empty key list, so
                        // updateListaMovimentos gets index n for n movements.
                        boolean lastPage = true;
                        List<String> listaPageKey = new ArrayList<String>();
                        PrivCartoesCaixaBreakMovimentos.this.updateListaMovimentos(listaMovimentos, listaPageKey, lastPage);

						// Reads the totals straight from the response object after the list is
						// updated.
						MonetaryValue totalCreditosMV = new MonetaryValue();
						totalCreditosMV.setValue(movimentosCartoesPrePagoOut.getTotalCreditos());
						MonetaryValue totalDeditosMV = new MonetaryValue();
						totalDeditosMV.setValue(movimentosCartoesPrePagoOut.getTotalDebitos());

						// Shows credits first, then debits, joined by " / ".
						PrivCartoesCaixaBreakMovimentos.this.getTotalDebitoCredito().setText(totalCreditosMV.getValueString() + " / " + totalDeditosMV.getValueString() );
						PrivCartoesCaixaBreakMovimentos.this.loading = false;
                    } else {
                        String tag = getClass().getName();
                        Log.d(tag, "Method loadMorePages ---> else with empty body");
                        PrivCartoesCaixaBreakMovimentos.this.endLoading();
                        PrivCartoesCaixaBreakMovimentos.this.loading = false;
                    }
                }

			}), ViewTaskManager.ViewTaskManagerEnum.PagedDetailTask);
		}
	}

	private void loadMorePages() {
		// Calls refresh, which reloads the whole list rather than appending; on the last page it
		// only clears loading.
		if (!this.isLastPage)
			refresh();
		else
			loading = false;
	}

	/**
	 * Returns this component view
	 */
	@Override
	public View getView() {
		return thisView;
	}


	/**
	 * Sets the account for which to obtain the transactions list 
	 */
	public void setAccount(ListaContas account){
		this.account = account;
	}

	/**
	 * Moves the widget to the state of loading information
	 * Hides the no results message
	 * Shows a loading spinner
	 */
	public void startLoading() {
		LayoutUtils.setAlpha(progress, 1);
		LayoutUtils.setAlpha(noResults, 0);
	}

	/**
	 * Moves the widget out of loading state
	 * Hides the loading spinner
	 */
	public void endLoading() {
		LayoutUtils.setAlpha(progress, 0);
	}


	/**
	 * Walks the table in Hashtable enumeration order, which is not sorted, and returns the keys of
	 * the first page whose end index is past transactionIndex; null when none is.
	 */
	private List<String> getPageKey(int transactionIndex){
		
		Enumeration<Integer> enume = pageKeys.keys();
		while(enume.hasMoreElements()){
			Integer key = enume.nextElement();
			if(key > transactionIndex){
				return pageKeys.get(key);
			}
		}
		return null;
	}
	
	/**
	 * Picks the highest end index, so it returns the keys of the page loaded furthest; pageKeys
	 * must be non-null.
	 */
	private List<String> getLastPageKey(){
		
		// Starting at zero means an empty table looks up key 0, which holds a value only if an
		// empty list was stored.
		Integer largestKey = 0;
		Enumeration<Integer> enume = pageKeys.keys();
		while(enume.hasMoreElements()){
			Integer key = enume.nextElement();
			if(key > largestKey){
				largestKey = key;
			}
		}
		
		return pageKeys.get(largestKey);
	}


	public TextView getTotalDebitoCredito() {
		return totalDebitoCredito;
	}

	/**
	 * Main entry for a fresh list: resets the page table, shows the list or the placeholder,
	 * clears loading and notifies the listener with an amount of 0.
	 */
	public void setListaMovimentos(List<MovimentoCartao> listaMovimentos,
			List<String> pageKey, boolean isLastPage, String moeda) {

		TextView headerMoeda = (TextView) thisView.findViewById(R.id.lista_movimentos_header_currency);
		// The header shows the translated currency label, a space and the given currency code.
		headerMoeda.setText(Literals.getLabel(context, "balanceDetails.a1.table.footer.currency") +" "+ moeda);

		// A null list leaves the table empty; an empty list is stored under key 0.
		pageKeys = new Hashtable<Integer, List<String>>();
		if(listaMovimentos != null)
			pageKeys.put(listaMovimentos.size(), pageKey);

		mListaMovimentos = listaMovimentos;
		this.isLastPage = isLastPage;

		if (listaMovimentos == null || listaMovimentos.size() == 0) {
			this.showNoresults();
		} else {
			adapterMovimentos.setMovimentos(mListaMovimentos);
			showLista();
		}

		// Clearing loading here is what first lets the scroll listener trigger loads.
		this.endLoading();
		loading = false;

		if (mListener != null) {
			mListener.onMovimentosCartaoCaixaBreakListChanged(mListaMovimentos, 0);
		}
	}

	/**
	 * Restore path used by loadState; unlike the public version it does not set the currency
	 * header, clear loading or notify the listener.
	 */
	private void setListaMovimentos(List<MovimentoCartao> listaMovimentos,
			List<String> pageKey, boolean isLastPage) {

		pageKeys = new Hashtable<Integer, List<String>>();

		if(listaMovimentos != null)
			pageKeys.put(listaMovimentos.size(), pageKey);

		mListaMovimentos = listaMovimentos;
		this.isLastPage = isLastPage;
		
		if (listaMovimentos == null || listaMovimentos.size() == 0) {
			this.showNoresults();
		} else {
            adapterMovimentos.setMovimentos(mListaMovimentos);
			showLista();
		}

		this.endLoading();
	}


	/**
	 * Appends one response's movements to the current list and records its keys under the new
	 * total count; with 0 existing and 12 new the key is 12.
	 */
	private void updateListaMovimentos(List<MovimentoCartao> listaMovimentos,
			List<String> pageKey, boolean isLastPage) {

		// The key must be computed before addAll, since it adds the new batch's size to the old
		// list size.
		pageKeys.put(mListaMovimentos.size() + listaMovimentos.size(), pageKey);
		mListaMovimentos.addAll(listaMovimentos);
		this.isLastPage = isLastPage;
		
		// Checks only the new batch, so an empty response shows the placeholder even if older
		// items exist.
		if (listaMovimentos == null || listaMovimentos.size() == 0) {
			this.showNoresults();
		} else {
            adapterMovimentos.setMovimentos(mListaMovimentos);
            // setMovimentos receives the same list instance that was just changed, so the adapter
            // is also told to redraw.
            adapterMovimentos.notifyDataSetChanged();
			showLista();
		}

		this.endLoading();
	}

	/**
	 * Shows the list of transactions and its header
	 */
	private void showLista() {
		LayoutUtils.setAlpha(listViewMovimentos, 1);
		LayoutUtils.setAlpha(headerlista, 1);
		this.hideNoresults();
	}

	/**
	 * Hides the no results message
	 */
	private void hideNoresults() {
		LayoutUtils.setAlpha(noResults, 0);
	}

	/**
	 * Shows the no results message
	 */
	private void showNoresults() {
		// Empties the adapter but keeps the header visible above the message.
		this.adapterMovimentos.setMovimentos(null);
		LayoutUtils.setAlpha(headerlista, 1);
		LayoutUtils.setAlpha(noResults, 1);
	}

	@Override
	public ViewState saveState() {
		// Stores the current list, page table, last-page flag and filter so loadState can rebuild
		// the widget later.
		PrivCartoesCaixaBreakMovimentosViewState privCartoesCaixaBreakMovimentosViewState = new PrivCartoesCaixaBreakMovimentosViewState();
		privCartoesCaixaBreakMovimentosViewState.setListaMovimentos(this.mListaMovimentos);
		privCartoesCaixaBreakMovimentosViewState.setPageKeys(this.pageKeys);
		privCartoesCaixaBreakMovimentosViewState.setLastPage(this.isLastPage);
		privCartoesCaixaBreakMovimentosViewState.setmFiltroMovimentosCartaoPrePago(this.mFiltro);

		return privCartoesCaixaBreakMovimentosViewState;
	}

	@Override
	public void loadState(ViewState viewState) {
		PrivCartoesCaixaBreakMovimentosViewState privCartoesCaixaBreakMovimentosViewState = (PrivCartoesCaixaBreakMovimentosViewState) viewState;

		// pageKeys must be restored before getLastPageKey runs below, since that method reads it.
		this.pageKeys = privCartoesCaixaBreakMovimentosViewState.getPageKeys();
		this.isLastPage = privCartoesCaixaBreakMovimentosViewState.isLastPage();
		this.mFiltro = privCartoesCaixaBreakMovimentosViewState.getmFiltroMovimentosCartaoPrePago();

		// Passes the keys of the last page reached, so the rebuilt table holds one entry keyed by
		// the restored list's size.
		this.setListaMovimentos( privCartoesCaixaBreakMovimentosViewState.getListaMovimentos(),
				this.getLastPageKey(), this.isLastPage);
	}


	/**
	 * Called with the new list and an amount; this class passes 0 as the amount.
	 */
	public interface MovimentosCartaoCaixaBreakListChangedListener {
		public void onMovimentosCartaoCaixaBreakListChanged(List<MovimentoCartao> movimentos, long amount);
	}


	PrivCartoes.OnMovimentosdCartaoFiltroChangedListener mOnMovimentosdCartaoFiltroChanged;

}
