/*
 * One visibility record: a flag under "vis", its composite channel-and-product key under "id", and
 * the product itself under "bpmprd".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class BpmProductVisibilityObj {
	/**
	 * The product is held by reference, and that product's own visibility set may contain this
	 * record, so the two objects can refer to each other.
	 */
	private BpmProductObj bpmProduct;
    private BpmProductVisibilityIdObj id;
    private Boolean visibility;
    
    
    @JsonProperty("bpmprd")
	public BpmProductObj getBpmProduct() {
		return this.bpmProduct;
	}
    @JsonProperty("id")
	public BpmProductVisibilityIdObj getId() {
		return this.id;
	}
	
	@JsonProperty("vis")
	public Boolean getVisibility() {
		return this.visibility;
	}
	
    @JsonSetter("bpmprd")
	public void setBpmProduct(BpmProductObj bpmProduct) {
		this.bpmProduct = bpmProduct;
	}
    @JsonSetter("id")
	public void setId(BpmProductVisibilityIdObj id) {
		this.id = id;
	}
	
	@JsonSetter("vis")
	public void setVisibility(Boolean visibility) {
		this.visibility = visibility;
	}
}
