/*
 * Builds a horizontal strip of card products from a list for a showcase view. The constructor
 * fills inherited fields and inflates the layout. setLista then creates an adapter, asks it for
 * each row view and adds those views directly to a LinearLayout. A null or empty list shows the
 * no-results area instead. The parent control set through setParentControlMontra reaches only
 * adapters created after it is set.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import pt.cgd.caixadirecta.R;
import pt.cgd.caixadirecta.adapters.OportunidadesMontraCartoesListaAdapter;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.views.PrivOportunidadesMontra;
import pt.cgd.caixadirecta.views.PrivOportunidadesMontraV2;

public class PrivOportunidadesMontraCartoesLista extends PrivOportunidadesMontraLista {

    /**
     * List adapter
     */
    private OportunidadesMontraCartoesListaAdapter adapter;
    private PrivOportunidadesMontraV2 parentControlMontra;

    private PrivSliderWidget comparador;

    /**
     * A null comparadorPai leaves comparador null, and that null is passed on to every adapter
     * created later.
     */
    public PrivOportunidadesMontraCartoesLista(Context mContext, View pPrivOportunidadesPai, PrivOportunidadesMontra view
            , String pType, PrivSliderWidget comparadorPai) {
        context = mContext;
        parent = pPrivOportunidadesPai;
        type = pType;
        if (comparadorPai != null){
            comparador = comparadorPai;
        }

        init();
    }

    private void init() {
        thisView = LayoutInflater.from(context).inflate(
                R.layout.widget_priv_oportunidades_montra_cartoes_lista, null, false);

        initialize();
    }

    public void setLista(List<ProdutoCampanha> lstProdutoCampanhaCartoes) {

        lista = lstProdutoCampanhaCartoes;

        // Null and empty lists are treated the same way.
        if (lista == null || lista.size() == 0) {
            showNoresults();
        } else {
            // A fresh adapter is built for each call, and its rows are added after any rows
            // already in the container.
            adapter = new OportunidadesMontraCartoesListaAdapter(lista,
                    context, this,type, comparador);
            adapter.setParentControMontral(parentControlMontra);
            adapter.setTransactions(lista, this);
            setAdapter();
            showLista();
        }
    }

    /**
     * The adapter built here uses the list as it stands at construction, before setLista assigns
     * one; setLista replaces it. The strip is set horizontal and non-focusable.
     */
    private void initialize() {
        adapter = new OportunidadesMontraCartoesListaAdapter(lista, context, this, type, comparador);
        adapter.setParentControMontral(parentControlMontra);

        listView = (LinearLayout) thisView.findViewById(R.id.list);
        listView.setOrientation(LinearLayout.HORIZONTAL);
        listView.setFocusable(false);
        listView.setFocusableInTouchMode(false);


    }

    @Override
    public View getView() {
        return thisView;
    }

    /**
     * All three areas are made visible: the empty message, the list and its header.
     */
    private void showNoresults() {
        thisView.findViewById(R.id.list_notransactions).setVisibility(View.VISIBLE);
        thisView.findViewById(R.id.list).setVisibility(View.VISIBLE);
        thisView.findViewById(R.id.list_header).setVisibility(View.VISIBLE);

    }

    public void showLista() {

    }

    /**
     * Each row view is built without a recycled view and added in adapter order.
     */
    private void setAdapter() {
        for (int i = 0; i < adapter.getCount(); i++) {
            View v = adapter.getView(i, null, listView);
            listView.addView(v);
        }
    }

    public PrivOportunidadesMontraV2 getParentControlMontra() {
        return parentControlMontra;
    }

    /**
     * Takes effect only for adapters created by later setLista calls.
     */
    public void setParentControlMontra(PrivOportunidadesMontraV2 parentControlMontra) {
        this.parentControlMontra = parentControlMontra;
    }
}
