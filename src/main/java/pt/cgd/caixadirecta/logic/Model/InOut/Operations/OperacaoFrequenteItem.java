/*
 * Describes one frequent-operation entry by identifier, description and operation type code, bound
 * to the JSON keys "opid", "des" and "cto". It is Java-serializable and serves as the base of an
 * image-bearing variant.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Operations;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class OperacaoFrequenteItem implements Serializable {

	private static final long serialVersionUID = -8966952714858083754L;

	/**
	 * Jackson needs this constructor to create an instance before it calls the setters; all three
	 * fields start null.
	 */
	public OperacaoFrequenteItem() {
		// Default Constructor
	}

	/**
	 * Leaves codigoTipoOperacao null until its setter is called.
	 */
	public OperacaoFrequenteItem(String idOperacao, String descritivo) {
		this.idOperacao = idOperacao;
		this.descritivoOperacao = descritivo;
	}

	public OperacaoFrequenteItem(String idOperacao, String descritivo, String codigoTipoOperacao) {
		this.idOperacao = idOperacao;
		this.descritivoOperacao = descritivo;
		this.codigoTipoOperacao = codigoTipoOperacao;
	}

	private String codigoTipoOperacao;

	private String descritivoOperacao;
	/**
	 * Kept as a String, while GenericOperationIn binds the same "opid" key to a Long; each class
	 * maps the key independently.
	 */
	private String idOperacao;

	@JsonProperty("cto")
	public String getCodigoTipoOperacao() {
		return codigoTipoOperacao;
	}

	@JsonProperty("des")
	public String getDescritivoOperacao() {
		return descritivoOperacao;
	}

	@JsonProperty("opid")
	public String getIdOperacao() {
		return idOperacao;
	}

	@JsonSetter("cto")
	public void setCodigoTipoOperacao(String codigoTipoOperacao) {
		this.codigoTipoOperacao = codigoTipoOperacao;
	}

	@JsonSetter("des")
	public void setDescritivoOperacao(String descritivoOperacao) {
		this.descritivoOperacao = descritivoOperacao;
	}

	@JsonSetter("opid")
	public void setIdOperacao(String idOperacao) {
		this.idOperacao = idOperacao;
	}
}
