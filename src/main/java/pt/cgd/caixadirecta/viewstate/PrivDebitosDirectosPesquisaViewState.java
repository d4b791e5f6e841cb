/*
 * Holds the state of a search over AutorizacaoDebitoDirecto items: account and status lists, a
 * full and a partial result list, two selected positions and a nested detail state. Accessor names
 * differ from field names, so the field each method touches is found in its body. Each method
 * stores or returns a reference without checks.
 */
package pt.cgd.caixadirecta.viewstate;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Conta;
import pt.cgd.caixadirecta.logic.Model.InOut.DebitosDirectos.AutorizacaoDebitoDirecto;

public class PrivDebitosDirectosPesquisaViewState extends ViewState {

	private static final long serialVersionUID = -8073823495012504339L;
	
	/**
	 * listContas holds Conta objects while listContasString holds strings; nothing here keeps the
	 * two lists the same length or order.
	 */
	private List<Conta> listContas;
	private List<AutorizacaoDebitoDirecto> listDebitos;
	private List<AutorizacaoDebitoDirecto> listDebitosParcial;
	private List<String> listEstados;
	private List<String> listContasString;
	/**
	 * Positions are ints, 0 until set, and are not checked against the size of any list.
	 */
	private int selectedAccountPosition;
	private int selectedStatePosition;
	
	/**
	 * Typed as the base ViewState; readers must cast it to the type they expect.
	 */
	private ViewState detalhe;

	/**
	 * Reads listContas, despite the "Lista" name.
	 */
	public List<Conta> getListaContas() {
		return listContas;
	}

	public void setListaContas(List<Conta> contas) {
		this.listContas = contas;
	}

	public List<AutorizacaoDebitoDirecto> getListaDebitos() {
		return listDebitos;
	}

	public void setListaDebitos(List<AutorizacaoDebitoDirecto> debitos) {
		this.listDebitos = debitos;
	}

	public List<String> getListaEstados() {
		return listEstados;
	}

	public void setListaEstados(List<String> estados) {
		this.listEstados = estados;
	}
	
	public int getContaSelecionada() {
		return selectedAccountPosition;
	}

	public void setContaSelecionada(int conta) {
		this.selectedAccountPosition = conta;
	}

	public int getEstadoSelecionado() {
		return selectedStatePosition;
	}

	public void setEstadoSelecionado(int estado) {
		this.selectedStatePosition = estado;
	}

	/**
	 * Returns listDebitosParcial, which is stored apart from listDebitos.
	 */
	public List<AutorizacaoDebitoDirecto> getListaDebitosp() {
		return listDebitosParcial;
	}

	public void setListaDebitosp(List<AutorizacaoDebitoDirecto> debitosp) {
		this.listDebitosParcial = debitosp;
	}

	public List<String> getListaContasS() {
		return listContasString;
	}

	public void setListaContasS(List<String> contas) {
		this.listContasString = contas;
	}

	public ViewState getDetalheView() {
		return detalhe;
	}

	public void setDetalheView(ViewState view) {
		this.detalhe = view;
	}

}
