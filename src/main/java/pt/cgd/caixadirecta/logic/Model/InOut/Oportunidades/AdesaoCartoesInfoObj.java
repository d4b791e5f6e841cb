/*
 * Holds card-enrolment details as a plain bean that Jackson maps to and from JSON, each property
 * under a short key set by @JsonProperty on its getter and @JsonSetter on its setter. Only the
 * product-document data is kept in two linked forms: a HashMap for use in code, which Jackson
 * ignores, and a list of key/value items that is what the JSON carries. The list getter rebuilds
 * the list from a non-empty map on each call, and the list setter rebuilds the map from a
 * non-empty list. So serializing writes the map's current contents, and deserializing fills the
 * map. toString prints every field, cutting each collection to ten elements.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;

/**
 * Has no declared constructor, so Jackson and callers use the implicit no-argument one and fill
 * fields through setters; fields never set stay null, false or 0.
 */
public class AdesaoCartoesInfoObj {

	private String familyId;
	private String productId;
	private String psc;
	private String ownerLevel1;
	private String ownerLevel2;
	private String ownerLevel3;
	private String statementCode;
	private String pricingProgram;
	private String productName;

	/**
	 * Wire form of the product documents, returned as is by its getter only while hmBpmProductDoc
	 * is null or empty; otherwise the getter replaces it.
	 */
	private List<GenericKeyValueItem> hmBpmProductDocList;
	private HashMap<String, String> hmBpmProductDoc;

	private String npvPaymentType;
	private Short diaEmissaoExtractoPrimario;
	private String npvRaTerm;
	private String npvInsurPack;
	private String npvIndicator;
	private String npvImgIndicator;
	private String npvPictureIndicator;
	/**
	 * Primitive, so it reads 0 when never set, whereas the boxed Short and Long fields stay null.
	 */
	private short balcaoAberturaContaDO;
	private String npvUseCardType;
	private List<InformacaoPlasticoObj> infoPlasticoAceite;
	private String selectedCardOption;
	/**
	 * Primitive booleans: an absent flag reads false, so false and missing cannot be told apart.
	 */
	private boolean flagMadebyCard;
	private boolean flagCreditCardSpecimen;
	private boolean flagPrePaidCard;
	private List<DadosProgramaFidelizacaoObj> dadosProgramasFidelizacao;
	private Long numeroSequencialMorada;
	private String accountSourceCode;
	private String tipoCliente;
	private Long numCliente;
	private String formatAssuntoMensagemSegura;
	private String mensagemSeguraInbound;
	private String mensagemSeguraOutboundSucesso;
	private String mensagemSeguraOutboundInsucesso;
	private Long messageInboudId;
	private String nS_RDCL_CONT;
	private String c_TIPO_CONT;
	private String nS_PRPT_OPCR;

	/**
	 * The key given here is the JSON name this property is written under; the matching setter
	 * below declares the same key for reading, so a rename must change both.
	 */
	@JsonProperty("accsrcd")
	public String getAccountSourceCode() {
		return accountSourceCode;
	}

	@JsonProperty("blabcntdo")
	public short getBalcaoAberturaContaDO() {
		return balcaoAberturaContaDO;
	}

	@JsonProperty("ctc")
	public String getC_TIPO_CONT() {
		return c_TIPO_CONT;
	}

	@JsonProperty("ddprfi")
	public List<DadosProgramaFidelizacaoObj> getDadosProgramasFidelizacao() {
		return dadosProgramasFidelizacao;
	}

	@JsonProperty("demexpr")
	public Short getDiaEmissaoExtractoPrimario() {
		return diaEmissaoExtractoPrimario;
	}

	@JsonProperty("fmid")
	public String getFamilyId() {
		return familyId;
	}

	@JsonProperty("fmassmnsg")
	public String getFormatAssuntoMensagemSegura() {
		return formatAssuntoMensagemSegura;
	}

