/*
 * Holds the response of a quote query as two lists: species under the JSON key "le" and indices
 * under "li". Jackson fills them through the annotated setters and reads them back through the
 * getters.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class ConsultaCotacoesOut implements GenericOut
{
	private List<Especie> listaEspecies;
	private List<AlertaEspecieReutersIndice> listaIndices;
	
	/**
	 * Both lists start empty rather than null, so a response that lacks "le" or "li" still yields
	 * lists that can be iterated. The setters replace a list wholesale and keep whatever value
	 * they are given.
	 */
	public ConsultaCotacoesOut()
	{
		listaEspecies = new ArrayList<Especie>();
		listaIndices = new ArrayList<AlertaEspecieReutersIndice>();
	}

	//======================================================
	
	@JsonProperty("le")
	public List<Especie> getListaEspecies()
	{
		// Returns the stored list itself, not a copy, so a caller that adds or removes entries
		// changes this response.
		return listaEspecies;	
	}
	
	//======================================================

	@JsonProperty("li")
	public List<AlertaEspecieReutersIndice> getListaIndices()
	{
		return listaIndices;	
	}
	
	//======================================================

	@JsonSetter("le")
	public void setListaEspecies(List<Especie> listaEspecies)
	{
		this.listaEspecies = listaEspecies;
	}
	
	//======================================================
	
	@JsonSetter("li")
	public void setListaIndices(List<AlertaEspecieReutersIndice> listaIndices)
	{
		this.listaIndices = listaIndices;
	}
	
	//======================================================

}
