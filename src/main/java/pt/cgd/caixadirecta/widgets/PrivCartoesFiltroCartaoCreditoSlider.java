/*
 * Wraps the credit card filter panel in a vertical scrollable column for use as a slider widget,
 * forwarding the filter and the change listener to it. A footer widget can be appended below the
 * panel, and no view state is saved or restored.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import pt.cgd.caixadirecta.models.FiltroMovimentosCartaoCredito;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.views.PrivCartoes;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivCartoesFiltroCartaoCreditoSlider extends PrivSliderWidget {
    protected Context mContext;
    protected PrivCartoesFiltroCartaoCredito mPrivCartoesFiltroCartaoCredito;
    protected ScrollView mScroll;
    protected LinearLayout mContent;

    public PrivCartoesFiltroCartaoCreditoSlider(Context context) {
        init(context);
    }

    private void init(final Context context) {
        mContext = context;
        // The ScrollView holds a single LinearLayout child; the panel and any footers are stacked
        // inside that child.
        mScroll = new ScrollView(context);
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        mScroll.addView(mContent);

        mPrivCartoesFiltroCartaoCredito = new PrivCartoesFiltroCartaoCredito(context);
        mContent.addView(mPrivCartoesFiltroCartaoCredito.getView());
        // Set after addView, because the panel was inflated with no parent and gets layout params
        // only when the LinearLayout adds it.
        mPrivCartoesFiltroCartaoCredito.getView().getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    public void addRodape(PrivSliderWidget rodape) {
        // Each call appends another footer view below what is already in the column.
        mContent.addView(rodape.getView());
    }

    @Override
    public ViewState saveState() {
        // No state is kept; the panel's choices live in the filter object passed to setFiltro.
        return null;
    }

    @Override
    public void loadState(ViewState state) {
    }

    @Override
    public View getView(){
        return mScroll;
    }

    public void setFiltro(FiltroMovimentosCartaoCredito filtro) {
        mPrivCartoesFiltroCartaoCredito.setFiltro(filtro);
    }

    public void setOnMovimentosdCartaoFiltroChanged(PrivCartoes.OnMovimentosdCartaoFiltroChangedListener onMovimentosdCartaoFiltroChanged) {
        mPrivCartoesFiltroCartaoCredito.setOnMovimentosdCartaoFiltroChanged(onMovimentosdCartaoFiltroChanged);
    }
}
