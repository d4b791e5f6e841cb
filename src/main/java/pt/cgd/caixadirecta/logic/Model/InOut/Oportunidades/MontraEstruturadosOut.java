/*
 * Wraps a single AdvantageModel list for the structured-products showcase, serialized under the
 * key cael. The constructor starts it as an empty ArrayList, so a fresh instance serializes an
 * empty array rather than null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.AdvantageModel;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class MontraEstruturadosOut implements GenericOut{
	
	private static final long serialVersionUID = 854933465434887557L;
	
	private List<AdvantageModel> categoryAdvantageEstruturadoList ;
	
	
	/**
	 * Construtor default 
	 */
	public MontraEstruturadosOut(){
		//Inicializar ArrayList
		categoryAdvantageEstruturadoList = new ArrayList<AdvantageModel>();
	}

	/**
	 * Returns the list itself, so entries added through it appear in the next serialization.
	 */
	@JsonGetter("cael")
	public List<AdvantageModel> getCategoryAdvantageEstruturadoList() {
		return categoryAdvantageEstruturadoList;
	}

	/**
	 * Passing null replaces the empty default.
	 */
	@JsonSetter("cael")
	public void setCategoryAdvantageEstruturadoList(
			List<AdvantageModel> categoryAdvantageEstruturadoList) {
		this.categoryAdvantageEstruturadoList = categoryAdvantageEstruturadoList;
	}

}
