/*
 * Carries the reply to a meeting cancellation: message text under "msg" and a status flag under
 * "stt", the same keys AlterarReuniaoOut uses.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class CancelarReuniaoOut implements GenericOut{

	/**
	 * Explicit serialization version identifier; keeping it constant lets Java serialization
	 * accept edited versions of the class.
	 */
	private static final long serialVersionUID = 3176926773986448584L;
	
	String mensagem;
	Boolean status;
	
	@JsonProperty("msg")
	public String getMensagem() {
		return mensagem;
	}
	
	@JsonProperty("stt")
	public Boolean getStatus() {
		return status;
	}
	
	@JsonSetter("msg")
	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}
	
	@JsonSetter("stt")
	public void setStatus(Boolean status) {
		this.status = status;
	}
	
}
