/*
 * Holds the request for emailing a fund product: a product code, a free-text comment, receiver and
 * sender name and address, a subject, and two extra identifiers under the keys cid and eid.
 * Jackson binds each field to a short JSON key. Each getter and its setter name the same key, so a
 * body such as {"rcvEml": ..., "sbj": ...} fills the matching fields and is written back under
 * those same names.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class EnvioEmailProdutoFundoIn implements GenericIn {
	private static final long serialVersionUID = -2211744784453579246L;
	
	/**
	 * Product code, read and written under the JSON key cdPrdCmp.
	 */
	private String codProdutoComp;
	
	private String comment;
	private String receiverEmail;
	private String receiverName;
	
	private String senderEmail;
	private String senderName;
	private String subject;
	/**
	 * cid and eid hold the two identifiers that set this request apart from EnvioEmailProdutoIn,
	 * which has the same other seven fields under the same keys.
	 */
	private String cmvmId;
	private String especieId;
	
	/**
	 * The fields reach and leave their JSON form through the Jackson annotations below, not
	 * through this GenericIn method.
	 */
	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

	@JsonProperty("cdPrdCmp")
	public String getCodProdutoComp() {
		return codProdutoComp;
	}
	@JsonProperty("cmt")
	public String getComment() {
		return comment;
	}
	
	@JsonProperty("rcvEml")
	public String getReceiverEmail() {
		return receiverEmail;
	}
	
	@JsonProperty("rcvNm")
	public String getReceiverName() {
		return receiverName;
	}
	
	@JsonProperty("sndEml")
	public String getSenderEmail() {
		return senderEmail;
	}
	
	@JsonProperty("sndNm")
	public String getSenderName() {
		return senderName;
	}
	
	@JsonProperty("sbj")
	public String getSubject() {
		return subject;
	}

	
	@JsonProperty("cid")
	public String getCmvmId() {
		return cmvmId;
	}
	
	@JsonProperty("eid")
	public String getEspecieId() {
		return especieId;
	}
	
	/**
	 * Each setter names the same key as its getter above; changing a key on only one side would
	 * make reading and writing use different names.
	 */
	@JsonSetter("cdPrdCmp")
	public void setCodProdutoComp(String codProdutoComp) {
		this.codProdutoComp = codProdutoComp;
	}
	
	@JsonSetter("cmt")
	public void setComment(String comment) {
		this.comment = comment;
	}
	
	@JsonSetter("rcvEml")	
	public void setReceiverEmail(String receiverEmail) {
		this.receiverEmail = receiverEmail;
	}
	
	@JsonSetter("rcvNm")
	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}
	@JsonSetter("sndEml")
	public void setSenderEmail(String senderEmail) {
		this.senderEmail = senderEmail;
	}
	
	@JsonSetter("sndNm")
	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}
	
	@JsonSetter("sbj")
	public void setSubject(String subject) {
		this.subject = subject;
	}
	
	@JsonSetter("cid")
	public void setCmvmId(String cmvmId) {
		this.cmvmId = cmvmId;
	}
	
	@JsonSetter("eid")
	public void setEspecieId(String especieId) {
		this.especieId = especieId;
	}
	
}
