/*
 * Holds the presentation content of one product, bound to JSON through short keys: text fields,
 * image references, a nested ProdutoObj configuration and two lists of child objects. Jackson
 * reads each key through the @JsonSetter on a setter and writes it through the @JsonProperty on
 * the matching getter, and for each field the two annotations name the same key. Nested values are
 * built by Jackson from the same payload: prdcnf into ProdutoObj, prdexinlt into
 * ProductExtendedInformationObj entries and prdprcndclt into BpmProdPrecontractualDocObj entries.
 * The class only stores and returns what it is given.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

/**
 * With no declared constructor, the default one starts every field at null, including both lists
 * and the Boolean.
 */
public class ProductContentObj {

	private String bigImage; // BPM: bgimg // Imagem do produto de grandes dimensões
	private String familyId; // BPM: fmid // Identificador da família de um produto
	private String mainImage; // BPM: mnimg
	private String montraUrl; // BPM: mtur
	/**
	 * A Boolean wrapper has three states: true, false, and null when onladh is absent; unboxing a
	 * null value into a boolean throws NullPointerException.
	 */
	private Boolean onlineAdherence; // BPM: onladh
	private String productAdicionalInformation; // BPM: prdadif
	private String productConclusion; // BPM: prdcon
	/**
	 * A nested object deserialized from the prdcnf value; it stays null when that key is missing
	 * or holds JSON null.
	 */
	private ProdutoObj productConfig; // BPM: prdcnf
	private String productDescription; // BPM:prddesc
	/**
	 * A missing prdexinlt key leaves this null rather than an empty list, so loops over it need a
	 * null check.
	 */
	private List<ProductExtendedInformationObj> productExtendedInformationList; // BPM: prdexinlt
	private String productHeaderDescription; // BPM: prdhdsc
	private String productId; // BPM: prdid
	private String productImage; // BPM: prdimg
	private String productImageCaption; // BPM: prdimgcap
	private String productInfo; // BPM: prdin
	private String productName; // BPM: prdnm
	private String productNameRecommend; // BPM: prdnmrec // Nome de produto longo para apresentação
	/**
	 * Entries follow the JSON array order of prdprcndclt; like the other list, this is null, not
	 * empty, when the key is absent.
	 */
	private List<BpmProdPrecontractualDocObj> productPreContractualDocumentationList; // BPM: prdprcndclt
	private String productPreContractualInformation; // BPM: prdprcnin
	private String productProspectusLink; // BPM: prdprlk
	/**
	 * Held as a String, so no numeric parsing or rounding is applied to this value here.
	 */
	private String productTaegString; // BPM: prdtaes

	@JsonProperty("bgimg")
	public String getBigImage() {
		return bigImage;
	}

	@JsonProperty("fmid")
	public String getFamilyId() {
		return familyId;
	}

	@JsonProperty("mnimg")
	public String getMainImage() {
		return mainImage;
	}

	@JsonProperty("mtur")
	public String getMontraUrl() {
		return montraUrl;
	}

	/**
	 * Returns the wrapper as stored, null included, so callers decide what an absent value means.
	 */
	@JsonProperty("onladh")
	public Boolean getOnlineAdherence() {
		return onlineAdherence;
	}

	@JsonProperty("prdadif")
	public String getProductAdicionalInformation() {
		return productAdicionalInformation;
	}

	@JsonProperty("prdcon")
	public String getProductConclusion() {
		return productConclusion;
	}

	@JsonProperty("prdcnf")
	public ProdutoObj getProductConfig() {
		return productConfig;
	}

	@JsonProperty("prddesc")
	public String getProductDescription() {
		return productDescription;
	}

	/**
	 * Returns the stored list itself, so changes made through the returned reference also change
	 * this object's content.
	 */
	@JsonProperty("prdexinlt")
	public List<ProductExtendedInformationObj> getProductExtendedInformationList() {
		return productExtendedInformationList;
	}

	@JsonProperty("prdhdsc")
	public String getProductHeaderDescription() {
		return productHeaderDescription;
	}

	@JsonProperty("prdid")
	public String getProductId() {
		return productId;
	}

	@JsonProperty("prdimg")
	public String getProductImage() {
		return productImage;
	}