	/**
	 * Returns the stored map itself, so changes a caller makes to it show up in the list that the
	 * next serialization produces.
	 */
	@JsonIgnore
	public HashMap<String, String> getHmBpmProductDoc() {
		return hmBpmProductDoc;
	}

	/**
	 * Builds its result from hmBpmProductDoc whenever that map has entries, replacing the stored
	 * list with a fresh one on every call; the order follows HashMap iteration and is not fixed.
	 * Entries with a null or empty key are dropped, so a map {A=x, ""=y} yields one item A=x. With
	 * a null or empty map it returns the stored list unchanged, which may be the one last passed
	 * to the list setter, or null.
	 */
	@JsonProperty("hmbmprddc")
	public List<GenericKeyValueItem> getHmBpmProductDocList() {
		if (hmBpmProductDoc != null && hmBpmProductDoc.size() > 0) {
			hmBpmProductDocList = new ArrayList<>();
			for (Map.Entry<String, String> entry : hmBpmProductDoc.entrySet()) {
				// TextUtils.isEmpty is true for both null and "", so an entry with either kind of
				// key is left out along with its value.
				if (!TextUtils.isEmpty(entry.getKey())) {
					GenericKeyValueItem docItem = new GenericKeyValueItem();
					docItem.setItemKey(entry.getKey());
					docItem.setItemValue(entry.getValue());
					hmBpmProductDocList.add(docItem);
				}
			}
		}
		return hmBpmProductDocList;
	}

	@JsonProperty("inpl")
	public List<InformacaoPlasticoObj> getInfoPlasticoAceite() {
		return infoPlasticoAceite;
	}

	@JsonProperty("mnsgin")
	public String getMensagemSeguraInbound() {
		return mensagemSeguraInbound;
	}

	@JsonProperty("mnsgouin")
	public String getMensagemSeguraOutboundInsucesso() {
		return mensagemSeguraOutboundInsucesso;
	}

	@JsonProperty("mnsgotsu")
	public String getMensagemSeguraOutboundSucesso() {
		return mensagemSeguraOutboundSucesso;
	}

	@JsonProperty("msinid")
	public Long getMessageInboudId() {
		return messageInboudId;
	}

	@JsonProperty("npimgin")
	public String getNpvImgIndicator() {
		return npvImgIndicator;
	}

	@JsonProperty("npin")
	public String getNpvIndicator() {
		return npvIndicator;
	}

	@JsonProperty("npunpa")
	public String getNpvInsurPack() {
		return npvInsurPack;
	}

	@JsonProperty("nppaytp")
	public String getNpvPaymentType() {
		return npvPaymentType;
	}

	@JsonProperty("nppiin")
	public String getNpvPictureIndicator() {
		return npvPictureIndicator;
	}

	@JsonProperty("npratr")
	public String getNpvRaTerm() {
		return npvRaTerm;
	}

	@JsonProperty("npucdtp")
	public String getNpvUseCardType() {
		return npvUseCardType;
	}

	@JsonProperty("npop")
	public String getnS_PRPT_OPCR() {
		return nS_PRPT_OPCR;
	}

	@JsonProperty("nrcn")
	public String getnS_RDCL_CONT() {
		return nS_RDCL_CONT;
	}

	@JsonProperty("nmcli")
	public Long getNumCliente() {
		return numCliente;
	}

	@JsonProperty("nmseqmr")
	public Long getNumeroSequencialMorada() {
		return numeroSequencialMorada;
	}

	@JsonProperty("owlv1")
	public String getOwnerLevel1() {
		return ownerLevel1;
	}

	@JsonProperty("owlv2")
	public String getOwnerLevel2() {
		return ownerLevel2;
	}

	@JsonProperty("owlv3")
	public String getOwnerLevel3() {
		return ownerLevel3;
	}

	@JsonProperty("prpr")
	public String getPricingProgram() {
		return pricingProgram;
	}

	@JsonProperty("prdid")
	public String getProductId() {
		return productId;
	}

	@JsonProperty("prdnm")
	public String getProductName() {
		return productName;
	}

