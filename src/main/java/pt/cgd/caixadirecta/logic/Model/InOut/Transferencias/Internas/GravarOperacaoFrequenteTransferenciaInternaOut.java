/*
 * Reads the service's answer to saving a frequent internal transfer: an id under opid, an error
 * code under ec, a client message under mtc and an execution state under es. All four are taken in
 * the constructor through the Utils helpers.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internas;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Utils.Utils;

/**
 * Representa os dados de saida para permitir gravar uma operacao de
 * transferência interna nas operacoes frequentes com dados para serem
 * configurados posteriormente
 */
public class GravarOperacaoFrequenteTransferenciaInternaOut implements GenericOut {
	private long idOperacaoFrequente;
	private String codigoErro;
	private String mensagemCliente;
	/**
	 * Typed as Object because it comes from parseJsonObject and its shape is not fixed here, so
	 * callers must cast or inspect it.
	 */
	private Object estadoExecucao;

	public GravarOperacaoFrequenteTransferenciaInternaOut(JSONObject jsonObj) {
		idOperacaoFrequente = Utils.parseJsonLong(jsonObj, "opid");
		codigoErro = Utils.parseJsonString(jsonObj, "ec");
		mensagemCliente = Utils.parseJsonString(jsonObj, "mtc");
		estadoExecucao = Utils.parseJsonObject(jsonObj, "es");
	}

	// gets e sets

	public long getIdOperacaoFrequente() {
		return idOperacaoFrequente;
	}

	public void setIdOperacaoFrequente(long idOperacaoFrequente) {
		this.idOperacaoFrequente = idOperacaoFrequente;
	}

	public String getCodigoErro() {
		return codigoErro;
	}

	public void setCodigoErro(String codigoErro) {
		this.codigoErro = codigoErro;
	}

	public String getMensagemCliente() {
		return mensagemCliente;
	}

	public void setMensagemCliente(String mensagemCliente) {
		this.mensagemCliente = mensagemCliente;
	}

	public Object getEstadoExecucao() {
		return estadoExecucao;
	}

	public void setEstadoExecucao(Object estadoExecucao) {
		this.estadoExecucao = estadoExecucao;
	}
}
