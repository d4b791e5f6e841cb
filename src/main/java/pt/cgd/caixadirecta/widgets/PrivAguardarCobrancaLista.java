/*
 * Shows a list of items awaiting collection, fetched from the server by key. The caller sets the
 * key with setChave, then pesquisaPendentes runs a ContasViewModel task whose callback hands the
 * result to setListaPendentes, which fills the adapter and switches between the list and the
 * empty-message state. Parts are shown and hidden by alpha through LayoutUtils rather than by View
 * visibility. pageKeys maps a running item count to the key list of the page that ends there, and
 * getPageKey reads it back.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.AguardarCobrancaListaAdapter;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ConsultaDetalhePendentesCobrancaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalhePendenteCobranca;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.ContasViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.ViewState;

/**
 * This widget is used to show the list of items pending collection.
 */
public class PrivAguardarCobrancaLista extends PrivSliderWidget {

    /**
     * Context
     */
    private Context context;

    /**
     * Search key sent with the request; setChave must run before pesquisaPendentes, which passes
     * it on as is.
     */
    private String mChave;
    private String mMoeda;
    private List<DetalhePendenteCobranca> mListaPendentes;

    private AguardarCobrancaListaAdapter adapterPendentes;

    private CGDTextView headerMontante;

    private View progress;
    private View noResults;
    private View headerlista;

    private ListView listViewPendentes;

    private View parent;
    private View thisView;

    private int visibleThreshold=5;
    /**
     * loading starts true, is set true again by pesquisaPendentes and becomes false only after a
     * response that handleResponse accepts; an error leaves it true.
     */
    private boolean isLastPage=false, loading=true;

    /**
     * Keys are running totals of loaded items and values the key list of the page ending at that
     * total, e.g. 20 items then 15 more give entries 20 and 35.
     */
    private Hashtable<Integer,List<String>> pageKeys;

    /**
     * Class constructor
     * @param context
     */
    public PrivAguardarCobrancaLista(Context context, View parent) {
        this.context = context;
        this.parent=parent;
        init();
    }

