/*
 * Holds the advantages shown for each card family (credit, debit and prepaid) as three
 * AdvantageModel lists serialized under the keys acl, adl and apl. The constructor starts each
 * list as an empty ArrayList, so the getters return an empty list rather than null until a setter
 * replaces it. Because the getters return the lists themselves, callers can add entries to them
 * directly.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.AdvantageModel;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class MontraCartoesVantagensOut implements GenericOut{
	
	private static final long serialVersionUID = 854933465434887557L;
	
	private List<AdvantageModel> categoryAdvantageCreditoList;
	
	private List<AdvantageModel> categoryAdvantageDebitoList;
	
	private List<AdvantageModel> categoryAdvantagePrepagoList;
	
	
	/**
	 * Construtor default 
	 */
	public MontraCartoesVantagensOut(){
		//Inicializar ArrayLists
		categoryAdvantageCreditoList = new ArrayList<AdvantageModel>();
		categoryAdvantageDebitoList = new ArrayList<AdvantageModel>();
		categoryAdvantagePrepagoList = new ArrayList<AdvantageModel>();

	}
	
	
	@JsonGetter("acl")
	public List<AdvantageModel> getCategoryAdvantageCreditoList() {
		return categoryAdvantageCreditoList;
	}
	@JsonGetter("adl")
	public List<AdvantageModel> getCategoryAdvantageDebitoList() {
		return categoryAdvantageDebitoList;
	}
	@JsonGetter("apl")
	public List<AdvantageModel> getCategoryAdvantagePrepagoList() {
		return categoryAdvantagePrepagoList;
	}
	/**
	 * Replaces the list reference outright. A null argument makes toString print null for this
	 * family.
	 */
	@JsonSetter("acl")
	public void setCategoryAdvantageCreditoList(
			List<AdvantageModel> categoryAdvantageCreditoList) {
		this.categoryAdvantageCreditoList = categoryAdvantageCreditoList;
	}
	@JsonSetter("adl")
	public void setCategoryAdvantageDebitoList(List<AdvantageModel> categoryAdvantageDebitoList) {
		this.categoryAdvantageDebitoList = categoryAdvantageDebitoList;
	}
	@JsonSetter("apl")
	public void setCategoryAdvantagePrepagoList(List<AdvantageModel> categoryAdvantagePrepagoList) {
		this.categoryAdvantagePrepagoList = categoryAdvantagePrepagoList;
	}


	/**
	 * Prints at most the first 10 entries of each list, using subList with Math.min to guard
	 * shorter lists. For example, 25 entries show indices 0 to 9, and 3 entries show all three.
	 * The null checks cover lists that were cleared through the setters.
	 */
	@Override
	public String toString() {
		return "VantagensMontraOut [categoryAdvantageCreditoList="
				+ (categoryAdvantageCreditoList != null ? categoryAdvantageCreditoList.subList(0, Math.min(categoryAdvantageCreditoList.size(), 10)) : null) 
				+ ", categoryAdvantageDebitoList="
				+ (categoryAdvantageDebitoList != null ? categoryAdvantageDebitoList.subList(0, Math.min(categoryAdvantageDebitoList.size(), 10)) : null)
				+ ", categoryAdvantagePrepagoList="  
				+ (categoryAdvantagePrepagoList != null ? categoryAdvantagePrepagoList.subList(0, Math.min(categoryAdvantagePrepagoList.size(), 10)) : null) 	
				+ "]";
	}

}
