/*
 * Pairs a description string and a value string for JSON exchange through Jackson, mapping "des"
 * to descricao and "vl" to valor in both directions; either field stays null when its key is
 * absent.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class ProgramaFidelizacao implements Serializable {

	private String descricao;
	private String valor;

	@JsonProperty("des")
	public String getDescricao() {
		return descricao;
	}

	@JsonProperty("vl")
	public String getValor() {
		return valor;
	}

	@JsonSetter("des")
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@JsonSetter("vl")
	public void setValor(String valor) {
		this.valor = valor;
	}

	@Override
	public String toString() {
		return "ProgramaFidelizacao [descricao=" + descricao + ", valor=" + valor + "]";
	}
}
