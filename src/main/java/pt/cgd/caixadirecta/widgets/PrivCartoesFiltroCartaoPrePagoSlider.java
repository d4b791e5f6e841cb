/*
 * Wraps a prepaid-card movement filter so it can be hosted as a slider panel. The constructor
 * builds the inner filter widget from the given context, and the view, the filter model and the
 * filter-change listener are passed straight through to it. No view state is kept: saveState
 * returns null and loadState does nothing.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.view.View;

import pt.cgd.caixadirecta.models.FiltroMovimentosCartaoPrePago;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.views.PrivCartoes;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivCartoesFiltroCartaoPrePagoSlider extends PrivSliderWidget {
	
	protected Context mContext;
	protected PrivCartoesFiltroCartaoPrePago mPrivCartoesFiltroCartaoPrePago;

	/**
	 * Builds the inner filter widget at once, so getView, setFiltro and the listener setter can be
	 * called as soon as construction returns.
	 */
	public PrivCartoesFiltroCartaoPrePagoSlider(Context context) {
		init(context);
	}

	private void init(Context context) {
		
		mContext = context;
		mPrivCartoesFiltroCartaoPrePago = new PrivCartoesFiltroCartaoPrePago(context);
	}
	
	@Override
	public ViewState saveState() {
		return null;
	}

	@Override
	public void loadState(ViewState viewState) {
		
	}

	@Override
	public View getView() {
		return mPrivCartoesFiltroCartaoPrePago.getView();
	}
	
	public void setFiltro(FiltroMovimentosCartaoPrePago filtroMovimentoCartao){
		mPrivCartoesFiltroCartaoPrePago.setFiltro(filtroMovimentoCartao);
	}
	
	public void setOnMovimentosdCartaoFiltroChanged(PrivCartoes.OnMovimentosdCartaoFiltroChangedListener listener){
		mPrivCartoesFiltroCartaoPrePago.setOnMovimentosdCartaoFiltroChanged(listener);
	}

}
