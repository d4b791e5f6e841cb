/*
 * Adds one international transfer payload, read and written under the JSON key "tio", to the
 * request type it extends.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericFrequentOperationIn;

public class TransferenciaInternacionalServiceIn extends GenericFrequentOperationIn {

	private static final long serialVersionUID = -5987082817806039788L;
	/**
	 * Stays null until Jackson or a caller sets it; the getter hands back this same reference.
	 */
	private TransferenciaInternacionalObj tranferenciaInternacionalObj;

	public TransferenciaInternacionalServiceIn() {

	}

	/**
	 * @return the tranferenciaInternacionalObj
	 */
	@JsonProperty("tio")
	public TransferenciaInternacionalObj getTranferenciaInternacionalObj() {
		return tranferenciaInternacionalObj;
	}

	/**
	 * @param tranferenciaInternacionalObj
	 *            the tranferenciaInternacionalObj to set
	 */
	@JsonSetter("tio")
	public void setTranferenciaInternacionalObj(TransferenciaInternacionalObj tranferenciaInternacionalObj) {
		this.tranferenciaInternacionalObj = tranferenciaInternacionalObj;
	}

	@Override
	public String toString() {
		// Only the payload appears here, not inherited fields; TransferenciaInternacionalObj has
		// no toString override, so it prints as class name and hash, or "null".
		return "TransferenciaInternacionalServiceIn [tranferenciaInternacionalObj=" + tranferenciaInternacionalObj
				+ "]";
	}

}
