package pt.cgd.caixadirecta.logic.Model.InOut.Agencias;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Utils.Utils;

/**
 * A branch, as the Oportunidades Agencia, also read with org.json under the same keys.
 */
public class Agencia extends pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.Agencia {

	public Agencia() {
	}

	public Agencia(JSONObject jsonObj) {
		setNome(Utils.parseJsonString(jsonObj, "nom"));
		setMorada(Utils.parseJsonString(jsonObj, "mor"));
		setCodigoPostal(Utils.parseJsonString(jsonObj, "cdp"));
		setTelefone(Utils.parseJsonString(jsonObj, "tlf"));
		setFax(Utils.parseJsonString(jsonObj, "fa"));
		setLatitude(Utils.parseJsonString(jsonObj, "lat"));
		setLongitude(Utils.parseJsonString(jsonObj, "lon"));
	}
}
