/*
 * Lists DetalheCativo entries for the account key given to setChave. pesquisaCativos runs one
 * server request under the CativosListaTask slot and passes the result to setListaCativos.
 * setListaCativos fills the adapter and shows or hides the header, list, empty-state and progress
 * views by changing their alpha, not their visibility. pageKeys records the running item count at
 * which each loaded page ends, so getPageKey can map a row index back to its page.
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
import pt.cgd.caixadirecta.adapters.CativosListaAdapter;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ConsultaDetalheCativoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheCativo;
import pt.cgd.caixadirecta.logic.TaskManagers.ViewTaskManager;
import pt.cgd.caixadirecta.logic.ViewModel.ContasViewModel;
import pt.cgd.caixadirecta.logic.ViewModel.ServerResponseListener;
import pt.cgd.caixadirecta.ui.CGDTextView;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.utils.Literals;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivCativosLista extends PrivSliderWidget {

    private View thisView;
    private Context context;
    private View progress, noResults, headerlista;
    private CGDTextView headerMontante;

    private CativosListaAdapter adapterCativos;
    private ListView listViewCativos;
    private View parent;
    /**
     * Keyed by the cumulative item count at the end of each page; each value is that page's key
     * list.
     */
    private Hashtable<Integer, List<String>> pageKeys;
    private int visibleThreshold = 5;
    private boolean isLastPage = false;
    private boolean loading = true;

    private String mChave;
    private String mMoeda;
    private List<DetalheCativo> mListaCativos;

    public PrivCativosLista(Context contex, View view) {
        context = contex;
        parent = view;
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        thisView = layoutInflater.inflate(R.layout.widget_priv_cativos_lista, null, false);
        progress = thisView.findViewById(R.id.list_progress);
        noResults = thisView.findViewById(R.id.list_notransactions);
        headerlista = thisView.findViewById(R.id.list_header);
        headerMontante = (CGDTextView) thisView.findViewById(R.id.header_montante);

        adapterCativos = new CativosListaAdapter(context);
        listViewCativos = (ListView) thisView.findViewById(R.id.list);
        // The header and empty-state views start transparent and are revealed by showLista or
        // showNoresults.
        LayoutUtils.setAlpha(headerlista, 0);
        LayoutUtils.setAlpha(noResults, 0);

        listViewCativos.setAdapter(adapterCativos);
        listViewCativos.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
            }
        });

        // Row views are offered focus before the list, which is also made non-focusable itself.
        listViewCativos.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        listViewCativos.setFocusable(false);
        listViewCativos.setFocusableInTouchMode(false);

    }

    /**
     * Sends the key from setChave, so that must be called first. On completion the task slot is
     * removed and the loading overlay is hidden, whether the call succeeded or failed; a failure
     * also shows the generic error message.
     */
    public void pesquisaCativos() {
        loading = true;
        ViewTaskManager.launchTask(ContasViewModel.getCativosLista(mChave, new ServerResponseListener() {
            @Override
            public void taskDone(GenericServerResponse response) {
                ViewTaskManager.removeTask(ViewTaskManager.ViewTaskManagerEnum.CativosListaTask);

                Object resultOut = GeneralUtils.handleResponse(response, null, context);
                if (resultOut != null) {
                    // The result is read from response.getOutResult(), not from resultOut.
                    ConsultaDetalheCativoOut result = ((ConsultaDetalheCativoOut) response.getOutResult());

                    if (result != null) {
                        // The whole response is treated as one final page, with an empty page key
                        // and isLastPage set to true.
                        setListaCativos(result.getCativosList(), new ArrayList<String>(), true);
                    }

                    // loading is reset only on this success path; after a failed response it stays
                    // true.
                    loading = false;

                } else {
                    GeneralUtils.showErrorMessageBlocking(context, Literals.getLabel(context, "erro.generico"), null);
                }

                LayoutUtils.hideLoading(context);
            }
        }), ViewTaskManager.ViewTaskManagerEnum.CativosListaTask);
    }

    /**
     * Starts a fresh page map with one entry keyed by the list's size; for example, 12 rows give
     * key 12. An empty list clears the adapter and shows the empty-state message in place of rows.
     * The progress indicator is hidden in both cases.
     */
    public void setListaCativos(List<DetalheCativo> listaCativos, List<String> pageKey, boolean isLastPage) {

        pageKeys = new Hashtable<Integer, List<String>>();
        pageKeys.put(listaCativos.size(), pageKey);

        mListaCativos = listaCativos;
        this.isLastPage = isLastPage;

        if (listaCativos == null || listaCativos.size() == 0) {
            showNoresults();
        } else {
            adapterCativos.setTransactions(mListaCativos);
            showLista();
        }

        endLoading();
    }

    /**
     * Appends another page to the current list. The new entry's key is the total after appending:
     * 12 rows already loaded plus 8 new ones gives key 20. setListaCativos must have run before,
     * because this reuses pageKeys and mListaCativos.
     */
    private void updateListaCativos(List<DetalheCativo> listaCativos, List<String> pageKey, boolean isLastPage) {

        pageKeys.put(mListaCativos.size() + listaCativos.size(), pageKey);

        mListaCativos.addAll(listaCativos);
        this.isLastPage = isLastPage;

        if (listaCativos == null || listaCativos.size() == 0) {
            showNoresults();
        } else {
            adapterCativos.setTransactions(mListaCativos);
            // The adapter is given the grown list and then told to redraw.
            adapterCativos.notifyDataSetChanged();
            showLista();
        }

        endLoading();
    }

    @Override
    public View getView() {
        return thisView;
    }

    @Override
    public ViewState saveState() {
        return null;
    }

    @Override
    public void loadState(ViewState viewState) {
    }

    public void setChave(String mChave) {
        this.mChave = mChave;
    }

    public void setMoeda(String mMoeda) {
        this.mMoeda = mMoeda;

        // Replaces the literal MOEDA placeholder in the header's current text, so a header
        // "Montante (MOEDA)" set with EUR becomes "Montante (EUR)". After the replacement, later
        // calls find no placeholder and leave the text unchanged.
        headerMontante.setText(headerMontante.getText().toString().replace("MOEDA", this.mMoeda));
    }

    private void showLista() {
        LayoutUtils.setAlpha(listViewCativos, 1);
        LayoutUtils.setAlpha(headerlista, 1);

        hideNoresults();
    }

    public void startLoading() {
        LayoutUtils.setAlpha(progress, 1);
        LayoutUtils.setAlpha(noResults, 0);
    }

    public void endLoading() {
        LayoutUtils.setAlpha(progress, 0);
    }

    /**
     * The header stays visible above the message even when there are no rows.
     */
    private void showNoresults() {
        adapterCativos.setTransactions(null);

        LayoutUtils.setAlpha(headerlista, 1);
        LayoutUtils.setAlpha(noResults, 1);
    }

    private void hideNoresults() {
        LayoutUtils.setAlpha(noResults, 0);
    }

    // Returns the page key of the first page whose end index lies beyond the given transaction
    private List<String> getPageKey(int transactionIndex) {

        // With entries for 12 and 20, index 15 matches only 20 and returns that page's key; any
        // index of 20 or more matches nothing and yields null.
        Enumeration<Integer> enume = pageKeys.keys();

        while (enume.hasMoreElements()) {
            Integer value = enume.nextElement();
            if (value > transactionIndex) {
                return pageKeys.get(value);
            }
        }

        return null;
    }
}