	@JsonProperty("psc")
	public String getPsc() {
		return psc;
	}

	@JsonProperty("slcropt")
	public String getSelectedCardOption() {
		return selectedCardOption;
	}

	@JsonProperty("stcd")
	public String getStatementCode() {
		return statementCode;
	}

	@JsonProperty("tpcl")
	public String getTipoCliente() {
		return tipoCliente;
	}

	@JsonProperty("flcrcrsp")
	public boolean isFlagCreditCardSpecimen() {
		return flagCreditCardSpecimen;
	}

	@JsonProperty("flmbcr")
	public boolean isFlagMadebyCard() {
		return flagMadebyCard;
	}

	@JsonProperty("flprprcr")
	public boolean isFlagPrePaidCard() {
		return flagPrePaidCard;
	}

	@JsonSetter("accsrcd")
	public void setAccountSourceCode(String accountSourceCode) {
		this.accountSourceCode = accountSourceCode;
	}

	@JsonSetter("blabcntdo")
	public void setBalcaoAberturaContaDO(short balcaoAberturaContaDO) {
		this.balcaoAberturaContaDO = balcaoAberturaContaDO;
	}

	@JsonSetter("ctc")
	public void setC_TIPO_CONT(String c_TIPO_CONT) {
		this.c_TIPO_CONT = c_TIPO_CONT;
	}

	@JsonSetter("ddprfi")
	public void setDadosProgramasFidelizacao(List<DadosProgramaFidelizacaoObj> dadosProgramasFidelizacao) {
		this.dadosProgramasFidelizacao = dadosProgramasFidelizacao;
	}

	@JsonSetter("demexpr")
	public void setDiaEmissaoExtractoPrimario(Short diaEmissaoExtractoPrimario) {
		this.diaEmissaoExtractoPrimario = diaEmissaoExtractoPrimario;
	}

	@JsonSetter("fmid")
	public void setFamilyId(String familyId) {
		this.familyId = familyId;
	}

	@JsonSetter("flcrcrsp")
	public void setFlagCreditCardSpecimen(boolean flagCreditCardSpecimen) {
		this.flagCreditCardSpecimen = flagCreditCardSpecimen;
	}

	@JsonSetter("flmbcr")
	public void setFlagMadebyCard(boolean flagMadebyCard) {
		this.flagMadebyCard = flagMadebyCard;
	}

	@JsonSetter("flprprcr")
	public void setFlagPrePaidCard(boolean flagPrePaidCard) {
		this.flagPrePaidCard = flagPrePaidCard;
	}

	@JsonSetter("fmassmnsg")
	public void setFormatAssuntoMensagemSegura(String formatAssuntoMensagemSegura) {
		this.formatAssuntoMensagemSegura = formatAssuntoMensagemSegura;
	}

	/**
	 * Stores the map only; the list is not touched here but is regenerated from this map at the
	 * next getHmBpmProductDocList call when the map has entries.
	 */
	@JsonIgnore
	public void setHmBpmProductDoc(HashMap<String, String> hmBpmProductDoc) {
		this.hmBpmProductDoc = hmBpmProductDoc;
	}

	/**
	 * Keeps the given list and, when it has items, replaces the map with one built from them; a
	 * null or empty list leaves the map as it was. For repeated keys the last one wins, so [A=1,
	 * A=2] gives {A=2}, and a later get then returns a single item A=2.
	 */
	@JsonSetter("hmbmprddc")
	public void setHmBpmProductDocList(List<GenericKeyValueItem> hmBpmProductDocList) {
		this.hmBpmProductDocList = hmBpmProductDocList;
		if (hmBpmProductDocList != null && hmBpmProductDocList.size() > 0) {
			// A fresh map is built and then assigned, so a map a caller obtained earlier from
			// getHmBpmProductDoc keeps its old contents.
			HashMap<String, String> hmBpmProductDocAux = new HashMap<>();
			for (GenericKeyValueItem docItem : hmBpmProductDocList) {
				// Unlike the list getter, this keeps items whose key is null or empty; a null key
				// is accepted because HashMap allows one.
				hmBpmProductDocAux.put(docItem.getItemKey(), docItem.getItemValue());
			}
			hmBpmProductDoc = hmBpmProductDocAux;
		}
	}

