/*
 * Holds a request to email a product: product code, comment, receiver and sender name and address,
 * and subject, each bound by Jackson to a short JSON key. It matches EnvioEmailProdutoFundoIn key
 * for key but has no cid or eid fields.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class EnvioEmailProdutoIn implements GenericIn {
	private static final long serialVersionUID = -2211744784453579246L;
	
	/**
	 * Product code under the JSON key cdPrdCmp.
	 */
	private String codProdutoComp;
	
	private String comment;
	private String receiverEmail;
	private String receiverName;
	
	private String senderEmail;
	private String senderName;
	private String subject;

	/**
	 * JSON conversion for this type goes through the Jackson annotations, not through this method.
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
	
	/**
	 * Setters use the same keys as the getters above, so a value read from JSON is written back
	 * under the key it came in with.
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

	
	
}
