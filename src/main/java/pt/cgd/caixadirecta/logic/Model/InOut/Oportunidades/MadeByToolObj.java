/*
 * Jackson bean for eight option groups: use card, payment, RaTerm, LoylAggr, InsurPack, StmtCd,
 * ImgInd and PmbAmt. Each group has three parts: a list of available types, a list of
 * descriptions, and the selected type as a string. Every getter carries a @JsonProperty key and
 * the matching setter carries the same key in @JsonSetter, so reading and writing use one short
 * name per field. The fields are public as well, and the setters only assign them. toString prints
 * every group in turn and shortens each list so the log output stays bounded.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;

public class MadeByToolObj {
	
	/**
	 * Jackson needs this no-argument constructor to create the object before it calls the
	 * annotated setters.
	 */
	public MadeByToolObj(){
		
	}
	
	/**
	 * Lists of available types for each group. They stay null when the JSON lacks the key, for
	 * example "auctp" for arrayUseCardTypes.
	 */
	public List<GenericKeyValueItem> arrayImgIndTypes;
	public List<GenericKeyValueItem> arrayInsurPackTypes;
	public List<GenericKeyValueItem> arrayLoylAggrTypes;
	public List<GenericKeyValueItem> arrayPaymTypes;
	public List<GenericKeyValueItem> arrayPmbAmtTypes;
	public List<GenericKeyValueItem> arrayRaTermTypes;
	public List<GenericKeyValueItem> arrayStmtCdTypes;
	public List<GenericKeyValueItem> arrayUseCardTypes;
	/**
	 * Description lists, one for each group. The key for each list is set on its accessors, for
	 * example "ducrd" for descriptionsUseCard.
	 */
	public List<GenericKeyValueItem> descriptionsImgInd;
	public List<GenericKeyValueItem> descriptionsInsurPack;
	public List<GenericKeyValueItem> descriptionsLoyAggr;
	public List<GenericKeyValueItem> descriptionsPaym;
	public List<GenericKeyValueItem> descriptionsPmbAmt;
	public List<GenericKeyValueItem> descriptionsRaTerm;
	public List<GenericKeyValueItem> descriptionsStmtCd;
	public List<GenericKeyValueItem> descriptionsUseCard;
	
	/**
	 * The selected type for each group starts as null and stays null if the matching "s…" key is
	 * absent from the JSON.
	 */
	public String selectUseCardType=null;
	public String selectPaymType=null;
	public String selectRaTermType=null;
	public String selectLoylAggrType=null;
	public String selectInsurPackType=null;
	public String selectStmtCdType=null;
	public String selectImgIndType=null;
	public String selectPmbAmtType=null;

	/**
	 * The key here must match the key on setArrayImgIndTypes. If the two differ, an object written
	 * and read back loses the field.
	 */
	@JsonProperty("aiitp")
	public List<GenericKeyValueItem> getArrayImgIndTypes() {
		return arrayImgIndTypes;
	}

	@JsonProperty("aiptp")
	public List<GenericKeyValueItem> getArrayInsurPackTypes() {
		return arrayInsurPackTypes;
	}

	@JsonProperty("arloaggtp")
	public List<GenericKeyValueItem> getArrayLoylAggrTypes() {
		return arrayLoylAggrTypes;
	}

	@JsonProperty("apaytp")
	public List<GenericKeyValueItem> getArrayPaymTypes() {
		return arrayPaymTypes;
	}

	@JsonProperty("arpmamtp")
	public List<GenericKeyValueItem> getArrayPmbAmtTypes() {
		return arrayPmbAmtTypes;
	}

	@JsonProperty("arratetp")
	public List<GenericKeyValueItem> getArrayRaTermTypes() {
		return arrayRaTermTypes;
	}

	@JsonProperty("arstcdtp")
	public List<GenericKeyValueItem> getArrayStmtCdTypes() {
		return arrayStmtCdTypes;
	}

	@JsonProperty("auctp")
	public List<GenericKeyValueItem> getArrayUseCardTypes() {
		return arrayUseCardTypes;
	}

	@JsonProperty("dscimin")
	public List<GenericKeyValueItem> getDescriptionsImgInd() {
		return descriptionsImgInd;
	}

	@JsonProperty("dscinpa")
	public List<GenericKeyValueItem> getDescriptionsInsurPack() {
		return descriptionsInsurPack;
	}

	@JsonProperty("dscloag")
	public List<GenericKeyValueItem> getDescriptionsLoyAggr() {
		return descriptionsLoyAggr;
	}

	@JsonProperty("dscpay")
	public List<GenericKeyValueItem> getDescriptionsPaym() {
		return descriptionsPaym;
	}

	@JsonProperty("dscpmam")
	public List<GenericKeyValueItem> getDescriptionsPmbAmt() {
		return descriptionsPmbAmt;
	}

	@JsonProperty("dscrate")
	public List<GenericKeyValueItem> getDescriptionsRaTerm() {
		return descriptionsRaTerm;
	}

	@JsonProperty("dscstcd")
	public List<GenericKeyValueItem> getDescriptionsStmtCd() {
		return descriptionsStmtCd;
	}

	@JsonProperty("ducrd")
	public List<GenericKeyValueItem> getDescriptionsUseCard() {
		return descriptionsUseCard;
	}

	/**
	 * The selection keys all begin with "s", for example "suctp" for the use-card selection. Each
	 * pairs with the setter of the same key further down.
	 */
	@JsonProperty("simintp")
	public String getSelectImgIndType() {
		return selectImgIndType;
	}

	@JsonProperty("sinpatp")
	public String getSelectInsurPackType() {
		return selectInsurPackType;
	}

	@JsonProperty("sloagtp")
	public String getSelectLoylAggrType() {
		return selectLoylAggrType;
	}

	@JsonProperty("spaytp")
	public String getSelectPaymType() {
		return selectPaymType;
	}

	@JsonProperty("spmamtp")
	public String getSelectPmbAmtType() {
		return selectPmbAmtType;
	}

	@JsonProperty("sratetp")
	public String getSelectRaTermType() {
		return selectRaTermType;
	}

	@JsonProperty("sstcdtp")
	public String getSelectStmtCdType() {
		return selectStmtCdType;
	}

	@JsonProperty("suctp")
	public String getSelectUseCardType() {
		return selectUseCardType;
	}

	/**
	 * Every setter stores the given reference as it is, so the caller's list and this object share
	 * the same list.
	 */
	@JsonSetter("aiitp")
	public void setArrayImgIndTypes(List<GenericKeyValueItem> arrayImgIndTypes) {
		this.arrayImgIndTypes = arrayImgIndTypes;
	}

	@JsonSetter("aiptp")
	public void setArrayInsurPackTypes(List<GenericKeyValueItem> arrayInsurPackTypes) {
		this.arrayInsurPackTypes = arrayInsurPackTypes;
	}

	@JsonSetter("arloaggtp")
	public void setArrayLoylAggrTypes(List<GenericKeyValueItem> arrayLoylAggrTypes) {
		this.arrayLoylAggrTypes = arrayLoylAggrTypes;
	}

	@JsonSetter("apaytp")
	public void setArrayPaymTypes(List<GenericKeyValueItem> arrayPaymTypes) {
		this.arrayPaymTypes = arrayPaymTypes;
	}

	@JsonSetter("arpmamtp")
	public void setArrayPmbAmtTypes(List<GenericKeyValueItem> arrayPmbAmtTypes) {
		this.arrayPmbAmtTypes = arrayPmbAmtTypes;
	}

	@JsonSetter("arratetp")
	public void setArrayRaTermTypes(List<GenericKeyValueItem> arrayRaTermTypes) {
		this.arrayRaTermTypes = arrayRaTermTypes;
	}

	@JsonSetter("arstcdtp")
	public void setArrayStmtCdTypes(List<GenericKeyValueItem> arrayStmtCdTypes) {
		this.arrayStmtCdTypes = arrayStmtCdTypes;
	}

	@JsonSetter("auctp")
	public void setArrayUseCardTypes(List<GenericKeyValueItem> arrayUseCardTypes) {
		this.arrayUseCardTypes = arrayUseCardTypes;
	}

	@JsonSetter("dscimin")
	public void setDescriptionsImgInd(List<GenericKeyValueItem> descriptionsImgInd) {
		this.descriptionsImgInd = descriptionsImgInd;
	}

	@JsonSetter("dscinpa")
	public void setDescriptionsInsurPack(List<GenericKeyValueItem> descriptionsInsurPack) {
		this.descriptionsInsurPack = descriptionsInsurPack;
	}

	@JsonSetter("dscloag")
	public void setDescriptionsLoyAggr(List<GenericKeyValueItem> descriptionsLoyAggr) {
		this.descriptionsLoyAggr = descriptionsLoyAggr;
	}

	@JsonSetter("dscpay")
	public void setDescriptionsPaym(List<GenericKeyValueItem> descriptionsPaym) {
		this.descriptionsPaym = descriptionsPaym;
	}

	@JsonSetter("dscpmam")
	public void setDescriptionsPmbAmt(List<GenericKeyValueItem> descriptionsPmbAmt) {
		this.descriptionsPmbAmt = descriptionsPmbAmt;
	}

	@JsonSetter("dscrate")
	public void setDescriptionsRaTerm(List<GenericKeyValueItem> descriptionsRaTerm) {
		this.descriptionsRaTerm = descriptionsRaTerm;
	}

	@JsonSetter("dscstcd")
	public void setDescriptionsStmtCd(List<GenericKeyValueItem> descriptionsStmtCd) {
		this.descriptionsStmtCd = descriptionsStmtCd;
	}

	@JsonSetter("ducrd")
	public void setDescriptionsUseCard(List<GenericKeyValueItem> descriptionsUseCard) {
		this.descriptionsUseCard = descriptionsUseCard;
	}

	@JsonSetter("simintp")
	public void setSelectImgIndType(String selectImgIndType) {
		this.selectImgIndType = selectImgIndType;
	}

	@JsonSetter("sinpatp")
	public void setSelectInsurPackType(String selectInsurPackType) {
		this.selectInsurPackType = selectInsurPackType;
	}

	@JsonSetter("sloagtp")
	public void setSelectLoylAggrType(String selectLoylAggrType) {
		this.selectLoylAggrType = selectLoylAggrType;
	}

	@JsonSetter("spaytp")
	public void setSelectPaymType(String selectPaymType) {
		this.selectPaymType = selectPaymType;
	}

	@JsonSetter("spmamtp")
	public void setSelectPmbAmtType(String selectPmbAmtType) {
		this.selectPmbAmtType = selectPmbAmtType;
	}

	@JsonSetter("sratetp")
	public void setSelectRaTermType(String selectRaTermType) {
		this.selectRaTermType = selectRaTermType;
	}

	@JsonSetter("sstcdtp")
	public void setSelectStmtCdType(String selectStmtCdType) {
		this.selectStmtCdType = selectStmtCdType;
	}

	@JsonSetter("suctp")
	public void setSelectUseCardType(String selectUseCardType) {
		this.selectUseCardType = selectUseCardType;
	}

	/**
	 * Prints the groups in this order: use card, payment, RaTerm, LoylAggr, InsurPack, StmtCd,
	 * ImgInd, PmbAmt. For each group it shows the types, the selection and the descriptions. Each
	 * list is cut to subList(0, min(size, 10)), so a list of 25 items shows its first 10 and a
	 * list of 3 shows all 3. A null list prints "null".
	 */
	@Override
	public String toString() {
		return "MadeByToolObj [arrayUseCardTypes="
				+ (arrayUseCardTypes != null ? arrayUseCardTypes.subList(0, Math.min(arrayUseCardTypes.size(), 10)) : null) + ", selectUseCardType="
				+ selectUseCardType + ", descriptionsUseCard=" + (descriptionsUseCard != null ? descriptionsUseCard.subList(0, Math.min(descriptionsUseCard.size(), 10))
						: null) + ", arrayPaymTypes=" + (arrayPaymTypes != null ? arrayPaymTypes.subList(0, Math.min(arrayPaymTypes.size(), 10)) : null)
						+ ", selectPaymType=" + selectPaymType + ", descriptionsPaym=" + (descriptionsPaym != null ? descriptionsPaym.subList(0, Math.min(descriptionsPaym.size(), 10))
								: null) + ", arrayRaTermTypes=" + (arrayRaTermTypes != null ? arrayRaTermTypes.subList(0, Math.min(arrayRaTermTypes.size(), 10)) : null)
								+ ", selectRaTermType=" + selectRaTermType + ", descriptionsRaTerm=" + (descriptionsRaTerm != null
										? descriptionsRaTerm.subList(0, Math.min(descriptionsRaTerm.size(), 10)) : null) + ", arrayLoylAggrTypes=" + (arrayLoylAggrTypes != null
												? arrayLoylAggrTypes.subList(0, Math.min(arrayLoylAggrTypes.size(), 10)) : null) + ", selectLoylAggrType=" + selectLoylAggrType
												+ ", descriptionsLoyAggr=" + (descriptionsLoyAggr != null
														? descriptionsLoyAggr.subList(0, Math.min(descriptionsLoyAggr.size(), 10)) : null) + ", arrayInsurPackTypes="
														+ (arrayInsurPackTypes != null ? arrayInsurPackTypes.subList(0, Math.min(arrayInsurPackTypes.size(), 10)) : null)
														+ ", selectInsurPackType=" + selectInsurPackType + ", descriptionsInsurPack=" + (descriptionsInsurPack != null
																? descriptionsInsurPack.subList(0, Math.min(descriptionsInsurPack.size(), 10)) : null)
																+ ", arrayStmtCdTypes=" + (arrayStmtCdTypes != null ? arrayStmtCdTypes.subList(0, Math.min(arrayStmtCdTypes.size(), 10)) : null)
																+ ", selectStmtCdType=" + selectStmtCdType + ", descriptionsStmtCd=" + (descriptionsStmtCd != null
																		? descriptionsStmtCd.subList(0, Math.min(descriptionsStmtCd.size(), 10)) : null) + ", arrayImgIndTypes="
																		+ (arrayImgIndTypes != null ? arrayImgIndTypes.subList(0, Math.min(arrayImgIndTypes.size(), 10)) : null)
																		+ ", selectImgIndType=" + selectImgIndType + ", descriptionsImgInd=" + (descriptionsImgInd != null
																				? descriptionsImgInd.subList(0, Math.min(descriptionsImgInd.size(), 10)) : null) + ", arrayPmbAmtTypes="
																				+ (arrayPmbAmtTypes != null ? arrayPmbAmtTypes.subList(0, Math.min(arrayPmbAmtTypes.size(), 10)) : null)
																				+ ", selectPmbAmtType=" + selectPmbAmtType + ", descriptionsPmbAmt=" + (descriptionsPmbAmt != null
																						? descriptionsPmbAmt.subList(0, Math.min(descriptionsPmbAmt.size(), 10)) : null) + "]";
	}

	/**
	 * Formats at most maxLen items from the collection as "[a, b, …]". For example, four items
	 * with maxLen 2 give "[a, b]", and an empty collection or maxLen 0 gives "[]".
	 */
	private String toString(Collection<?> collection, int maxLen) {
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		int i = 0;
		// The loop stops at whichever comes first, the end of the iterator or maxLen items, and i
		// counts the items appended so far.
		for (Iterator<?> iterator = collection.iterator(); iterator.hasNext() && i < maxLen; i++) {
			// A separator goes before every item except the first, so there is no trailing ", ".
			if (i > 0) builder.append(", ");
			builder.append(iterator.next());
		}
		builder.append("]");
		return builder.toString();
	}

}
