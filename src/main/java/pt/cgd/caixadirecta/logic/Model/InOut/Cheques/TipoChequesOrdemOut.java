/*
 * Response that wraps a list of cheque-order types under the JSON key "ltcod". The list starts
 * empty rather than null, so a response without that key still yields an empty list. The setter
 * replaces the list outright.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cheques;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class TipoChequesOrdemOut implements GenericOut {

	private List<TipoChequesOrdem> listTipoChequesOrdem = new ArrayList<TipoChequesOrdem>();

	@JsonProperty("ltcod")
	public List<TipoChequesOrdem> getListTipoChequesOrdem() {
		return listTipoChequesOrdem;
	}

	@JsonSetter("ltcod")
	public void setListTipoChequesOrdem(
			List<TipoChequesOrdem> listTipoChequesOrdem) {
		this.listTipoChequesOrdem = listTipoChequesOrdem;
	}

}
