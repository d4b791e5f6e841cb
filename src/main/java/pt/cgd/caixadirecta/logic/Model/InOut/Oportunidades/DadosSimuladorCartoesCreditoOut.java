/*
 * Returns the credit-card simulator result as one list of characteristic entries under the JSON
 * key "ldc". The constructor starts it as an empty ArrayList, so an instance with nothing added
 * serialises as an empty list rather than null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class DadosSimuladorCartoesCreditoOut implements GenericOut {
	private List<DadosCaracteristicasObj> listaCaracteristicas;

	public DadosSimuladorCartoesCreditoOut() {
		this.listaCaracteristicas = new ArrayList<DadosCaracteristicasObj>();
	}

	@JsonGetter("ldc")
	public List<DadosCaracteristicasObj> getListaCaracteristicas() {
		return listaCaracteristicas;
	}

	@JsonSetter("ldc")
	public void setListaCaracteristicas(List<DadosCaracteristicasObj> listaCaracteristicas) {
		this.listaCaracteristicas = listaCaracteristicas;
	}

}
