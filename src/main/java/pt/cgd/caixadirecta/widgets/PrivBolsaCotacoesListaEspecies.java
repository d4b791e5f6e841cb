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
import pt.cgd.caixadirecta.adapters.BolsaCotacoesListaEspeciesAdapter;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Especie;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.views.PrivBolsaCotacoesListar;
import pt.cgd.caixadirecta.viewstate.ViewState;

/**
 * This widget is used to show the stock quotes list by species
 */
public class PrivBolsaCotacoesListaEspecies extends PrivSliderWidget {

    /**
     * Context
     */
    private Context context;

    private BolsaCotacoesListaEspeciesAdapter adapter;
    private List<Especie> lista;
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
    public PrivBolsaCotacoesListaEspecies(Context context, ViewGroup rootView, PrivBolsaCotacoesListar thisView) {
        // Context, rootView and the host view are stored before init, so the adapter is built
        // with them.
        this.context = context;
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
    public PrivBolsaCotacoesListaEspecies(Context context, AttributeSet attrs) {
        this.context = context;
        init();
    }

    /**
     * Construct
     *
     * @param context
     */
    public PrivBolsaCotacoesListaEspecies(Context context) {
        this.context = context;
        init();
    }

    /**
     * Initialization of widget
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and not attached. Hosts take the view returned by getView.
        thisView = inflater.inflate(R.layout.widget_priv_bolsa_cotacoes_lista_especies, null, false);

        initialize();
    }

    /**
     * Setting species list
     *
     * @param lstOrdem species list
     */
    public void setLista(List<Especie> lstOrdem) {
        lista = lstOrdem;

        // A null or empty list only shows the empty message. The adapter and its previous rows are
        // left as they were.
        if (lista == null || lista.size() == 0) {
            showNoresults();
        } else {
            // Data goes to the adapter before it is set on the list. showLista then measures those
            // rows to size the list.
            adapter.setTransactions(lista, mRootView, mView);
            listView.setAdapter(adapter);

            showLista();
        }
    }


    /**
     * Initialization
     */
    private void initialize() {


        adapter = new BolsaCotacoesListaEspeciesAdapter(context, mRootView, mView);
        // showProfundidade is set on the adapter before it receives any data. Rows measured later
        // are built with this flag already on.
        adapter.showProfundidade = true;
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
     * Shows the list, sized to fit all its items
     */
    public void showLista() {

        thisView.findViewById(R.id.list_notransactions).setVisibility(View.GONE);
        thisView.findViewById(R.id.list).setVisibility(View.VISIBLE);
        thisView.findViewById(R.id.list_header).setVisibility(View.VISIBLE);

        // The list gets the full measured height of its rows, so it shows every item without
        // scrolling itself.
        thisView.findViewById(R.id.list).getLayoutParams().height = getItemHeightofListView();

    }

    /**
     * Each row is measured unconstrained (measure(0, 0)) and the heights are summed, plus one
     * divider per row. For example, 4 rows of 50px with a 1px divider give 204px. The cost grows
     * with the number of rows, since no recycled view is passed in.
     */
    public int getItemHeightofListView() {

        int listviewElementsHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View childView = adapter.getView(i, null, listView);
            childView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            childView.measure(0, 0);
            listviewElementsHeight += childView.getMeasuredHeight();
        }

        return listviewElementsHeight + (listView.getDividerHeight() * (adapter.getCount()));
    }

    /**********************************************************************************************
     * Widget state persistence/loading
     **********************************************************************************************/

    @Override
    public ViewState saveState() {
        // CACHE
        return null;
    }

    @Override
    public void loadState(ViewState viewState) {
        // CACHE
    }
}