	@JsonSetter("inpl")
	public void setInfoPlasticoAceite(List<InformacaoPlasticoObj> infoPlasticoAceite) {
		this.infoPlasticoAceite = infoPlasticoAceite;
	}

	@JsonSetter("mnsgin")
	public void setMensagemSeguraInbound(String mensagemSeguraInbound) {
		this.mensagemSeguraInbound = mensagemSeguraInbound;
	}

	@JsonSetter("mnsgouin")
	public void setMensagemSeguraOutboundInsucesso(String mensagemSeguraOutboundInsucesso) {
		this.mensagemSeguraOutboundInsucesso = mensagemSeguraOutboundInsucesso;
	}

	@JsonSetter("mnsgotsu")
	public void setMensagemSeguraOutboundSucesso(String mensagemSeguraOutboundSucesso) {
		this.mensagemSeguraOutboundSucesso = mensagemSeguraOutboundSucesso;
	}

	@JsonSetter("msinid")
	public void setMessageInboudId(Long messageInboudId) {
		this.messageInboudId = messageInboudId;
	}

	@JsonSetter("npimgin")
	public void setNpvImgIndicator(String npvImgIndicator) {
		this.npvImgIndicator = npvImgIndicator;
	}

	@JsonSetter("npin")
	public void setNpvIndicator(String npvIndicator) {
		this.npvIndicator = npvIndicator;
	}

	@JsonSetter("npunpa")
	public void setNpvInsurPack(String npvInsurPack) {
		this.npvInsurPack = npvInsurPack;
	}

	@JsonSetter("nppaytp")
	public void setNpvPaymentType(String npvPaymentType) {
		this.npvPaymentType = npvPaymentType;
	}

	@JsonSetter("nppiin")
	public void setNpvPictureIndicator(String npvPictureIndicator) {
		this.npvPictureIndicator = npvPictureIndicator;
	}

	@JsonSetter("npratr")
	public void setNpvRaTerm(String npvRaTerm) {
		this.npvRaTerm = npvRaTerm;
	}

	@JsonSetter("npucdtp")
	public void setNpvUseCardType(String npvUseCardType) {
		this.npvUseCardType = npvUseCardType;
	}

	@JsonSetter("npop")
	public void setnS_PRPT_OPCR(String nS_PRPT_OPCR) {
		this.nS_PRPT_OPCR = nS_PRPT_OPCR;
	}

	@JsonSetter("nrcn")
	public void setnS_RDCL_CONT(String nS_RDCL_CONT) {
		this.nS_RDCL_CONT = nS_RDCL_CONT;
	}

	@JsonSetter("nmcli")
	public void setNumCliente(Long numCliente) {
		this.numCliente = numCliente;
	}

	@JsonSetter("nmseqmr")
	public void setNumeroSequencialMorada(Long numeroSequencialMorada) {
		this.numeroSequencialMorada = numeroSequencialMorada;
	}

	@JsonSetter("owlv1")
	public void setOwnerLevel1(String ownerLevel1) {
		this.ownerLevel1 = ownerLevel1;
	}

	@JsonSetter("owlv2")
	public void setOwnerLevel2(String ownerLevel2) {
		this.ownerLevel2 = ownerLevel2;
	}

	@JsonSetter("owlv3")
	public void setOwnerLevel3(String ownerLevel3) {
		this.ownerLevel3 = ownerLevel3;
	}

	@JsonSetter("prpr")
	public void setPricingProgram(String pricingProgram) {
		this.pricingProgram = pricingProgram;
	}

	@JsonSetter("prdid")
	public void setProductId(String productId) {
		this.productId = productId;
	}

	@JsonSetter("prdnm")
	public void setProductName(String productName) {
		this.productName = productName;
	}

