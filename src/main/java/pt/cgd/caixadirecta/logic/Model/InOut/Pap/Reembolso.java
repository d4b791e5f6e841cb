/*
 * Holds one refund entry: three code and text values, a date string and an amount. Each value is
 * mapped by Jackson to a short JSON key, and every getter's @JsonProperty key matches its setter's
 * @JsonSetter key, so a record written out reads back into the same fields.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class Reembolso {

	private String codProgramaFidelizacao;
	/**
	 * The date stays as the raw JSON string; nothing here parses or checks its format.
	 */
	private String dataReembolso;
	private String descProgramaFidelizacao;
	private String moeda;
	/**
	 * Held as a long, so a missing "mr" key leaves it at 0, the same as an explicit zero amount.
	 */
	private long montanteReembolso;

	@JsonProperty("cp")
	public String getCodProgramaFidelizacao() {
		return codProgramaFidelizacao;
	}

	@JsonProperty("dr")
	public String getDataReembolso() {
		return dataReembolso;
	}

	@JsonProperty("dp")
	public String getDescProgramaFidelizacao() {
		return descProgramaFidelizacao;
	}

	@JsonProperty("m")
	public String getMoeda() {
		return moeda;
	}

	@JsonProperty("mr")
	public long getMontanteReembolso() {
		return montanteReembolso;
	}

	@JsonSetter("cp")
	public void setCodProgramaFidelizacao(String codProgramaFidelizacao) {
		this.codProgramaFidelizacao = codProgramaFidelizacao;
	}

	@JsonSetter("dr")
	public void setDataReembolso(String dataReembolso) {
		this.dataReembolso = dataReembolso;
	}

	@JsonSetter("dp")
	public void setDescProgramaFidelizacao(String descProgramaFidelizacao) {
		this.descProgramaFidelizacao = descProgramaFidelizacao;
	}

	@JsonSetter("m")
	public void setMoeda(String moeda) {
		this.moeda = moeda;
	}

	@JsonSetter("mr")
	public void setMontanteReembolso(long montanteReembolso) {
		this.montanteReembolso = montanteReembolso;
	}
}
