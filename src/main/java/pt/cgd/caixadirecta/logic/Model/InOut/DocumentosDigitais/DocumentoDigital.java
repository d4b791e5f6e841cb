/*
 * Describes one entry of a digital-document query result. It holds a name, a linked account, a
 * communication code and numeric id, issue and processing dates, and a report name. Jackson maps
 * each field to and from a short JSON key through paired getter and setter annotations.
 * ConsultaDocumentosDigitaisOut carries a list of these under "ld".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class DocumentoDigital implements GenericIn {

	private String nomeDocumento;
	private String contaAssociada;
	private String codigoComunicacao;
	/**
	 * The only numeric field. As a primitive long under key "id", it reads 0 until a value is set.
	 */
	private long numeroComunicacao;
	/**
	 * Both dates are plain strings, kept in whatever format the source sends.
	 */
	private String dataEmissao;
	private String dataProcessamento;
	private String reportName;

	@Override
	public JSONObject toJsonObject() throws JSONException {
	    return null;
	}

    @JsonProperty("cc")
	public String getCodigoComunicacao() {
		return this.codigoComunicacao;
	}

    @JsonProperty("cnt")
	public String getContaAssociada() {
		return this.contaAssociada;
	}

    @JsonProperty("dt")
	public String getDataEmissao() {
		return this.dataEmissao;
	}

    /**
     * Here "dp" is the processing date, while in DefinicoesDocumentosDigitais the same key holds
     * the minimum search date.
     */
    @JsonProperty("dp")
	public String getDataProcessamento() {
		return this.dataProcessamento;
	}

    @JsonProperty("n")
	public String getNomeDocumento() {
		return this.nomeDocumento;
	}

    @JsonProperty("id")
	public long getNumeroComunicacao() {
		return this.numeroComunicacao;
	}

    @JsonProperty("rn")
	public String getReportName() {
		return this.reportName;
	}

    @JsonSetter("cc")
	public void setCodigoComunicacao(final String codigoComunicacao) {
		this.codigoComunicacao = codigoComunicacao;
	}

    @JsonSetter("cnt")
	public void setContaAssociada(final String contaAssociada) {
		this.contaAssociada = contaAssociada;
	}

    @JsonSetter("dt")
	public void setDataEmissao(final String dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

    @JsonSetter("dp")
	public void setDataProcessamento(final String dataProcessamento) {
		this.dataProcessamento = dataProcessamento;
	}

    @JsonSetter("n")
	public void setNomeDocumento(final String nomeDocumento) {
		this.nomeDocumento = nomeDocumento;
	}

    @JsonSetter("id")
	public void setNumeroComunicacao(final long numeroComunicacao) {
		this.numeroComunicacao = numeroComunicacao;
	}

    @JsonSetter("rn")
	public void setReportName(final String reportName) {
		this.reportName = reportName;
	}
}
