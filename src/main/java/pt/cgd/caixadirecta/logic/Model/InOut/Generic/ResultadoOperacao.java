package pt.cgd.caixadirecta.logic.Model.InOut.Generic;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * Classe que representa o resultado de uma operacao.<br/>
 * "opid" : identificador da operacao ; <br/>
 * "esto" : estado da operacao ; <br/>
 * "mtc" : mensagem para o cliente ; <br/>
 */
public class ResultadoOperacao implements GenericOut {

	private static final long serialVersionUID = -8487083771735252328L;

	private String estadoOperacao;

	private String mensagemCliente;

	/**
	 * Primitive long, so a response without "opid" leaves 0. A zero id cannot be told apart from
	 * an absent one.
	 */
	private long operacaoId;

	/**
	 * @return the estadoOperacao
	 */
	@JsonProperty("esto")
	public String getEstadoOperacao() {
		return estadoOperacao;
	}

	/**
	 * @return the mensagemCliente
	 */
	@JsonProperty("mtc")
	public String getMensagemCliente() {
		return mensagemCliente;
	}

	/**
	 * @return the operacaoId
	 */
	@JsonProperty("opid")
	public long getOperacaoId() {
		return operacaoId;
	}

	/**
	 * @param estadoOperacao
	 *            the estadoOperacao to set
	 */
	@JsonSetter("esto")
	public void setEstadoOperacao(String estadoOperacao) {
		this.estadoOperacao = estadoOperacao;
	}

	/**
	 * @param mensagemCliente
	 *            the mensagemCliente to set
	 */
	@JsonSetter("mtc")
	public void setMensagemCliente(String mensagemCliente) {
		this.mensagemCliente = mensagemCliente;
	}

	/**
	 * @param operacaoId
	 *            the operacaoId to set
	 */
	@JsonSetter("opid")
	public void setOperacaoId(long operacaoId) {
		this.operacaoId = operacaoId;
	}

	@Override
	public String toString() {
		// Prints mensagemCliente in full, so any client-facing text ends up wherever this string
		// is logged.
		return "ResultadoOperacao [estadoOperacao=" + estadoOperacao + ", mensagemCliente=" + mensagemCliente
				+ ", operacaoId=" + operacaoId + "]";
	}

}
