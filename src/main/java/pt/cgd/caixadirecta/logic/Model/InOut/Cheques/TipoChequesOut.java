/*
 * Response listing the available cheque types under "lchd", plus a message under "msgErro".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cheques;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class TipoChequesOut implements GenericOut {

	/**
	 * Starts empty, so callers can iterate over it or add to it without a null check, unless a
	 * setter passes in null.
	 */
	private List<TipoCheques> listaCheques = new ArrayList<TipoCheques>();

	/**
	 * Empty string rather than null until a setter changes it.
	 */
	private String msgErro = "";

	/**
	 * Construtor por default
	 */
	public TipoChequesOut() {
	}

	@JsonProperty("lchd")
	public List<TipoCheques> getListaCheques() {
		return listaCheques;
	}

	@JsonProperty("msgErro")
	public String getMsgErro() {
		return msgErro;
	}

	@JsonSetter("msgErro")
	public void setMsgErro(String msgErro) {
		this.msgErro = msgErro;
	}

	@JsonSetter("lchd")
	public void setListaCheques(List<TipoCheques> listaCheques) {
		this.listaCheques = listaCheques;
	}

}
