/*
 * Result model holding two lists of GenericKeyValueItem pairs, bound by Jackson to the keys est
 * and optype. The fields are public as well as exposed through annotated accessors, so either
 * route can replace a list. Both lists stay null until set.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class DadosAgendamentosOut implements GenericOut {


	private static final long serialVersionUID = 6224357632084739913L;
	public List<GenericKeyValueItem> estadoOperacoes;
	/**
	 * Bound to the key optype, not to the field name listaoperacoes, through the annotated
	 * accessors.
	 */
	public List<GenericKeyValueItem> listaoperacoes;

	/**
	 * @return the estadoOperacoes
	 */
	@JsonProperty("est")
	public List<GenericKeyValueItem> getEstadoOperacoes() {
		return estadoOperacoes;
	}

	/**
	 * @return the listaoperacoes
	 */
	@JsonProperty("optype")
	public List<GenericKeyValueItem> getListaoperacoes() {
		return listaoperacoes;
	}

	/**
	 * @param estadoOperacoes
	 *            the estadoOperacoes to set
	 */
	@JsonSetter("est")
	public void setEstadoOperacoes(List<GenericKeyValueItem> estadoOperacoes) {
		this.estadoOperacoes = estadoOperacoes;
	}

	/**
	 * @param listaoperacoes
	 *            the listaoperacoes to set
	 */
	@JsonSetter("optype")
	public void setListaoperacoes(List<GenericKeyValueItem> listaoperacoes) {
		this.listaoperacoes = listaoperacoes;
	}
}
