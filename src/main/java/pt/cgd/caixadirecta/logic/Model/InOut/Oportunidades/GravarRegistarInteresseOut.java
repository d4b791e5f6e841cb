/*
 * Parses the reply to the interest request in its constructor: operation state from esto, client
 * message from mtc and operation id from opid, through Utils. Its keys and fields match
 * GravarRegistarDesinteresseOut exactly.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class GravarRegistarInteresseOut implements GenericOut {


	private String estadoOperacao;
	private String mensagemCliente;
	private long operacaoId;

	/**
	 * The fields are set only from jsonObj here; the setters allow changes afterwards.
	 */
	public GravarRegistarInteresseOut(JSONObject jsonObj){
		
		estadoOperacao = Utils.parseJsonString(jsonObj, "esto");
		mensagemCliente = Utils.parseJsonString(jsonObj, "mtc");
		operacaoId = Utils.parseJsonLong(jsonObj, "opid");
	}


	public String getEstadoOperacao() {
		return estadoOperacao;
	}

	public void setEstadoOperacao(String estadoOperacao) {
		this.estadoOperacao = estadoOperacao;
	}

	public String getMensagemCliente() {
		return mensagemCliente;
	}

	public void setMensagemCliente(String mensagemCliente) {
		this.mensagemCliente = mensagemCliente;
	}

	public long getOperacaoId() {
		return operacaoId;
	}

	public void setOperacaoId(long operacaoId) {
		this.operacaoId = operacaoId;
	}

}
