/*
 * Holds one page of scheduled-operation history: the operations ("oal"), the page keys ("pk") and
 * a flag ("lp") that marks the last page. Jackson fills each field through the annotated setters.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.AgendamentoOperacao;

public class HistoricoAgendamentosOut implements GenericOut
{
	private static final long serialVersionUID = 4046876795479296312L;

	/**
	 * A primitive, so a response with no "lp" key leaves it false.
	 */
	private boolean lastPage;
	private List<AgendamentoOperacao> listaOperacoesAgendamento;
	/**
	 * An array rather than a list, so a caller passing the keys back into HistoricoAgendamentosIn
	 * has to convert them to a List first.
	 */
	private String [] listaPageKey;

	@JsonProperty("oal")
	public List<AgendamentoOperacao> getListaOperacoesAgendamento() {
		return listaOperacoesAgendamento;
	}

	@JsonProperty("pk")
	public String[] getListaPageKey() {
		return listaPageKey;
	}

	@JsonProperty("lp")
	public boolean isLastPage() {
		return lastPage;
	}

	@JsonSetter("lp")
	public void setLastPage(boolean lastPage) {
		this.lastPage = lastPage;
	}

	@JsonSetter("oal")
	public void setListaOperacoesAgendamento(
			List<AgendamentoOperacao> listaOperacoesAgendamento) {
		this.listaOperacoesAgendamento = listaOperacoesAgendamento;
	}

	@JsonSetter("pk")
	public void setListaPageKey(String[] listaPageKey) {
		this.listaPageKey = listaPageKey;
	}
}
