/*
 * Builds the request for the movements of one direct-debit authorization. It holds the
 * authorization, a date range, an IBAN and a type, and Jackson binds each of these five strings
 * under the key named on its getter and setter. Nothing here checks that the dates are ordered or
 * that any field is set.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.DebitosDirectos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

/**
 * <code>ListaMovimentosDebitoDirectoIn</code> regista os dados a enviar ao Core Adapter para consultar o serviço de lista de movimentos de uma conta de de débito directo.
 *
 */
public class ListaMovimentosDebitoDirectoIn implements GenericIn{
	/**
	 * Every field is a plain string, and each stays null until its setter or Jackson fills it.
	 */
	private String authorization;
	private String beginDate;
	private String endDate;
	private String iban;
	private String type;

	

	@JsonProperty("aut")
	public String getAuthorization() {
		return authorization;
	}
	@JsonProperty("bDate")
	public String getBeginDate() {
		return beginDate;
	}
	@JsonProperty("eDate")
	public String getEndDate() {
		return endDate;
	}
	@JsonProperty("iban")
	public String getIban() {
		return iban;
	}
	@JsonProperty("type")
	public String getType() {
		return type;
	}
	@JsonSetter("aut")
	public void setAuthorization(String authorization) {
		this.authorization = authorization;
	}
	@JsonSetter("bDate")
	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}
	@JsonSetter("eDate")
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	@JsonSetter("iban")
	public void setIban(String iban) {
		this.iban = iban;
	}
	@JsonSetter("type")
	public void setType(String type) {
		this.type = type;
	}
	
	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}
	/**
	 * Writes all five values in the order given in the format, not in declaration order. A field
	 * that was never set shows as "null".
	 */
	@Override
	public String toString() {
		return String.format("ListaMovimentosDebitoDirectoIn [beginDate=%s, endDate=%s, iban=%s, autorization=%s, type=%s]",
				beginDate, endDate, iban, authorization, type);
	}

	
	

}
