/*
 * Wraps PrivCreditosPrestacoesLista: the constructor builds the list with the given input and
 * immediately starts the first instalment search, and getView returns the list's view.
 */
package pt.cgd.caixadirecta.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import pt.cgd.caixadirecta.logic.Model.InOut.Credito.ListaPrestacoesCreditoIn;
import pt.cgd.caixadirecta.ui.PrivSliderWidget;
import pt.cgd.caixadirecta.viewstate.ViewState;

public class PrivCreditosPrestacoesWidget extends PrivSliderWidget {

	private Context context;
	private View parentView;
	private ViewGroup thisView;
	private ListaPrestacoesCreditoIn mListaPrestacoesCreditoIn;
	PrivCreditosPrestacoesLista mPrivCreditosPrestacoesLista;
	private String mDesc;
	
	
	public PrivCreditosPrestacoesWidget(Context context, View parent, ListaPrestacoesCreditoIn in)
	{
		super();
		this.context = context;
		parentView = parent;
		mListaPrestacoesCreditoIn = in;
		init();
	}
	
	private void init()
	{
		mPrivCreditosPrestacoesLista = new PrivCreditosPrestacoesLista(context, parentView);
		
		loadPrestacoesLista();
	}
	
	/**
	 * Passes the stored input to the list before searching. Because responses write page keys back
	 * into that same object, a later call sends whatever key the last response left there.
	 */
	public void loadPrestacoesLista()
	{
		mPrivCreditosPrestacoesLista.setListaPrestacoesCreditoIn(mListaPrestacoesCreditoIn);
		mPrivCreditosPrestacoesLista.pesquisaPrestacoes();
	}
	
	@Override
	public View getView() { return mPrivCreditosPrestacoesLista.getView(); }

	@Override
	public ViewState saveState() {
		return null;
	}

	@Override
	public void loadState(ViewState viewState) {
		
	}

	
}
