/*
 * Response bean pairing one account under "ct" with its list of holders under "lst".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Conta;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Titular;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class ContaTitularesOut implements GenericOut {

	/**
	 * Both fields are package-private and start as a new Conta and an empty list, so the getters
	 * return non-null values until a setter stores null.
	 */
	Conta conta = new Conta();
	
	List<Titular> listaTitulares = new ArrayList<Titular>();

	@JsonProperty("ct")
	public Conta getConta() {
		return conta;
	}
	
	@JsonProperty("lst")
	public List<Titular> getListaTitulares() {
		return listaTitulares;
	}
	
	@JsonSetter("ct")
	public void setConta(Conta conta) {
		this.conta = conta;
	}
	
	@JsonSetter("lst")
	public void setListaTitulares(List<Titular> lst) {
		// Stores the given list itself, not a copy.
		this.listaTitulares = lst;
	}
	
}
