/*
 * Holds the input of a cheque-order simulation: account, agency, address, cheque type and screen
 * comment. Jackson reads and writes each of these under a short JSON key.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cheques;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.Moradas;

public class SimulacaoRequisitarChequesIn implements GenericIn {

	private static final long serialVersionUID = 4238419089120487486L;

	private String conta;
	private AgenciaCheques agenciaCheques;
	private Moradas morada;
	private TipoCheques tipoCheque;
	private String comentarioEcran;

	/**
	 * Starts every field as an empty string or a fresh empty object, so the getters return
	 * non-null values until a setter replaces them.
	 */
	public SimulacaoRequisitarChequesIn() {
		conta = "";
		agenciaCheques = new AgenciaCheques();
		morada = new Moradas();
		tipoCheque = new TipoCheques();
		comentarioEcran = "";
	}

	/**
	 * Keeps the references passed in as they are, nulls included, without copying or checking
	 * them.
	 */
	public SimulacaoRequisitarChequesIn(String conta,
			AgenciaCheques agenciaCheques, Moradas morada,
			TipoCheques tipoCheque, String comentarioEcran) {
		super();
		this.conta = conta;
		this.agenciaCheques = agenciaCheques;
		this.morada = morada;
		this.tipoCheque = tipoCheque;
		this.comentarioEcran = comentarioEcran;
	}

	/**
	 * The annotation sets the key, so the agency is written as "a" even though the accessor is
	 * named getAgencia.
	 */
	@JsonProperty("a")
	public AgenciaCheques getAgencia() {
		return agenciaCheques;
	}

	@JsonProperty("ce")
	public String getComentarioEcran() {
		return comentarioEcran;
	}

	@JsonProperty("c")
	public String getConta() {
		return conta;
	}

	@JsonProperty("m")
	public Moradas getMorada() {
		return morada;
	}

	@JsonProperty("tch")
	public TipoCheques getTipoCheque() {
		return tipoCheque;
	}

	/**
	 * Pairs with getAgencia on key "a", so an incoming "a" object lands in the same field that
	 * serialization writes out.
	 */
	@JsonSetter("a")
	public void setAgencia(AgenciaCheques agenciaCheques) {
		this.agenciaCheques = agenciaCheques;
	}

	@JsonSetter("ce")
	public void setComentarioEcran(String comentarioEcran) {
		this.comentarioEcran = comentarioEcran;
	}

	@JsonSetter("c")
	public void setConta(String conta) {
		this.conta = conta;
	}

	@JsonSetter("m")
	public void setMorada(Moradas morada) {
		this.morada = morada;
	}

	@JsonSetter("tch")
	public void setTipoCheque(TipoCheques tipoCheque) {
		this.tipoCheque = tipoCheque;
	}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

}
