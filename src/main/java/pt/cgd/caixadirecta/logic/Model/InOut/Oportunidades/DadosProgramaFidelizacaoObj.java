/*
 * Holds one loyalty-programme record as eight strings plus a Short length, passed through
 * unchanged: no field is checked, parsed or converted here. Every field carries the same JSON key
 * on its getter and its setter. toString prints all nine values for logging.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class DadosProgramaFidelizacaoObj {

	private String identificadorProgramaFidelizacao;
	private String descricaoProgramaFidelizacao;
	/**
	 * Indicator kept as a raw string, like the two after it; this class accepts any text, so
	 * reading its meaning is left to the code that uses it.
	 */
	private String indObrigatoriedadeIDMembro;
	private String indValidacaoMod10IDMembro;
	/**
	 * Boxed Short, so an absent length stays null rather than 0. A JSON number outside -32768 to
	 * 32767 cannot fit this field.
	 */
	private Short tamanhoIDMembro;
	private String validaPreenchimentoIDMembro;
	/**
	 * Both dates are stored as the received text with no format check, so comparing or ordering
	 * them needs the caller to parse them first.
	 */
	private String dataCriacaoProgFidelizacao;
	private String dataExpiracaoProgFidelizacao;
	private String numeroMembroProgramaFidelizacao;

	/**
	 * Each getter's key is repeated on the matching setter, e.g. the creation date uses "dtrprfi"
	 * both ways. The two must stay equal or a value read under one key is written under another.
	 */
	@JsonProperty("dtrprfi")
	public String getDataCriacaoProgFidelizacao() {
		return dataCriacaoProgFidelizacao;
	}

	@JsonProperty("dtexpgfi")
	public String getDataExpiracaoProgFidelizacao() {
		return dataExpiracaoProgFidelizacao;
	}

	@JsonProperty("dscprfd")
	public String getDescricaoProgramaFidelizacao() {
		return descricaoProgramaFidelizacao;
	}

	@JsonProperty("idpgfd")
	public String getIdentificadorProgramaFidelizacao() {
		return identificadorProgramaFidelizacao;
	}

	@JsonProperty("indobidmb")
	public String getIndObrigatoriedadeIDMembro() {
		return indObrigatoriedadeIDMembro;
	}

	@JsonProperty("indvlmddidmb")
	public String getIndValidacaoMod10IDMembro() {
		return indValidacaoMod10IDMembro;
	}

	@JsonProperty("nmmbpgfd")
	public String getNumeroMembroProgramaFidelizacao() {
		return numeroMembroProgramaFidelizacao;
	}

	@JsonProperty("tmidmb")
	public Short getTamanhoIDMembro() {
		return tamanhoIDMembro;
	}

	@JsonProperty("vlpridmb")
	public String getValidaPreenchimentoIDMembro() {
		return validaPreenchimentoIDMembro;
	}

	@JsonSetter("dtrprfi")
	public void setDataCriacaoProgFidelizacao(String dataCriacaoProgFidelizacao) {
		this.dataCriacaoProgFidelizacao = dataCriacaoProgFidelizacao;
	}

	@JsonSetter("dtexpgfi")
	public void setDataExpiracaoProgFidelizacao(String dataExpiracaoProgFidelizacao) {
		this.dataExpiracaoProgFidelizacao = dataExpiracaoProgFidelizacao;
	}

	@JsonSetter("dscprfd")
	public void setDescricaoProgramaFidelizacao(String descricaoProgramaFidelizacao) {
		this.descricaoProgramaFidelizacao = descricaoProgramaFidelizacao;
	}

	@JsonSetter("idpgfd")
	public void setIdentificadorProgramaFidelizacao(String identificadorProgramaFidelizacao) {
		this.identificadorProgramaFidelizacao = identificadorProgramaFidelizacao;
	}

	@JsonSetter("indobidmb")
	public void setIndObrigatoriedadeIDMembro(String indObrigatoriedadeIDMembro) {
		this.indObrigatoriedadeIDMembro = indObrigatoriedadeIDMembro;
	}

	@JsonSetter("indvlmddidmb")
	public void setIndValidacaoMod10IDMembro(String indValidacaoMod10IDMembro) {
		this.indValidacaoMod10IDMembro = indValidacaoMod10IDMembro;
	}

	@JsonSetter("nmmbpgfd")
	public void setNumeroMembroProgramaFidelizacao(String numeroMembroProgramaFidelizacao) {
		this.numeroMembroProgramaFidelizacao = numeroMembroProgramaFidelizacao;
	}

	@JsonSetter("tmidmb")
	public void setTamanhoIDMembro(Short tamanhoIDMembro) {
		this.tamanhoIDMembro = tamanhoIDMembro;
	}

	@JsonSetter("vlpridmb")
	public void setValidaPreenchimentoIDMembro(String validaPreenchimentoIDMembro) {
		this.validaPreenchimentoIDMembro = validaPreenchimentoIDMembro;
	}

	/**
	 * Prints fields in declaration order, not the getters' order, with a null field shown as the
	 * text null.
	 */
	@Override
	public String toString() {
		return "DadosProgramaFidelizacaoObj [identificadorProgramaFidelizacao=" + identificadorProgramaFidelizacao
				+ ", descricaoProgramaFidelizacao=" + descricaoProgramaFidelizacao + ", indObrigatoriedadeIDMembro="
				+ indObrigatoriedadeIDMembro + ", indValidacaoMod10IDMembro=" + indValidacaoMod10IDMembro
				+ ", tamanhoIDMembro=" + tamanhoIDMembro + ", validaPreenchimentoIDMembro="
				+ validaPreenchimentoIDMembro + ", dataCriacaoProgFidelizacao=" + dataCriacaoProgFidelizacao
				+ ", dataExpiracaoProgFidelizacao=" + dataExpiracaoProgFidelizacao
				+ ", numeroMembroProgramaFidelizacao=" + numeroMembroProgramaFidelizacao + "]";
	}

}