	@JsonSetter("psc")
	public void setPsc(String psc) {
		this.psc = psc;
	}

	@JsonSetter("slcropt")
	public void setSelectedCardOption(String selectedCardOption) {
		this.selectedCardOption = selectedCardOption;
	}

	@JsonSetter("stcd")
	public void setStatementCode(String statementCode) {
		this.statementCode = statementCode;
	}

	@JsonSetter("tpcl")
	public void setTipoCliente(String tipoCliente) {
		this.tipoCliente = tipoCliente;
	}

	/**
	 * Prints the product documents from hmBpmProductDoc rather than from the list, each as
	 * key=value. Every collection passes through the capped helper, so at most ten elements
	 * appear, and a null collection prints as null.
	 */
	@Override
	public String toString() {
		return "AdesaoCartoesInfoObj [balcaoAberturaContaDO=" + balcaoAberturaContaDO + ", npvPaymentType=" + npvPaymentType
				+ ", diaEmissaoExtractoPrimario=" + diaEmissaoExtractoPrimario + ", npvRaTerm=" + npvRaTerm + ", npvInsurPack=" + npvInsurPack
				+ ", npvIndicator=" + npvIndicator + ", npvImgIndicator=" + npvImgIndicator + ", npvPictureIndicator=" + npvPictureIndicator
				+ ", npvUseCardType=" + npvUseCardType + ", familyId=" + familyId + ", productId=" + productId + ", psc=" + psc + ", ownerLevel1="
				+ ownerLevel1 + ", ownerLevel2=" + ownerLevel2 + ", ownerLevel3=" + ownerLevel3 + ", statementCode=" + statementCode
				+ ", pricingProgram=" + pricingProgram + ", infoPlasticoAceite=" + (infoPlasticoAceite != null ? toString(infoPlasticoAceite, 10) : null)
				+ ", dadosProgramasFidelizacao=" + (dadosProgramasFidelizacao != null ? toString(dadosProgramasFidelizacao, 10) : null)
				+ ", selectedCardOption=" + selectedCardOption + ", flagMadebyCard=" + flagMadebyCard + ", flagCreditCardSpecimen=" + flagCreditCardSpecimen
				+ ", flagPrePaidCard=" + flagPrePaidCard + ", productName=" + productName + ", numeroSequencialMorada=" + numeroSequencialMorada + ", hmBpmProductDoc="
				+ (hmBpmProductDoc != null ? toString(hmBpmProductDoc.entrySet(), 10) : null) + ", accountSourceCode=" + accountSourceCode
				+ ", tipoCliente=" + tipoCliente + ", numCliente=" + numCliente + ", formatAssuntoMensagemSegura=" + formatAssuntoMensagemSegura
				+ ", mensagemSeguraInbound=" + mensagemSeguraInbound + ", mensagemSeguraOutboundSucesso=" + mensagemSeguraOutboundSucesso
				+ ", mensagemSeguraOutboundInsucesso=" + mensagemSeguraOutboundInsucesso + ", messageInboudId=" + messageInboudId + ", nS_RDCL_CONT="
				+ nS_RDCL_CONT + ", c_TIPO_CONT=" + c_TIPO_CONT + ", nS_PRPT_OPCR=" + nS_PRPT_OPCR + "]";
	}

	/**
	 * Joins up to maxLen elements in iterator order, separated by ", " inside brackets, and
	 * silently drops the rest: twelve items with maxLen 10 print the first ten, and an empty
	 * collection prints [].
	 */
	private String toString(Collection<?> collection, int maxLen) {
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		int i = 0;
		// i < maxLen is checked after hasNext but before next is called, so the loop stops without
		// consuming the element past the limit; maxLen 0 gives [].
		for (Iterator<?> iterator = collection.iterator(); iterator.hasNext() && i < maxLen; i++) {
			// The separator goes before every element except the first, so there is no trailing
			// comma.
			if (i > 0)
				builder.append(", ");
			builder.append(iterator.next());
		}
		builder.append("]");
		return builder.toString();
	}
}
