package pt.cgd.caixadirecta.logic.ExceptionManager;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Utils.Utils;

/**
 * The JSON body of an error reply: the error type ("tp") and the message for the client ("msg").
 * Both are "" when absent, and for an empty body.
 */
public class ExceptionResponseBody {

	private String tipo = "";
	private String mensagem = "";

	public ExceptionResponseBody() {
	}

	public ExceptionResponseBody(JSONObject jsonObj) {
		this.tipo = Utils.parseJsonString(jsonObj, "tp");
		this.mensagem = Utils.parseJsonString(jsonObj, "msg");
	}

	public String getTipo() {
		return tipo;
	}

	public String getMensagem() {
		return mensagem;
	}
}
