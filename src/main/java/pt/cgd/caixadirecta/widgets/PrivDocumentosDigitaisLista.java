/*
 * Shows a paged list of digital documents fetched from the server and loads further pages as the
 * user scrolls near the end. pesquisaDocumentosDigitais runs the first search with the request
 * given to setConsultaDocumentosDigitaisIn and replaces the list through
 * setListaDocumentosDigitais. The scroll listener then calls loadMorePages, which appends through
 * updatelistaDocumentosDigitais. After each successful response, the returned page key is written
 * back into the same request object, so the next call continues from there. The loading and
 * isLastPage flags, shared by the listener and both callbacks, gate scroll-triggered fetches. The
 * spinner, header and empty message are toggled by alpha rather than visibility.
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
import pt.cgd.caixadirecta.adapters.DocumentosDigitaisListaAdapter;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais.ConsultaDocumentosDigitaisIn;
import pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais.ConsultaDocumentosDigitaisOut;
import pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais.DocumentoDigital;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.DocumentosDigitaisViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivDocumentosDigitaisLista extends PrivSliderWidget
{
	private Context context;
	/**
	 * Maps the cumulative document count after each page to that page's key list; for example,
	 * pages of 10 and then 15 items give keys 10 and 25.
	 */
	private Hashtable<Integer, List<String>> pageKeys;
	private View thisView, progress, noResults, parent, headerlista;
	private ListView listViewDocumentosDigitais;
	private DocumentosDigitaisListaAdapter adapterDocumentosDigitais;
	private GregorianCalendar today;
	private ViewGroup parentForPopup;

	private List<DocumentoDigital> mListaDocumentosDigitais;

	private ConsultaDocumentosDigitaisIn mConsultaDocumentosDigitaisIn;
	
	private boolean isLastPage = false;
	/**
	 * How many unseen rows below the viewport trigger the next page.
	 */
	private int visibleThreshold = 5;
	/**
	 * Starts true, so no scroll fetch can happen until the first successful search clears it.
	 */
	private boolean loading = true;
	
	public PrivDocumentosDigitaisLista(final Context context, final View parent)
	{
		this.context = context;
		this.parent = parent;
		init();
	}

	private void init()
	{
		thisView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.widget_priv_documentos_digitais_lista, null, false);
		progress = thisView.findViewById(R.id.list_progress);
		noResults = thisView.findViewById(R.id.list_notransactions);
		headerlista = thisView.findViewById(R.id.list_header);
		adapterDocumentosDigitais = new DocumentosDigitaisListaAdapter(context);

		listViewDocumentosDigitais = (ListView)thisView.findViewById(R.id.list);
		// Session's current date truncated to midnight.
		today = new GregorianCalendar();
		today.setTime(SessionCache.getCurrentDate());
		today.set(GregorianCalendar.HOUR_OF_DAY, 0);
		today.set(GregorianCalendar.MINUTE, 0);
		today.set(GregorianCalendar.SECOND, 0);
		today.set(GregorianCalendar.MILLISECOND, 0);
		
		// Header and empty message start transparent until the first result decides which one to
		// show.
		LayoutUtils.setAlpha(headerlista, 0);
		LayoutUtils.setAlpha(noResults, 0);
		
		listViewDocumentosDigitais.setAdapter(adapterDocumentosDigitais);

		listViewDocumentosDigitais.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
			{
			};
		});
		
		listViewDocumentosDigitais.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
		    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		        // Fetches when the rows below the viewport are within visibleThreshold. For
		        // example, with total 20, visible 8 and first 7, 12 <= 12 triggers a fetch.
		        // Because loading is true while a request is out, repeated scroll callbacks launch
		        // nothing more.
		        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold) && !isLastPage) {
		            
		        	loadMorePages();
		        }
		    }

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {			
			}
		});
		
		// Child views inside rows get focus ahead of the list, which itself is not focusable.
		listViewDocumentosDigitais.setDescendantFocusability(ListView.FOCUS_AFTER_DESCENDANTS);
		listViewDocumentosDigitais.setFocusable(false);
		listViewDocumentosDigitais.setFocusableInTouchMode(false);
	}
	
	private void loadMorePages(){

		if(!isLastPage) {
			startLoading();
			// Set before launching, so scroll events fired during the request do not start another
			// one.
			loading = true;
			ViewTaskManager.launchTask(DocumentosDigitaisViewModel.getDocumentosDigitaisLista(mConsultaDocumentosDigitaisIn, new ServerResponseListener() {

				@Override
				public void taskDone(GenericServerResponse result) {
					// Deregisters the task under the same enum it was launched with, before the
					// result is handled.
					ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.DocumentosDigitaisListaTask);
					// handle response errors, if any
					final Object resultOut = GeneralUtils.handleResponse(result, null, context);
					// if no errors, continue further with the received data
					if(resultOut != null){

						final ConsultaDocumentosDigitaisOut outModel = (ConsultaDocumentosDigitaisOut) result.getOutResult();
						// Relies on setListaDocumentosDigitais having run, since pageKeys and
						// mListaDocumentosDigitais are created there.
						updatelistaDocumentosDigitais(outModel.getListaDocumentos(), outModel.getPageKeyString(), outModel.isLastPage());
						// The request object is shared with pesquisaDocumentosDigitais, so the
						// next fetch from either path uses this key.
						mConsultaDocumentosDigitaisIn.setPageKeyString(outModel.getPageKeyString().toArray(new String[outModel.getPageKeyString().size()]));

						// After a failed response loading stays true, so scrolling launches no
						// further fetch; endLoading still clears the spinner.
						loading = false; 
					} else {
						Log.d(getClass().getName(), "Method loadMorePages ---> else with empty body");
					}
					endLoading();				
				}
			}), ViewTaskManager.ViewTaskManagerEnum.DocumentosDigitaisListaTask);
		}else{
			// Reached only if isLastPage changed after the listener's own check.
			loading=false;
		}				
	}
	
	public void pesquisaDocumentosDigitais(){
		
		startLoading();
		loading = true;
		ViewTaskManager.launchTask(DocumentosDigitaisViewModel.getDocumentosDigitaisLista(mConsultaDocumentosDigitaisIn, new ServerResponseListener() {

			@Override
			public void taskDone(GenericServerResponse result) {
				ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.DocumentosDigitaisListaTask);
					// handle response errors, if any
				final Object resultOut = GeneralUtils.handleResponse(result, null, context);
					// if no errors, continue further with the received data
				if(resultOut != null){
					final ConsultaDocumentosDigitaisOut outModel = (ConsultaDocumentosDigitaisOut) result.getOutResult();
					
					// A null payload skips the list update but still clears loading.
					if(outModel != null){
						setListaDocumentosDigitais(outModel.getListaDocumentos(), outModel.getPageKeyString(), outModel.isLastPage());
						mConsultaDocumentosDigitaisIn.setPageKeyString(outModel.getPageKeyString().toArray(new String[outModel.getPageKeyString().size()]));
					}
					loading = false; 
				} else {
					// On failure a blocking generic error is shown and loading stays true, so no
					// scroll fetch follows.
					GeneralUtils.showErrorMessageBlocking(context, Literals.getLabel(context,"erro.generico"), null);
				}
				endLoading();
				// hide loading view
				LayoutUtils.hideLoading(context);
				}
			}), ViewTaskManager.ViewTaskManagerEnum.DocumentosDigitaisListaTask);		
	}
	
	/**
	 * Sets the list of digital documents.
	 * @param listaDocumentosDigitais list of digital documents.
	 */
	public void setListaDocumentosDigitais(final List<DocumentoDigital> listaDocumentosDigitais, final List<String> pageKey, final boolean isLastPage)
	{
		// Starts a fresh page map keyed by this page's size, with 0 for a null list.
		pageKeys = new Hashtable<Integer, List<String>>();
		pageKeys.put(listaDocumentosDigitais != null ? listaDocumentosDigitais.size() : 0, pageKey);
		// Stored by reference; later pages are appended into this same list object.
		mListaDocumentosDigitais = listaDocumentosDigitais;
		this.isLastPage = isLastPage;
		if(listaDocumentosDigitais != null && listaDocumentosDigitais.size() != 0)
		{
			adapterDocumentosDigitais.setTransactions(mListaDocumentosDigitais);
			showLista();
		}
		else
			showNoresults();
		endLoading();
	}
	
	private void updatelistaDocumentosDigitais(final List<DocumentoDigital> listaDocumentosDigitais, final List<String> pageKey, final boolean isLastPage)
	{
		// The key is the count after appending; for example, 10 existing plus 15 new gives 25.
		pageKeys.put(mListaDocumentosDigitais.size()+listaDocumentosDigitais.size(), pageKey);
		mListaDocumentosDigitais.addAll(listaDocumentosDigitais);

		this.isLastPage = isLastPage;
		// addAll only grows the list, so the empty branch runs only when both the old and new
		// lists were empty.
		if(mListaDocumentosDigitais.size() != 0)
		{
			adapterDocumentosDigitais.setTransactions(mListaDocumentosDigitais);
			adapterDocumentosDigitais.notifyDataSetChanged();
			showLista();
		}
		else
			showNoresults();
		endLoading();
	}

	@Override
	public View getView()
	{
		return thisView;
	}
	
	public void setConsultaDocumentosDigitaisIn(ConsultaDocumentosDigitaisIn in){
		mConsultaDocumentosDigitaisIn = in;
	}

	private void showLista()
	{
		LayoutUtils.setAlpha(listViewDocumentosDigitais, 1);
		LayoutUtils.setAlpha(headerlista, 1);
		hideNoresults();
	}

	public void startLoading(){
		LayoutUtils.setAlpha(progress, 1f);
		// The empty message is hidden while the spinner shows, so the two never overlap.
		LayoutUtils.setAlpha(noResults, 0f);
	}
	
	public void endLoading(){
			LayoutUtils.setAlpha(progress, 0f);
	}

	private void showNoresults(){
		// Clears the adapter's data; the header stays visible above the empty message.
		adapterDocumentosDigitais.setTransactions(null);
		LayoutUtils.setAlpha(headerlista, 1);
		LayoutUtils.setAlpha(noResults, 1);
	}

	private void hideNoresults()
	{
		LayoutUtils.setAlpha(noResults, 0);
	}

	@SuppressWarnings("unused")
	private List<String> getPageKey(int transactionIndex){
		// Returns the key list stored under the first enumerated cumulative count above
		// transactionIndex, or null if none.
		Integer key = null;
		Enumeration<Integer> enume = pageKeys.keys();
		while(enume.hasMoreElements()){
			key = enume.nextElement();
			if(key.intValue()>transactionIndex){
				return pageKeys.get(key);
			}
		}
		return null;
	}

	public void set(final ViewGroup parentForPopup){
		this.parentForPopup = parentForPopup;
	}
	
	@Override
	public ViewState saveState(){
		return null;
	}
	
	@Override
	public void loadState(final ViewState viewState) {

	}

}
