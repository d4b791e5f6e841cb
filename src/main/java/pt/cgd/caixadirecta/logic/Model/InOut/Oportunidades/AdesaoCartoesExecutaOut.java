/*
 * Extends ResultadoOperacao with three values: a card account number, a reference string and a
 * flag. Jackson maps each of them under a short key (can, ris, mbpi) through a getter and a setter
 * annotated with the same name.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;

public class AdesaoCartoesExecutaOut extends ResultadoOperacao {

	private static final long serialVersionUID = 7406883598758348726L;

	/**
	 * Both strings stay null until set. The primitive flag starts false, so a payload without mbpi
	 * reads as false.
	 */
	private String cardAccountNumber;
	private String referenciaIdenticadorSibs;

	/**
	 * flag utilizada para definir se foi utilizado o PersonalizeImage na
	 * execução da operação
	 */
	private boolean madeByPersonalizeImage;

	@JsonProperty("can")
	public String getCardAccountNumber() {
		return cardAccountNumber;
	}

	@JsonProperty("ris")
	public String getReferenciaIdenticadorSibs() {
		return referenciaIdenticadorSibs;
	}

	@JsonProperty("mbpi")
	public boolean isMadeByPersonalizeImage() {
		return madeByPersonalizeImage;
	}

	@JsonSetter("can")
	public void setCardAccountNumber(String cardAccountNumber) {
		this.cardAccountNumber = cardAccountNumber;
	}

	@JsonSetter("mbpi")
	public void setMadeByPersonalizeImage(boolean madeByPersonalizeImage) {
		this.madeByPersonalizeImage = madeByPersonalizeImage;
	}

	@JsonSetter("ris")
	public void setReferenciaIdenticadorSibs(String referenciaIdenticadorSibs) {
		this.referenciaIdenticadorSibs = referenciaIdenticadorSibs;
	}
}
