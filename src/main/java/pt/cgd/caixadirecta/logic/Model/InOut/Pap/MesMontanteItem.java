/*
 * Pairs a month label (m) with an amount (mnt) as a Jackson-mapped item. toString prints both
 * values for logs.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

public class MesMontanteItem {

	private String mes;

	/**
	 * Boxed Long, so an item without mnt keeps null instead of zero.
	 */
	private Long montante;
	
	@JsonGetter("m")
	public String getMes() {
		return mes;
	}
	
	@JsonGetter("mnt")
	 public Long getMontante() {
		return montante;
	}

	@JsonSetter("m")
	public void setMes(String mes) {
		this.mes = mes;
	}

	@JsonSetter("mnt")
	public void setMontante(Long montante) {
		this.montante = montante;
	}
	
	public String toString() {		
		return "MesMontanteItem "
				+ "[mes=" + mes
				+ ", montante=" + montante + "]";
	}
	
}
