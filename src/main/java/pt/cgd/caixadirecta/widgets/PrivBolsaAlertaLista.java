/*
 * Shows a list of stock alerts, with the list sized to be as tall as all its rows. The caller
 * builds it with the root view and the PrivBolsaAlertaListar host, then passes data to setLista.
 * setLista either shows the empty message or fills the adapter and calls showLista. showLista sets
 * the list height from getItemHeightofListView, which measures every row the adapter builds.
 */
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
import pt.cgd.caixadirecta.adapters.BolsaAlertaListaAdapter;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Alerta;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.views.PrivBolsaAlertaListar;
import pt.cgd.caixadirecta.viewstate.ViewState;

/**
 * This widget is used to show the stock alerts list
 */
public class PrivBolsaAlertaLista extends PrivSliderWidget {

    // Number of rows for smartphone
    public static int numRowsSmartphone = 5;
    private Context context;

    private BolsaAlertaListaAdapter adapter;
    private List<Alerta> lista;
    private PrivBolsaAlertaListar mView;
    private View parent;
    private View thisView;

    private Hashtable<Integer, List<String>> pageKeys;
    private ListView listView;
    private boolean mIsEspecie;
    private ViewGroup mRootView;

    /**
     * Class constructor
     *
     * @param context
     */
    public PrivBolsaAlertaLista(Context context, View parent, ViewGroup rootView, PrivBolsaAlertaListar thisView) {
        // Fields are assigned before init so the adapter created in initialize receives rootView
        // and the host view; the other constructors leave both null when the adapter is built.
        this.context = context;
        this.parent = parent;
        this.mRootView = rootView;
        this.mView = thisView;
        init();
    }

    /**
     * Construct
     *
     * @param context
     * @param attrs
     */
    public PrivBolsaAlertaLista(Context context, AttributeSet attrs) {
        this.context = context;
        init();
    }

    /**
     * Construct
     *
     * @param context
     */
    public PrivBolsaAlertaLista(Context context) {
        this.context = context;
        init();
    }

    /**
     * Initialization of widget
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        thisView = inflater.inflate(R.layout.widget_priv_bolsa_alerta_lista, null, false);

        initialize();
    }

    /**
     * Setting alerts list
     *
     * @param lstAlerta alerts list
     * @param isEspecie
     */
    public void setLista(List<Alerta> lstAlerta, boolean isEspecie) {
        lista = lstAlerta;
        mIsEspecie = isEspecie;
        if (lista == null || lista.size() == 0) {
            showNoresults();
        } else {

            // The data is replaced and the adapter reattached on each call, and showLista then
            // recomputes the height for the new rows.
            adapter.setTransactions(lista, mRootView, mView);
            listView.setAdapter(adapter);

            showLista();
        }
    }


    /**
     * Initialization
     */
    private void initialize() {

        adapter = new BolsaAlertaListaAdapter(context, mRootView, mView);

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

        // The empty message and header are made visible and the list is hidden. showLista hides
        // the empty message again.
        thisView.findViewById(R.id.list_notransactions).setVisibility(View.VISIBLE);
        thisView.findViewById(R.id.list).setVisibility(View.GONE);
        thisView.findViewById(R.id.list_header).setVisibility(View.VISIBLE);
    }

    /**
     * Shows the list, sized to fit all its items
     */
    public void showLista() {

        thisView.findViewById(R.id.list_notransactions).setVisibility(View.GONE);
        thisView.findViewById(R.id.list).setVisibility(View.VISIBLE);
        thisView.findViewById(R.id.list_header).setVisibility(View.VISIBLE);
        // A fixed height equal to the summed row heights, computed from the adapter's contents at
        // the time of this call.
        thisView.findViewById(R.id.list).getLayoutParams().height = getItemHeightofListView();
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
     * No state is kept: saveState returns null and loadState ignores its argument.
     */
    @Override
    public void loadState(ViewState viewState) {
        // CACHE
    }

    public int getItemHeightofListView() {

        int listviewElementsHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh without a recycled view and measured with measure(0, 0),
            // which is unspecified in both directions, so it reports its natural height.
            View childView = adapter.getView(i, null, listView);
            childView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            childView.measure(0, 0);
            listviewElementsHeight += childView.getMeasuredHeight();
        }

        // Adds one divider per row, e.g. 3 rows of 60px with 1px dividers give 180 + 3 = 183; with
        // no rows the result is 0.
        int totalHeight = listviewElementsHeight + (listView.getDividerHeight() * (adapter.getCount()));

        return totalHeight;
    }

}
