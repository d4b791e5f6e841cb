/*
 * Holds one ListaMovimentosDPE object behind a getter and setter; it is null until the setter
 * runs.
 */
package pt.cgd.caixadirecta.viewstate;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaMovimentosDPE;

public class PrivContasContasPrazoViewState extends ViewState {

	private ListaMovimentosDPE listaMovimentosDPE;

	public ListaMovimentosDPE getListaMovimentosDPE() {
		return listaMovimentosDPE;
	}

	public void setListaMovimentosDPE(ListaMovimentosDPE listaMovimentosDPE) {
		this.listaMovimentosDPE = listaMovimentosDPE;
	}
	
}
