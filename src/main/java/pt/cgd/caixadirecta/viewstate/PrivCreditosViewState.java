/*
 * Holds five public boolean flags, all false until set, plus two lists of different element types.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Conta;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContas;

public class PrivCreditosViewState extends ViewState {

	public boolean prazoState;

	public boolean garantiaState;

	public boolean montanteState;

	public boolean prestacoesState;

	public boolean contratoState;

	/**
	 * listaContas holds ListaContas items and listaConta holds Conta items; nothing here relates
	 * the two lists.
	 */
	public List<ListaContas> listaContas;
	
	public List<Conta> listaConta;

}
