/*
 * Base widget for showcase product lists, holding shared state that subclasses fill in: the
 * context, inflated view, parent, product list, row container, detail popup and selected product.
 * Its view-state support saves only the selected product, and loadState and loadDetalhePopup do
 * nothing at this level. clearPopup resets the popup and the selection together, so a later
 * saveState records no product.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Hashtable;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ProdutoCampanha;
import pt.cgd.caixadirecta.popups.MontraCartoesDetalhePopupV2;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.views.PrivOportunidadesMontra;
import pt.cgd.caixadirecta.viewstate.PrivOportunidadesMontraListaViewState;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivOportunidadesMontraLista extends PrivSliderWidget {
    /**
     * Context of the Widget
     */
    protected Context context;

    /**
     * View of the Widget
     */
    protected View thisView;

    /**
     * Parent view
     */
    protected View parent;

    /**
     * Content list
     */
    protected List<ProdutoCampanha> lista;

    protected Hashtable<Integer, List<String>> pageKeys;

    /**
     * Linear layout to add list items
     */
    protected LinearLayout listView;

    /**
     * Product detail popup
     */
    protected MontraCartoesDetalhePopupV2 popup;

    protected ViewGroup mRootView;

    protected PrivOportunidadesMontra mView;

    /**
     * The only value that saveState records.
     */
    protected ProdutoCampanha mProdutoSelected;

    protected String type;

    /**
     * Get Widget main view
     *
     * @return this view object
     */
    @Override
    public View getView() {
        // Null until a subclass assigns thisView.
        return thisView;
    }

    public void clearPopup() {
        popup = null;
        mProdutoSelected = null;
    }

    @Override
    public ViewState saveState() {
        // The state holds a null product when nothing is selected.
        PrivOportunidadesMontraListaViewState state = new PrivOportunidadesMontraListaViewState();
        state.setProdutoCampanha(mProdutoSelected);
        return state;
    }

    @Override
    public void loadState(ViewState state) {
    }

    public void loadDetalhePopup(ProdutoCampanha produto, ViewState viewState) {
    }

    public ViewGroup getmRootView() {
        return mRootView;
    }

    public void setmRootView(ViewGroup mRootView) {
        this.mRootView = mRootView;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MontraCartoesDetalhePopupV2 getPopup() {
        return popup;
    }

    public void setPopup(MontraCartoesDetalhePopupV2 popup) {
        this.popup = popup;
    }
}
