/*
 * Wraps one HorarioMercado under the JSON key "hm" as the response of a market-schedule query.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class HorarioMercadoOut implements GenericOut{

	private HorarioMercado horarioMercado;

	public HorarioMercadoOut() {
		// Starting with an empty schedule keeps getHorarioMercado non-null until setHorarioMercado
		// replaces it.
		this.horarioMercado = new HorarioMercado();
	}


	@JsonProperty("hm")
	public HorarioMercado getHorarioMercado() {
		return horarioMercado;
	}


	@JsonSetter("hm")
	public void setHorarioMercado(HorarioMercado horarioMercado) {
		this.horarioMercado = horarioMercado;
	}
}
