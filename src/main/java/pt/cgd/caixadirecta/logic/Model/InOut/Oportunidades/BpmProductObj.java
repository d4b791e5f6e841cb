/*
 * Holds one product definition as a Jackson-mapped bean. It carries scalar attributes such as
 * identifier, type, age range and ordering index, plus six sets of related records:
 * pre-contractual documents, adherences, cards, client classes, legal natures and visibility
 * entries. Each property is read through a getter marked @JsonProperty and written through a
 * setter marked @JsonSetter with the same short key, so the abbreviated key is the JSON name in
 * both directions. Visibility entries hold a reference back to a product, so a product and its
 * visibility records can point at each other.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.HashSet;
import java.util.Set;

public class BpmProductObj {
	
    /**
     * The six collection fields start as empty sets, so each collection getter returns an empty
     * set rather than null until a setter replaces it. A setter given null stores null.
     */
    private Set<BpmProdPrecontractualDocObj> bpmProdPrecontractualDocs = new HashSet<>(0);
	private Set<BpmProductAdherenceObj> bpmProductAdherences = new HashSet<>(0);
	private Set<BpmProductCardsObj> bpmProductCardses = new HashSet<>(0);
	private Set<BpmProductClientClassObj> bpmProductClientClass = new HashSet<>(0);
    private Set<BpmProductLegalNatureObj> bpmProductLegalNatures = new HashSet<>(0);
    private Set<BpmProductVisibilityObj> bpmProductVisibilitys = new HashSet<>(0);
    private String cmsContentId;
    private String description;
    private String gender;
    private String magnitudeOfCustomer;
    /**
     * Age bounds and the order index are boxed Integers, so they stay null when the JSON omits
     * their key, and callers must tell that apart from zero.
     */
    private Integer maxAge;
    private Integer minAge;
    private Integer prdOrderIndex;
    /**
     * productDataCompleted and salaryDomiciliation are Boolean objects that can hold null;
     * unboxing a null into a primitive boolean throws NullPointerException.
     */
    private Boolean productDataCompleted;
    private String productId;
    private Integer productType;
    private Boolean salaryDomiciliation;
    
    /**
     * Each getter and its matching setter must use the same key string ("bpmprdpcd" here). If only
     * one side changed, a value written by this class would no longer be read back into the same
     * field.
     */
    @JsonProperty("bpmprdpcd")
    public Set<BpmProdPrecontractualDocObj> getBpmProdPrecontractualDocs() {
		// Returns the live set, not a copy, so changes a caller makes to it change this product.
		return this.bpmProdPrecontractualDocs;
	}

	@JsonProperty("bpmprdadh")
	public Set<BpmProductAdherenceObj> getBpmProductAdherences() {
		return this.bpmProductAdherences;
	}


	@JsonProperty("bpmprdcrd")
	public Set<BpmProductCardsObj> getBpmProductCardses() {
		return this.bpmProductCardses;
	}

	@JsonProperty("bpmprdclcl")
	public Set<BpmProductClientClassObj> getBpmProductClientClass() {
		return this.bpmProductClientClass;
	}

	@JsonProperty("bpmprdlena")
	public Set<BpmProductLegalNatureObj> getBpmProductLegalNatures() {
		return this.bpmProductLegalNatures;
	}

	@JsonProperty("bpmprdvis")
	public Set<BpmProductVisibilityObj> getBpmProductVisibilitys() {
		return this.bpmProductVisibilitys;
	}

	@JsonProperty("cmscntid")
	public String getCmsContentId() {
		return this.cmsContentId;
	}

	@JsonProperty("dsc")
	public String getDescription() {
		return this.description;
	}

	@JsonProperty("gd")
	public String getGender() {
		return this.gender;
	}

	@JsonProperty("mgof")
	public String getMagnitudeOfCustomer() {
		return this.magnitudeOfCustomer;
	}

	@JsonProperty("maag")
	public Integer getMaxAge() {
		return this.maxAge;
	}

	@JsonProperty("miag")
	public Integer getMinAge() {
		return this.minAge;
	}

	@JsonProperty("prdordin")
	public Integer getPrdOrderIndex() {
		return this.prdOrderIndex;
	}

	@JsonProperty("prddtcmp")
	public Boolean getProductDataCompleted() {
		return this.productDataCompleted;
	}

	/**
	 * BpmProductVisibilityIdObj also carries a product id under the same "prdid" key, next to a
	 * channel id.
	 */
	@JsonProperty("prdid")
	public String getProductId() {
		return this.productId;
	}

	@JsonProperty("prdtp")
	public Integer getProductType() {
		return this.productType;
	}

	@JsonProperty("sldmc")
	public Boolean getSalaryDomiciliation() {
		return this.salaryDomiciliation;
	}

	/**
	 * Replaces the whole set reference instead of copying into the existing set, so the caller's
	 * set becomes shared with this object.
	 */
	@JsonSetter("bpmprdpcd")
	public void setBpmProdPrecontractualDocs(Set<BpmProdPrecontractualDocObj> bpmProdPrecontractualDocs) {
		this.bpmProdPrecontractualDocs = bpmProdPrecontractualDocs;
	}

	@JsonSetter("bpmprdadh")
	public void setBpmProductAdherences(Set<BpmProductAdherenceObj> bpmProductAdherences) {
		this.bpmProductAdherences = bpmProductAdherences;
	}


	@JsonSetter("bpmprdcrd")
	public void setBpmProductCardses(Set<BpmProductCardsObj> bpmProductCardses) {
		this.bpmProductCardses = bpmProductCardses;
	}

	@JsonSetter("bpmprdclcl")
	public void setBpmProductClientClass(Set<BpmProductClientClassObj> bpmProductClientClass) {
		this.bpmProductClientClass = bpmProductClientClass;
	}

	@JsonSetter("bpmprdlena")
	public void setBpmProductLegalNatures(Set<BpmProductLegalNatureObj> bpmProductLegalNatures) {
		this.bpmProductLegalNatures = bpmProductLegalNatures;
	}

	@JsonSetter("bpmprdvis")
	public void setBpmProductVisibilitys(Set<BpmProductVisibilityObj> bpmProductVisibilitys) {
		this.bpmProductVisibilitys = bpmProductVisibilitys;
	}

	@JsonSetter("cmscntid")
	public void setCmsContentId(String cmsContentId) {
		this.cmsContentId = cmsContentId;
	}

	@JsonSetter("dsc")
	public void setDescription(String description) {
		this.description = description;
	}

	@JsonSetter("gd")
	public void setGender(String gender) {
		this.gender = gender;
	}

	@JsonSetter("mgof")
	public void setMagnitudeOfCustomer(String magnitudeOfCustomer) {
		this.magnitudeOfCustomer = magnitudeOfCustomer;
	}

	@JsonSetter("maag")
	public void setMaxAge(Integer maxAge) {
		this.maxAge = maxAge;
	}

	@JsonSetter("miag")
	public void setMinAge(Integer minAge) {
		this.minAge = minAge;
	}

	@JsonSetter("prdordin")
	public void setPrdOrderIndex(Integer prdOrderIndex) {
		this.prdOrderIndex = prdOrderIndex;
	}

	@JsonSetter("prddtcmp")
	public void setProductDataCompleted(Boolean productDataCompleted) {
		this.productDataCompleted = productDataCompleted;
	}

	@JsonSetter("prdid")
	public void setProductId(String productId) {
		this.productId = productId;
	}

	@JsonSetter("prdtp")
	public void setProductType(Integer productType) {
		this.productType = productType;
	}

	@JsonSetter("sldmc")
	public void setSalaryDomiciliation(Boolean salaryDomiciliation) {
		this.salaryDomiciliation = salaryDomiciliation;
	}

}
