/*
 * Describes a card plastic with ten fields, each bound by Jackson to a short JSON key. Getter and
 * setter share the key, so values written out come back in under the same names. Eight fields are
 * strings. The name-length limit is a Short and the continuation key a Long, so when these are
 * absent they stay null rather than defaulting to zero. toString prints every field.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class InformacaoPlasticoObj {

	private String plasticType; // plasticType
	/**
	 * A Short holds at most 32767. It is read and written under the key tmmanmimcr.
	 */
	private Short tamanhoMaxNomeImprimirCartao; // tamanhoMaxNomeImprimirCartao
	private String cardStockCode; // cardStockCode
	/**
	 * A Long, so continuation keys beyond the int range fit. The JSON key is chcntpr.
	 */
	private Long chaveContinuacaoPREL; // chaveContinuacaoPREL
	/**
	 * The trailing comment spells the name with a slash, which a Java identifier cannot contain,
	 * so this field uses Barra_Slash instead. The JSON key is inbrsl.
	 */
	private String indicadorBarra_Slash; // indicadorBarra/
	private String accountTypeCode; // accountTypeCode
	private String plasticTypeDesc; // plasticTypeDesc
	private String npvImgIndicator; // npvImgIndicator
	private String npvPhotoIndicator; // npvPhotoIndicator
	private String npvUseType; // npvUseType

	/**
	 * Getters are ordered by name, not by field order. Each key here matches the one on its setter
	 * below.
	 */
	@JsonProperty("acctpcd")
	public String getAccountTypeCode() {
		return accountTypeCode;
	}

	@JsonProperty("crstcd")
	public String getCardStockCode() {
		return cardStockCode;
	}

	@JsonProperty("chcntpr")
	public Long getChaveContinuacaoPREL() {
		return chaveContinuacaoPREL;
	}

	@JsonProperty("inbrsl")
	public String getIndicadorBarra_Slash() {
		return indicadorBarra_Slash;
	}

	@JsonProperty("npimin")
	public String getNpvImgIndicator() {
		return npvImgIndicator;
	}

	@JsonProperty("npphin")
	public String getNpvPhotoIndicator() {
		return npvPhotoIndicator;
	}

	@JsonProperty("nputp")
	public String getNpvUseType() {
		return npvUseType;
	}

	@JsonProperty("pltp")
	public String getPlasticType() {
		return plasticType;
	}

	@JsonProperty("pltptdsc")
	public String getPlasticTypeDesc() {
		return plasticTypeDesc;
	}

	@JsonProperty("tmmanmimcr")
	public Short getTamanhoMaxNomeImprimirCartao() {
		return tamanhoMaxNomeImprimirCartao;
	}

	/**
	 * Each setter's parameter is named after its JSON key, which is also the key in its
	 * annotation.
	 */
	@JsonSetter("acctpcd")
	public void setAccountTypeCode(String acctpcd) {
		this.accountTypeCode = acctpcd;
	}

	@JsonSetter("crstcd")
	public void setCardStockCode(String crstcd) {
		this.cardStockCode = crstcd;
	}

	@JsonSetter("chcntpr")
	public void setChaveContinuacaoPREL(Long chcntpr) {
		this.chaveContinuacaoPREL = chcntpr;
	}

	@JsonSetter("inbrsl")
	public void setIndicadorBarra_Slash(String inbrsl) {
		this.indicadorBarra_Slash = inbrsl;
	}

	@JsonSetter("npimin")
	public void setNpvImgIndicator(String npimin) {
		this.npvImgIndicator = npimin;
	}

	@JsonSetter("npphin")
	public void setNpvPhotoIndicator(String npphin) {
		this.npvPhotoIndicator = npphin;
	}

	@JsonSetter("nputp")
	public void setNpvUseType(String nputp) {
		this.npvUseType = nputp;
	}

	@JsonSetter("pltp")
	public void setPlasticType(String pltp) {
		this.plasticType = pltp;
	}

	@JsonSetter("pltptdsc")
	public void setPlasticTypeDesc(String pltptdsc) {
		this.plasticTypeDesc = pltptdsc;
	}

	@JsonSetter("tmmanmimcr")
	public void setTamanhoMaxNomeImprimirCartao(Short tmmanmimcr) {
		this.tamanhoMaxNomeImprimirCartao = tmmanmimcr;
	}

	/**
	 * Fields print in declaration order, not in getter order.
	 */
	@Override
	public String toString() {
		return "InformacaoPlasticoObj [plasticType=" + plasticType
				+ ", tamanhoMaxNomeImprimirCartao="
				+ tamanhoMaxNomeImprimirCartao + ", cardStockCode="
				+ cardStockCode + ", chaveContinuacaoPREL="
				+ chaveContinuacaoPREL + ", indicadorBarra_Slash="
				+ indicadorBarra_Slash + ", accountTypeCode=" + accountTypeCode
				+ ", plasticTypeDesc=" + plasticTypeDesc + ", npvImgIndicator="
				+ npvImgIndicator + ", npvPhotoIndicator=" + npvPhotoIndicator
				+ ", npvUseType=" + npvUseType + "]";
	}

}
