/*
 * Holds a schedule-summary response: the list of scheduled operations under "oal". This is the
 * same key that HistoricoAgendamentosOut uses, but there are no page keys or last-page flag.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;

public class ResumoHistoricoAgendamentosOut implements GenericOut
{
	private static final long serialVersionUID = 700405999650402571L;

	/**
	 * The field name starts with a capital letter and so differs from the setter's parameter only
	 * by case, which lets the setter assign it without "this.".
	 */
	private List<AgendamentoOperacao> ListaAgendamentoOperacoes;

	@JsonProperty("oal")
	public List<AgendamentoOperacao> getListaAgendamentoOperacoes() {
		return ListaAgendamentoOperacoes;
	}

	@JsonSetter("oal")
	public void setListaAgendamentoOperacoes(List<AgendamentoOperacao> listaAgendamentoOperacoes) {
		ListaAgendamentoOperacoes = listaAgendamentoOperacoes;
	}
}
