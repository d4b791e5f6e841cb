package pt.cgd.caixadirecta.logic.Model.InOut.Contas;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/**
 * Entidade que contem a representacao de uma conta, e a lista de titulares
 * 
 *
 */
public class ContaTitulares implements GenericOut {

	/**
	 * Changing this UID invalidates previously serialized instances.
	 */
	private static final long serialVersionUID = -9110688219682273950L;

	/**
	 * Conta
	 */
	Conta conta = new Conta();
	
	/**
	 * Lista de titulares
	 */
	List<Titular> listaTitulares = new ArrayList<Titular>();

	/**
	 * Obtem a conta
	 * 
	 * @return A conta
	 */
	@JsonProperty("ct")
	public Conta getConta() {
		// Starts as an empty Conta, so this is non-null unless "ct" arrives as an explicit null or
		// setConta(null) is called.
		return conta;
	}

	/**
	 * Obtem a listaTitulares
	 * 
	 * @return A listaTitulares
	 */
	@JsonProperty("lst")
	public List<Titular> getListaTitulares() {
		// Empty by default. Callers can iterate without a null check unless the setter received
		// null.
		return listaTitulares;
	}

	/**
	 * Define a conta
	 * 
	 * @param conta A conta
	 */
	@JsonSetter("ct")
	public void setConta(Conta conta) {
		this.conta = conta;
	}

	/**
	 * Define a listaTitulares
	 * 
	 * @param listaTitulares A listaTitulares
	 */
	@JsonSetter("lst")
	public void setListaTitulares(List<Titular> listaTitulares) {
		this.listaTitulares = listaTitulares;
	}

}