	@JsonProperty("prdimgcap")
	public String getProductImageCaption() {
		return productImageCaption;
	}

	@JsonProperty("prdin")
	public String getProductInfo() {
		return productInfo;
	}

	@JsonProperty("prdnm")
	public String getProductName() {
		return productName;
	}

	@JsonProperty("prdnmrec")
	public String getProductNameRecommend() {
		return productNameRecommend;
	}

	@JsonProperty("prdprcndclt")
	public List<BpmProdPrecontractualDocObj> getProductPreContractualDocumentationList() {
		return productPreContractualDocumentationList;
	}

	@JsonProperty("prdprcnin")
	public String getProductPreContractualInformation() {
		return productPreContractualInformation;
	}

	@JsonProperty("prdprlk")
	public String getProductProspectusLink() {
		return productProspectusLink;
	}

	@JsonProperty("prdtaes")
	public String getProductTaegString() {
		return productTaegString;
	}

	@JsonSetter("bgimg")
	public void setBigImage(String bigImage) {
		this.bigImage = bigImage;
	}

	@JsonSetter("fmid")
	public void setFamilyId(String familyId) {
		this.familyId = familyId;
	}

	@JsonSetter("mnimg")
	public void setMainImage(String mainImage) {
		this.mainImage = mainImage;
	}

	@JsonSetter("mtur")
	public void setMontraUrl(String montraUrl) {
		this.montraUrl = montraUrl;
	}

	@JsonSetter("onladh")
	public void setOnlineAdherence(Boolean onlineAdherence) {
		this.onlineAdherence = onlineAdherence;
	}

	@JsonSetter("prdadif")
	public void setProductAdicionalInformation(String productAdicionalInformation) {
		this.productAdicionalInformation = productAdicionalInformation;
	}

	@JsonSetter("prdcon")
	public void setProductConclusion(String productConclusion) {
		this.productConclusion = productConclusion;
	}

	/**
	 * Replaces the whole nested configuration; nothing is merged with a previously set ProdutoObj.
	 */
	@JsonSetter("prdcnf")
	public void setProductConfig(ProdutoObj productConfig) {
		this.productConfig = productConfig;
	}

	@JsonSetter("prddesc")
	public void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}

	/**
	 * Stores the caller's list reference as given, without a copy, so the caller and this object
	 * share the list afterwards.
	 */
	@JsonSetter("prdexinlt")
	public void setProductExtendedInformationList(List<ProductExtendedInformationObj> productExtendedInformationList) {
		this.productExtendedInformationList = productExtendedInformationList;
	}

	@JsonSetter("prdhdsc")
	public void setProductHeaderDescription(String productHeaderDescription) {
		this.productHeaderDescription = productHeaderDescription;
	}

	@JsonSetter("prdid")
	public void setProductId(String productId) {
		this.productId = productId;
	}

	@JsonSetter("prdimg")
	public void setProductImage(String productImage) {
		this.productImage = productImage;
	}

	@JsonSetter("prdimgcap")
	public void setProductImageCaption(String productImageCaption) {
		this.productImageCaption = productImageCaption;
	}

	@JsonSetter("prdin")
	public void setProductInfo(String productInfo) {
		this.productInfo = productInfo;
	}

	@JsonSetter("prdnm")
	public void setProductName(String productName) {
		this.productName = productName;
	}

	@JsonSetter("prdnmrec")
	public void setProductNameRecommend(String productNameRecommend) {
		this.productNameRecommend = productNameRecommend;
	}

	@JsonSetter("prdprcndclt")
	public void setProductPreContractualDocumentationList(
			List<BpmProdPrecontractualDocObj> productPreContractualDocumentationList) {
		this.productPreContractualDocumentationList = productPreContractualDocumentationList;
	}

	@JsonSetter("prdprcnin")
	public void setProductPreContractualInformation(String productPreContractualInformation) {
		this.productPreContractualInformation = productPreContractualInformation;
	}

	@JsonSetter("prdprlk")
	public void setProductProspectusLink(String productProspectusLink) {
		this.productProspectusLink = productProspectusLink;
	}

	@JsonSetter("prdtaes")
	public void setProductTaegString(String productTaegString) {
		this.productTaegString = productTaegString;
	}

}
