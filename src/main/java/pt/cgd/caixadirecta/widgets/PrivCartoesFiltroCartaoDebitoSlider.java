/*
 * Wraps a debit-card movement filter so it can be hosted as a slider panel. The constructor builds
 * the inner filter widget from the given context, and the view, the filter model and the
 * filter-change listener are passed straight through to it. No view state is kept: saveState
 * returns null and loadState does nothing.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.view.View;

import pt.cgd.caixadirecta.models.FiltroMovimentosCartaoDebito;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.views.PrivCartoes;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivCartoesFiltroCartaoDebitoSlider extends PrivSliderWidget {
	
	protected Context mContext;
	protected PrivCartoesFiltroCartaoDebito mPrivCartoesFiltroCartaoDebito;

	/**
	 * Builds the inner filter widget at once, so getView, setFiltro and the listener setter can be
	 * called as soon as construction returns.
	 */
	public PrivCartoesFiltroCartaoDebitoSlider(Context context) {
		init(context);
	}

	private void init(Context context) {
		
		mContext = context;
		mPrivCartoesFiltroCartaoDebito = new PrivCartoesFiltroCartaoDebito(context);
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
		return mPrivCartoesFiltroCartaoDebito.getView();
	}
	
	public void setFiltro(FiltroMovimentosCartaoDebito filtroMovimentoCartao){
		mPrivCartoesFiltroCartaoDebito.setFiltro(filtroMovimentoCartao);
	}
	
	public void setOnMovimentosdCartaoFiltroChanged(PrivCartoes.OnMovimentosdCartaoFiltroChangedListener listener){
		mPrivCartoesFiltroCartaoDebito.setOnMovimentosdCartaoFiltroChanged(listener);
	}

}
