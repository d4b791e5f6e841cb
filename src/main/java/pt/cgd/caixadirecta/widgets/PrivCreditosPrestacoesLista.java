/*
 * Shows a loan's instalments in a paged list. pesquisaPrestacoes fetches the first page and
 * replaces the contents, and scrolling near the end calls loadMorePages, which appends the next
 * page. setListaPrestacoesCreditoIn must be called first, because both requests send that input
 * object, and each response writes the returned page key and last-page flag back into it so the
 * next request continues from there. Each page key is stored under the item count reached after
 * that page, so tapping an item opens a detail popup with the key of the page it came from. The
 * loading flag stops scroll events from starting a request while one is pending.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.CreditosPrestacoesListaAdapter;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Credito.ListaPrestacoesCreditoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Credito.ListaPrestacoesCreditoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Credito.Prestacao;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.CreditosViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.popups.PrestacaoDetalhePopup;
import pt.cgd.caixadirecta.ui.PopupView;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivCreditosPrestacoesLista extends PrivSliderWidget{

	private Context context;
	private View parent;
	private View thisView;
	private CreditosPrestacoesListaAdapter adapterPrestacoes;
	private ListView listViewPrestacoes;
	private View progress, noResults, headerlista;
	private ViewGroup parentForPopup;
	/**
	 * Maps the cumulative item count after each page to that page's key; for example, pages of 20
	 * and 15 items give keys 20 and 35.
	 */
	private Hashtable<Integer, List<String>> pageKeys;
	private boolean mShowingPopup;
	private ListaPrestacoesCreditoIn mListaPrestacoesCreditoIn;
	private Prestacao mDetalhePrestacao;
	private List<Prestacao> mListaPrestacoes;
	/**
	 * Number of items left below the visible ones at which the next page is requested.
	 */
	private int visibleThreshold = 5;
	private boolean isLastPage = false;
	private GregorianCalendar today;
	/**
	 * Starts true so that scrolling cannot load pages before the first search has completed
	 * successfully.
	 */
	private boolean loading = true;
	
	public PrivCreditosPrestacoesLista(Context context, View parent) {
		super();
		this.context = context;
		this.parent = parent;
		init();
	}
	
	private void init() 
	{
		thisView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
				).inflate(R.layout.widget_priv_creditos_prestacoes_lista, null, false);
		progress = thisView.findViewById(R.id.list_progress);
		noResults  = thisView.findViewById(R.id.list_notransactions);
		headerlista = thisView.findViewById(R.id.list_header);
		thisView.findViewById(R.id.operations_main_title).setVisibility(
				(LayoutUtils.isTablet(context)? View.VISIBLE: View.GONE));
		adapterPrestacoes = new CreditosPrestacoesListaAdapter(context);		
		listViewPrestacoes = (ListView) thisView.findViewById(R.id.list);
		listViewPrestacoes.setAdapter(adapterPrestacoes);
		listViewPrestacoes.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parentView, View view, int position, long id)
			{
				mShowingPopup = true;
				mDetalhePrestacao = mListaPrestacoes.get(position);
				showDetalhe(mListaPrestacoes.get(position), position);
			}		
		});
		
		listViewPrestacoes.setOnScrollListener(new AbsListView.OnScrollListener() {			
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Loads when the items not visible fall to the first visible index plus the
				// threshold. With 20 items, 8 visible and the first at 7, 20-8=12 is at most
				// 7+5=12, so the next page is requested.
				if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold) && !isLastPage) {
					loadMorePages();
				}
			}
		});
		// Blocking descendant focus stops row children from taking focus, so taps reach the item
		// click listener.
		listViewPrestacoes.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		listViewPrestacoes.setFocusable(false);
		listViewPrestacoes.setFocusableInTouchMode(false);
	}
	
	public void loadMorePages() 
	{
		// Once the last page has arrived, no request is made and loading is cleared instead.
		if (!isLastPage) {
			startLoading();
			loading = true;
	
				ViewTaskManager.launchTask(CreditosViewModel.getListaPrestacaoesCreditoTask(mListaPrestacoesCreditoIn, new ServerResponseListener() {
					
					@Override
					public void taskDone(GenericServerResponse result) {
						ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.PrestacaoCreditoTask);
						// A null result from handleResponse means the response was not usable;
						// then nothing is appended and loading stays true, so scrolling starts no
						// further request.
						Object resultOut = GeneralUtils.handleResponse(result, null, context);
						
						if(resultOut != null){
							ListaPrestacoesCreditoOut outModel = (ListaPrestacoesCreditoOut) result.getOutResult();
							updatelistaPrestacoes(outModel.getListaPrestacoes(), outModel.getPageKey(), outModel.isLastPage());
							// Storing the returned key and last-page flag on the input makes the
							// next request continue after this page.
							mListaPrestacoesCreditoIn.setPageKeyCreditos(outModel.getPageKey());
							mListaPrestacoesCreditoIn.setLastPageCreditos(outModel.isLastPage());
							
							loading = false;
	
						}else{
							Log.d(this.getClass().getName(), "Method loadMorePages ---> else with empty body");
						}
						
						PrivCreditosPrestacoesLista.this.endLoading();
					}
				}), ViewTaskManager.ViewTaskManagerEnum.PrestacaoCreditoTask);
		}
		else {
			loading = false;
		}
	}

	public void pesquisaPrestacoes() {
		
		startLoading();
		loading = true;
			
			ViewTaskManager.launchTask(CreditosViewModel.getListaPrestacaoesCreditoTask(mListaPrestacoesCreditoIn, new ServerResponseListener() {

				@Override
				public void taskDone(GenericServerResponse result) {
					ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.PrestacaoCreditoTask);
					Object resultOut = GeneralUtils.handleResponse(result, null, context);
					
					if(resultOut != null){
						ListaPrestacoesCreditoOut outModel = (ListaPrestacoesCreditoOut) result.getOutResult();
						if(outModel != null){
							setListaPrestacoes(outModel.getListaPrestacoes(), outModel.getPageKey(), outModel.isLastPage());
							mListaPrestacoesCreditoIn.setPageKeyCreditos(outModel.getPageKey());
							mListaPrestacoesCreditoIn.setLastPageCreditos(outModel.isLastPage());
						}
						loading = false;
					}
					else{
						//If result is null, it means we got an error. Therefore we call this method to know which error it was.
						GeneralUtils.handleResponse(result, context);
					}
					PrivCreditosPrestacoesLista.this.endLoading();
							}
			}), ViewTaskManager.ViewTaskManagerEnum.PrestacaoCreditoTask);	
	
	}
	
	/**
	 * Replaces the list and restarts the page-key table with a single entry for this page. A null
	 * list is recorded under key 0 and, like an empty list, shows the no-results state. This must
	 * run before updatelistaPrestacoes, which relies on the table and list created here.
	 */
	public void setListaPrestacoes(List<Prestacao> listaPrestacoes, List<String> pageKey,boolean isLastPage)
	{
		pageKeys = new Hashtable<Integer, List<String>>();
		pageKeys.put(listaPrestacoes == null ? 0 : listaPrestacoes.size(), pageKey);
		mListaPrestacoes = listaPrestacoes;
		this.isLastPage = isLastPage;
			
		if(listaPrestacoes== null || listaPrestacoes.size() == 0)
			showNoresults();
		else {
			adapterPrestacoes.setTransactions(mListaPrestacoes);		
			showLista();
		}
		endLoading();
	}
	
	private void updatelistaPrestacoes(List<Prestacao> listaPrestacoes, List<String> pageKey,boolean isLastPage){
		
		// The key is computed before addAll, so it equals the item count after this page is
		// appended; 20 existing plus 15 new stores the key under 35.
		pageKeys.put(mListaPrestacoes.size() + listaPrestacoes.size(), pageKey);
		mListaPrestacoes.addAll(listaPrestacoes);
		this.isLastPage = isLastPage;
		
		
		if( mListaPrestacoes == null || mListaPrestacoes.size() == 0)
			showNoresults();
		else {
			adapterPrestacoes.setTransactions(mListaPrestacoes);
			adapterPrestacoes.notifyDataSetChanged();
			showLista();
		}
		endLoading();
	}
	
	@Override
	public View getView() { return thisView; }

	@Override
	public ViewState saveState() {
		return null;
	}

	@Override
	public void loadState(ViewState viewState) {
		
	}
	
	public void setListaPrestacoesCreditoIn(ListaPrestacoesCreditoIn in)
	{
		mListaPrestacoesCreditoIn = in;
	}

	private void showLista() 
	{
		LayoutUtils.setAlpha(listViewPrestacoes,  1.0f);
		LayoutUtils.setAlpha(headerlista, 1.0f);
		hideNoresults();
	}
	
	/**
	 * The list position is passed as the index for getPageKey, so the popup receives the key of
	 * the page holding this item; closing the popup clears the stored detail.
	 */
	private void showDetalhe(Prestacao listaPrestacoes, int pageKeyindex)
	{
		mShowingPopup = true;
		mDetalhePrestacao = listaPrestacoes;
		PrestacaoDetalhePopup detalhePopup = new PrestacaoDetalhePopup(context);
		detalhePopup.setDetalhe((ViewGroup)parent, mDetalhePrestacao, getPageKey(pageKeyindex));
		detalhePopup.setPopupListener(new PopupView.PopupListener() {
			
			@Override
			public void onClose() {
				mShowingPopup = false;
				mDetalhePrestacao = null;				
			}
		});
		detalhePopup.show();
	}
	
	/**
	 * Visibility is driven by alpha: this shows the progress view and hides the no-results view,
	 * and endLoading only hides progress again.
	 */
	public void startLoading() 
	{
		LayoutUtils.setAlpha(progress, 1.0f);
		LayoutUtils.setAlpha(noResults, 0.0f);
	}

	public void endLoading() {
			LayoutUtils.setAlpha(progress, 0.0f);
	}

	private void showNoresults() 
	{
		adapterPrestacoes.setTransactions(null);
		LayoutUtils.setAlpha(headerlista,  1.0f);
		LayoutUtils.setAlpha(noResults, 1.0f);
	}

	private void hideNoresults() {
		LayoutUtils.setAlpha(noResults,  0.0f);
	}
	
	/**
	 * Returns the key stored under the smallest count above transactionIndex, which is the page
	 * containing that zero-based index; with keys 20 and 35, index 19 gives the first page and
	 * index 25 the second. Returns null when no stored count is above the index.
	 */
	private List<String> getPageKey(int transactionIndex) 
	{
		List<String> list = null;
		Integer bestKey = null;
		
		Enumeration<Integer> enume = this.pageKeys.keys();

		// the page holding the transaction is the one with the smallest end index above it
		while(enume.hasMoreElements())
		{
			Integer key = enume.nextElement();
			if(key.intValue() > transactionIndex && (bestKey == null || key.intValue() < bestKey.intValue()))
			{
				bestKey = key;
				list = pageKeys.get(key);
			}
		}
		return list;
	}
	
	public void set(ViewGroup parentForPopup) {

		this.parentForPopup = parentForPopup;		
	}
}
