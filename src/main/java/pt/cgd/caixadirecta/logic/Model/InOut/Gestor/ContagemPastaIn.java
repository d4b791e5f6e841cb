/*
 * Carries one string, nomePastaCodigo, as request input; the field is public, so callers can set
 * it directly as well as through the setter.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class ContagemPastaIn implements GenericIn {

	public String nomePastaCodigo;

	public void setNomePastaCodigo(String nomePastaCodigo) {
		this.nomePastaCodigo = nomePastaCodigo;
	}

	public String getNomePastaCodigo() {
		return nomePastaCodigo;
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

}
