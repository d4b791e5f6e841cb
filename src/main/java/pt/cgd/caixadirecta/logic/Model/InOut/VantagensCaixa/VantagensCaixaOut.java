/*
 * Response object that exposes, as a GenericOut, the list of Partner entries mapped to JSON key
 * pt.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.VantagensCaixa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class VantagensCaixaOut implements GenericOut
{

	/**
	 * Starts empty, so a reply without pt still yields an empty list; an explicit null passed to
	 * setPartner replaces it.
	 */
	private List<Partner> partner = new ArrayList<Partner>();;

	@JsonProperty("pt")
	public List<Partner> getPartner()
	{
		return partner;
	}

	@JsonSetter("pt")
	public void setPartner(final List<Partner> partner)
	{
		this.partner = partner;
	}
}