    /**
     * Initialization of widget
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        thisView = inflater.inflate(R.layout.widget_priv_aguardarcobranca_lista, null, false);

        progress = thisView.findViewById(R.id.list_progress);
        noResults = thisView.findViewById(R.id.list_notransactions);
        headerlista = thisView.findViewById(R.id.list_header);
        headerMontante = (CGDTextView) thisView.findViewById(R.id.header_montante);

        adapterPendentes = new AguardarCobrancaListaAdapter(context);
        listViewPendentes = (ListView) thisView.findViewById(R.id.list);

        // setting invisible
        LayoutUtils.setAlpha(headerlista, 0.0f);
        LayoutUtils.setAlpha(noResults, 0.0f);

        listViewPendentes.setAdapter(adapterPendentes);
        listViewPendentes.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
                // DOES NOTHING
            }
        });

        // FOCUS_AFTER_DESCENDANTS lets row contents take focus first, and the list itself is made
        // unfocusable in both touch and non-touch modes.
        listViewPendentes.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        listViewPendentes.setFocusable(false);
        listViewPendentes.setFocusableInTouchMode(false);
    }

    /**
     * Requests the pending items list from the server
     */
    public void pesquisaPendentes(){

        loading=true;

        // The task is registered under PendentesCobrancaListaTask, and the callback removes that
        // same entry before it looks at the result.
        ViewTaskManager.launchTask(ContasViewModel.getPendentesCobrancaLista(mChave, new ServerResponseListener() {

            @Override
            public void taskDone(GenericServerResponse result) {

                // Removing task
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.PendentesCobrancaListaTask);

                // checking task result
                Object resultOut= GeneralUtils.handleResponse(result, null, context);
                // A non-null value from handleResponse means success; this first response is
                // always treated as one whole page, with an empty key list and isLastPage true.
                if (resultOut!=null) {

                    ConsultaDetalhePendentesCobrancaOut outModel =(ConsultaDetalhePendentesCobrancaOut)result.getOutResult();
                    // With a null out model nothing is redrawn, but loading still turns false.
                    if (outModel!=null) setListaPendentes(outModel.getPendentesCobrancaList(), new ArrayList<String>(), true );

                    loading=false;
                } else {
                    // Server Error:
                    GeneralUtils.showErrorMessageBlocking(context, Literals.getLabel(context, "erro.generico"), null);
                }

                // removing loading visualization
                LayoutUtils.hideLoading(context);

            }
        }), ViewTaskManager.ViewTaskManagerEnum.PendentesCobrancaListaTask);
    }
    /**
     * Setting pending items list
     *
     * @param listaPendentes pending items list
     */
    public void setListaPendentes(List<DetalhePendenteCobranca> listaPendentes, List<String> pageKey, boolean isLastPage) {

        // Replaces the page map rather than extending it: e.g. 12 items give the single entry 12,
        // and a null list gives entry 0.
        this.pageKeys =new  Hashtable<Integer, List<String>>();
        this.pageKeys.put(listaPendentes != null ? listaPendentes.size() : 0,pageKey);

        this.mListaPendentes = listaPendentes;
        this.isLastPage = isLastPage;

        if (listaPendentes == null || listaPendentes.size() == 0) {
            showNoresults();
        } else {

            adapterPendentes.setTransactions(this.mListaPendentes);

            showLista();
        }

        endLoading();
    }

    private void updateListaPendentes(List<DetalhePendenteCobranca> listaPendentes, List<String> pageKey, boolean isLastPage) {

        // The key is the total after appending, e.g. 20 loaded plus 15 new gives 35, so
        // getPageKey(25) finds this page's key. setListaPendentes must have run first, since it
        // creates pageKeys and mListaPendentes.
        this.pageKeys.put(mListaPendentes.size() + listaPendentes.size() ,pageKey);

        this.mListaPendentes.addAll(listaPendentes);
        this.isLastPage = isLastPage;

        if (listaPendentes == null || listaPendentes.size() == 0) {
            showNoresults();
        } else {

            // The whole accumulated list is passed again and the adapter is notified so the added
            // rows appear.
            adapterPendentes.setTransactions(this.mListaPendentes);
            adapterPendentes.notifyDataSetChanged();

            showLista();
        }

        endLoading();
    }


    /**
     * Getting view
     *
     * @return view
     */
    @Override
    public View getView() {
        return thisView;
    }


    /**
     * Set the search key
     *
     * @param chave
     */
    public void setChave(String chave) {
        this.mChave = chave;
    }
    public void setMoeda(String moeda){
        this.mMoeda = moeda;
        // Replaces the literal MOEDA in the header's current text, e.g. "Montante MOEDA" with
        // "EUR" becomes "Montante EUR"; a later call finds no MOEDA and leaves the text unchanged.
        headerMontante.setText(headerMontante.getText().toString().replace("MOEDA", mMoeda));
    }

    private void showLista(){

        LayoutUtils.setAlpha(listViewPendentes, 1.0f);
        LayoutUtils.setAlpha(headerlista, 1.0f);
        hideNoresults();
    }
    /**
     * Toggling loading progress
     */
    public void startLoading() {
        LayoutUtils.setAlpha(progress, 1.0f);
        LayoutUtils.setAlpha(noResults, 0.0f);
    }

    public void endLoading() {

        LayoutUtils.setAlpha(progress, 0.0f);
    }

    /**
     * Toggling no results found
     */
    private void showNoresults() {
        // Clears the adapter's data and shows the header with the empty message; the list's own
        // alpha is left as it was.
        adapterPendentes.setTransactions(null);
        LayoutUtils.setAlpha(headerlista, 1.0f);
        LayoutUtils.setAlpha(noResults, 1.0f);
    }

    private void hideNoresults() {

        LayoutUtils.setAlpha(noResults, 0.0f);
    }

    /**********************************************************************************************
     * Widget state persistence/loading
     **********************************************************************************************/

    @Override
    public ViewState saveState() {
        // CACHE
        return null;
    }

    /**
     * Nothing is persisted: saveState returns null and this ignores the state it receives.
     */
    @Override
    public void loadState(ViewState viewState) {
        // CACHE
    }

    /**********************************************************************************************
     * Pagination
     **********************************************************************************************/

    private List<String> getPageKey(int transactionIndex){

        // Returns the key list of the first entry, in Hashtable enumeration order, whose count
        // exceeds transactionIndex, or null when none does; e.g. with only entry 20, indexes 0 to
        // 19 yield its list and 20 yields null.
        List<String> pageKey = null;
        Enumeration en= pageKeys.keys();

        Integer key;
        while (en.hasMoreElements()){
            key = (Integer)en.nextElement();
            if (key>transactionIndex){
                pageKey = pageKeys.get(key);
                break;
            }
        }
        return pageKey;
    }
}
