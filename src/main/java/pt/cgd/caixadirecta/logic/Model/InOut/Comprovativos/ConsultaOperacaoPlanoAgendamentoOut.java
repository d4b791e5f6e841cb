/*
 * Result model for the detail of one scheduled operation, split into four lists of
 * GenericKeyValueItem pairs bound by Jackson to the keys opinfo, cnt, est and per. Each group is
 * kept separate; order and content within a group come straight from the response, and nothing
 * here merges, sorts or checks them. Every accessor only stores or returns the list reference.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class ConsultaOperacaoPlanoAgendamentoOut implements GenericOut {

	private static final long serialVersionUID = -1414493804938665768L;
	/**
	 * Any of the four lists is null when its key is absent from the response, since the matching
	 * setter is then never invoked; an empty JSON array gives an empty list instead.
	 */
	private List<GenericKeyValueItem> detalheOperacao;
	/**
	 * Here the key cnt holds a list of account information pairs, whereas the plans request in
	 * this package uses cnt for a single account key string.
	 */
	private List<GenericKeyValueItem> informacaoConta;
	private List<GenericKeyValueItem> informacaoEstadoOperacao;
	private List<GenericKeyValueItem> informacaoPeriodicidade;

	/**
	 * @return the detalheOperacao
	 */
	@JsonProperty("opinfo")
	public List<GenericKeyValueItem> getDetalheOperacao() {
		return detalheOperacao;
	}

	/**
	 * @return the informacaoConta
	 */
	@JsonProperty("cnt")
	public List<GenericKeyValueItem> getInformacaoConta() {
		return informacaoConta;
	}

	/**
	 * @return the informacaoEstadoOperacao
	 */
	@JsonProperty("est")
	public List<GenericKeyValueItem> getInformacaoEstadoOperacao() {
		return informacaoEstadoOperacao;
	}

	/**
	 * @return the informacaoPeriodicidade
	 */
	@JsonProperty("per")
	public List<GenericKeyValueItem> getInformacaoPeriodicidade() {
		return informacaoPeriodicidade;
	}

	/**
	 * @param detalheOperacao
	 *            the detalheOperacao to set
	 */
	@JsonSetter("opinfo")
	public void setDetalheOperacao(List<GenericKeyValueItem> detalheOperacao) {
		this.detalheOperacao = detalheOperacao;
	}

	/**
	 * @param informacaoConta
	 *            the informacaoConta to set
	 */
	@JsonSetter("cnt")
	public void setInformacaoConta(List<GenericKeyValueItem> informacaoConta) {
		this.informacaoConta = informacaoConta;
	}

	/**
	 * @param informacaoEstadoOperacao
	 *            the informacaoEstadoOperacao to set
	 */
	@JsonSetter("est")
	public void setInformacaoEstadoOperacao(List<GenericKeyValueItem> informacaoEstadoOperacao) {
		this.informacaoEstadoOperacao = informacaoEstadoOperacao;
	}

	/**
	 * @param informacaoPeriodicidade
	 *            the informacaoPeriodicidade to set
	 */
	@JsonSetter("per")
	public void setInformacaoPeriodicidade(List<GenericKeyValueItem> informacaoPeriodicidade) {
		this.informacaoPeriodicidade = informacaoPeriodicidade;
	}
}
