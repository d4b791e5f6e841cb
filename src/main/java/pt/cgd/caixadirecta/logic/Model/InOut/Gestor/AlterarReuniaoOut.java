/*
 * Holds the reply to a meeting change: a message under JSON key "msg" and a status flag under
 * "stt". Both are null until set, since neither field has an initializer.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class AlterarReuniaoOut implements GenericOut {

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
