/*
 * Carries a single list of account-holder entries, read and written under the JSON key "lst".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ContaTitulares;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class ContasTitularesOut implements GenericOut
{

	/**
	 * Package-private, so classes in this package can reach the list directly as well as through
	 * the accessors.
	 */
	List<ContaTitulares> listaContaTitulares;

	//=====================================================
	
	public ContasTitularesOut()
	{
		// Starts empty, so a response without "lst" still gives an empty list instead of null.
		listaContaTitulares = new ArrayList<ContaTitulares>();
	}
	
	//=====================================================
		
	@JsonProperty("lst")
	public List<ContaTitulares> getListaContaTitulares()
	{
	
		return listaContaTitulares;
	}

	//=====================================================
	
	@JsonSetter("lst")
	public void setListaContaTitulares(List<ContaTitulares> listaContaTitulares)
	{
		// Replaces the whole list with the value passed in.
		this.listaContaTitulares = listaContaTitulares;
	}
	
}
