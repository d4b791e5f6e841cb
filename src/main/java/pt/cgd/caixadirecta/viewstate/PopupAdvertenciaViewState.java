/*
 * Keeps the ConteudoAdvertenciaOut content shown in a warning popup so the same content can be
 * displayed again after the state is restored.
 */
package pt.cgd.caixadirecta.viewstate;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ConteudoAdvertenciaOut;

public class PopupAdvertenciaViewState extends ViewState {

	private static final long serialVersionUID = -1277287130843812501L;
	/**
	 * Null until set.
	 */
	private ConteudoAdvertenciaOut conteudoAdvertenciaObj;
	
	public PopupAdvertenciaViewState(){}

	public ConteudoAdvertenciaOut getConteudoAdvertenciaObj() {
		return conteudoAdvertenciaObj;
	}


	public void setConteudoAdvertenciaObj(
			ConteudoAdvertenciaOut conteudoAdvertenciaObj) {
		this.conteudoAdvertenciaObj = conteudoAdvertenciaObj;
	}	
}
