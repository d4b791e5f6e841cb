/*
 * Builds a campaign from an org.json object in its constructor. It reads the id, contact id,
 * response id and name as strings and turns each element of the "infop" array into a
 * ConteudoProduto; plain getters and setters follow.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Utils.Utils;

public class Campanha {

	private String idCampanha;
	private String idContacto;
	private String idResposta;
	private List<ConteudoProduto> infoProduto;
	private String nomeCampanha;

	public Campanha(JSONObject jsonObj) throws JSONException {
		this.idCampanha = Utils.parseJsonString(jsonObj, "id");
		this.idContacto = Utils.parseJsonString(jsonObj, "idcont");
		this.idResposta = Utils.parseJsonString(jsonObj, "idresp");

		// The list is created before parsing, so it is empty rather than null when "infop" is
		// missing and parseJsonArray returns null.
		this.infoProduto = new ArrayList<ConteudoProduto>();
		JSONArray auxArray = Utils.parseJsonArray(jsonObj, "infop");
		if (auxArray != null) {
			int length = auxArray.length();
			for (int i = 0; i < length; i++) {
				// getJSONObject throws JSONException for an element that is not an object, which
				// aborts the whole constructor.
				infoProduto.add(new ConteudoProduto(auxArray.getJSONObject(i)));
			}
		}

		// The campaign name is read from the "desc" key.
		this.nomeCampanha = Utils.parseJsonString(jsonObj, "desc");

	}

	public String getIdCampanha() {
		return idCampanha;
	}

	public void setIdCampanha(String idCampanha) {
		this.idCampanha = idCampanha;
	}

	public String getIdContacto() {
		return idContacto;
	}

	public void setIdContacto(String idContacto) {
		this.idContacto = idContacto;
	}

	public String getIdResposta() {
		return idResposta;
	}

	public void setIdResposta(String idResposta) {
		this.idResposta = idResposta;
	}

	public List<ConteudoProduto> getInfoProduto() {
		return infoProduto;
	}

	public void setInfoProduto(List<ConteudoProduto> infoProduto) {
		this.infoProduto = infoProduto;
	}

	public String getNomeCampanha() {
		return nomeCampanha;
	}

	public void setNomeCampanha(String nomeCampanha) {
		this.nomeCampanha = nomeCampanha;
	}
}
