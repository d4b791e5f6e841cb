/*
 * Asks to cancel a meeting. The activity travels under JSON key "a" and a comment string under
 * "c".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class CancelarReuniaoIn implements GenericIn{

	/**
	 * Both fields start non-null, as an empty Atividade and an empty string. A payload lacking "a"
	 * or "c" therefore reads back as empty values rather than null.
	 */
	Atividade atividade = new Atividade();
	String commentToDelete = "";

	public JSONObject toJsonObject() throws JSONException{
		return null;
	}

	@JsonProperty("a")
	public Atividade getAtividade() {
		return atividade;
	}

	@JsonProperty("c")
	public String getCommentToDelete() {
		return commentToDelete;
	}

	@JsonSetter("a")
	public void setAtividade(Atividade atividade) {
		this.atividade = atividade;
	}

	@JsonSetter("c")
	public void setCommentToDelete(String commentToDelete) {
		this.commentToDelete = commentToDelete;
	}
}
