/*
 * Holds the agency records mapped from the "lach" key.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cheques;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class AgenciaChequesListOut implements GenericOut {

	private List<AgenciaCheques> listaAgenciasCheques;

	public AgenciaChequesListOut() {
		// Empty by default, so the getter returns a list when the key is absent; a JSON null sets
		// it to null.
		listaAgenciasCheques = new ArrayList<>();
	}

	@JsonProperty("lach")
	public List<AgenciaCheques> getListaAgenciasCheques() {
		return listaAgenciasCheques;
	}

	@JsonSetter("lach")
	public void setListaAgenciasCheques(List<AgenciaCheques> listaAgenciasCheques) {
		this.listaAgenciasCheques = listaAgenciasCheques;
	}
}
