/*
 * Pairs a MoradaObj under the JSON key mor with its sequence number under nsm, both bound by
 * Jackson. The number is a Long, so an absent nsm stays null. toString prints both values.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class KeyMoradaItem {

	private Long numSequencialMorada; //numSequencialMorada
	private MoradaObj morada; //morada

	@JsonProperty("mor")
	public MoradaObj getMorada() {
		return morada;
	}

	@JsonProperty("nsm")
	public Long getNumSequencialMorada() {
		return numSequencialMorada;
	}

	@JsonSetter("mor")
	public void setMorada(MoradaObj morada) {
		this.morada = morada;
	}

	@JsonSetter("nsm")
	public void setNumSequencialMorada(Long nsm) {
		this.numSequencialMorada = nsm;
	}

	@Override
	public String toString() {
		return "KeyMoradaItem [numSequencialMorada=" + numSequencialMorada
				+ ", morada=" + morada + "]";
	}

}
