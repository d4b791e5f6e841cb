/*
 * Carries a simulator result as four string values, each under a short JSON key set on both its
 * getter and its setter. The values stay as text, so no number parsing or rounding happens here.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class DadosSimuladorFracionadosOut implements GenericOut {
	
	private String iccOverTwelve;
	private String iccUnderTwelve;
	private String taxa;
	private String iSelo;
	
	public DadosSimuladorFracionadosOut() {
		
	}

	@JsonGetter("iccot")
	public String getIccOverTwelve() {
		return iccOverTwelve;
	}

	@JsonSetter("iccot")
	public void setIccOverTwelve(String iccOverTwelve) {
		this.iccOverTwelve = iccOverTwelve;
	}

	@JsonGetter("iccut")
	public String getIccUnderTwelve() {
		return iccUnderTwelve;
	}

	@JsonSetter("iccut")
	public void setIccUnderTwelve(String iccUnderTwelve) {
		this.iccUnderTwelve = iccUnderTwelve;
	}

	/**
	 * The accessors are named getiSelo and setiSelo after the field iSelo. The explicit "is"
	 * annotations fix the JSON key whatever name Jackson would otherwise derive from those
	 * methods.
	 */
	@JsonGetter("is")
	public String getiSelo() {
		return iSelo;
	}

	@JsonSetter("is")
	public void setiSelo(String iSelo) {
		this.iSelo = iSelo;
	}

	@JsonGetter("t")
	public String getTaxa() {
		return taxa;
	}

	@JsonSetter("t")
	public void setTaxa(String taxa) {
		this.taxa = taxa;
	}
	
}
