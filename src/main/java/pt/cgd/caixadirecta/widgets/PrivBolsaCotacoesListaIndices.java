package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.Hashtable;
import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.BolsaCotacoesListaIndicesAdapter;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaEspecieReutersIndice;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.utils.LayoutUtils;
import pt.cgd.caixadirecta.views.PrivBolsaCotacoesListar;
import pt.cgd.caixadirecta.viewstate.ViewState;

/**
 * This widget is used to show the stock index quotes list
 */
public class PrivBolsaCotacoesListaIndices extends PrivSliderWidget {

    /**
     * Context
     */
    private Context context;

    private BolsaCotacoesListaIndicesAdapter adapter;
    private List<AlertaEspecieReutersIndice> lista;
    private PrivBolsaCotacoesListar mView;
    private View parent;
    private View thisView;

    private Hashtable<Integer, List<String>> pageKeys;
    private ListView listView;
    private ViewGroup mRootView;

    /**
     * Class constructor
     *
     * @param context
     */
    public PrivBolsaCotacoesListaIndices(Context context, ViewGroup rootView, PrivBolsaCotacoesListar thisView) {
        // Context, rootView and the host view are stored before init, so the adapter receives them.
        this.context = context;
        this.mView = thisView;
        this.mRootView = rootView;
        init();
    }

    /**
     * Construct
     *
     * @param context
     * @param attrs
     */
    public PrivBolsaCotacoesListaIndices(Context context, AttributeSet attrs) {
        this.context = context;
        init();
    }

    /**
     * Construct
     *
     * @param context
     */
    public PrivBolsaCotacoesListaIndices(Context context) {
        this.context = context;
        init();
    }

    /**
     * Initialization of widget
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and not attached. Hosts place the view returned by getView.
        thisView = inflater.inflate(R.layout.widget_priv_bolsa_cotacoes_lista_indices, null, false);

        initialize();
    }

    /**
     * Setting indices list
     *
     * @param lstOrdem indices list
     */
    public void setLista(List<AlertaEspecieReutersIndice> lstOrdem) {
        lista = lstOrdem;

        // A null or empty list only shows the empty message. The adapter keeps any rows it already
        // had.
        if (lista == null || lista.size() == 0) {
            showNoresults();
        } else {
            // Data is set before the adapter is attached. showLista then measures those rows for
            // the list height.
            adapter.setTransactions(lista, mRootView, mView);
            listView.setAdapter(adapter);

            showLista();
        }
    }


    /**
     * Initialization
     */
    private void initialize() {

        adapter = new BolsaCotacoesListaIndicesAdapter(context, mRootView, mView);

        listView = (ListView) thisView.findViewById(R.id.list);
        listView.setFocusable(false);
        listView.setFocusableInTouchMode(false);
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
     * Toggling no results found
     */
    private void showNoresults() {

        // The empty message and header become visible and the list is hidden. showLista hides
        // the empty message again.
        thisView.findViewById(R.id.list_notransactions).setVisibility(View.VISIBLE);
        thisView.findViewById(R.id.list).setVisibility(View.GONE);
        thisView.findViewById(R.id.list_header).setVisibility(View.VISIBLE);
    }

    /**
     * Shows the list, fitted to the window width minus side margins and sized to fit all its items
     */
    public void showLista() {

        // The side margin comes from a different dimension on tablets than on phones.
        float marginScreen = context.getResources().getDimension(
                LayoutUtils.isTablet(context) ? R.dimen.transf_side_padding : R.dimen.privhome_left_padding);

        thisView.findViewById(R.id.list_notransactions).setVisibility(View.GONE);

        thisView.findViewById(R.id.list).setVisibility(View.VISIBLE);
        thisView.findViewById(R.id.list_header).setVisibility(View.VISIBLE);
        // The margin is subtracted twice, once for each side, and the result is truncated to int.
        // For example, a 1080px window with a 48px margin gives 984px. Width is set before height,
        // and both apply on the next layout pass.
        thisView.findViewById(R.id.list).getLayoutParams().width = (int) (LayoutUtils.getWindowWidth(context) - marginScreen * 2.0f);
        thisView.findViewById(R.id.list).getLayoutParams().height = getItemHeightofListView();

    }

    /**
     * Each row is measured with UNSPECIFIED specs and the heights are summed, plus one divider per
     * row. For example, 5 rows of 40px with a 2px divider give 210px. Each row comes from getView
     * with no recycled view.
     */
    public int getItemHeightofListView() {

        int listviewElementsHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View childView = adapter.getView(i, null, listView);
            childView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            childView.measure(0, 0);
            listviewElementsHeight += childView.getMeasuredHeight();
        }

        int totalHeight = listviewElementsHeight + (listView.getDividerHeight() * (adapter.getCount()));

        return totalHeight;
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
     * No state is kept: saveState returns null and this ignores its argument.
     */
    @Override
    public void loadState(ViewState viewState) {
        // CACHE
    }
}
