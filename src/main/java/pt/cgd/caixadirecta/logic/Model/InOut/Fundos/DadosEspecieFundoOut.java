/*
 * Holds the state of a fund-type screen. It keeps the account, holders, balance detail and
 * selected holder number, plus the selected category and subscription types as strings. The
 * constructor pre-builds the three nested objects so they start non-null. Each field maps to a
 * short JSON key through paired annotations. Account and balance use "ec" and "ecs", not the
 * "ecnt" and "ecntsld" of the redemption and subscription screen classes, so JSON shaped for those
 * classes leaves these two fields at their defaults.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Fundos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ListaContasTitularesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Conta;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class DadosEspecieFundoOut implements GenericOut {

	/**
	 * Java serialization reads this constant only when the class is serializable. Keeping it fixed
	 * lets forms written before an edit still be read.
	 */
	private static final long serialVersionUID = 7225154370344125640L;

	private Conta ecranConta;
	private ListaContasTitularesOut contaTitulares;
	private SaldosDetalheContaOut ecranContaSaldo;
	private String numTitularSelecionado;
	/**
	 * Both selections are unvalidated strings, null until set.
	 */
	private String selectedCategoriaType;
	private String selectedSubscriptionType;

	public DadosEspecieFundoOut() {
		this.ecranConta = new Conta();
		this.contaTitulares = new ListaContasTitularesOut();
		this.ecranContaSaldo = new SaldosDetalheContaOut();
	}

    @JsonProperty("ct")
	public ListaContasTitularesOut getContaTitulares() {
		return this.contaTitulares;
	}

    @JsonProperty("sct")
	public String getSelectedCategoriaType() {
		return this.selectedCategoriaType;
	}

    @JsonProperty("sst")
	public String getSelectedSubscriptionType() {
		return this.selectedSubscriptionType;
	}

    @JsonProperty("ec")
	public Conta getEcranConta() {
		return this.ecranConta;
	}

    @JsonProperty("ecs")
	public SaldosDetalheContaOut getEcranContaSaldo() {
		return this.ecranContaSaldo;
	}

    @JsonProperty("nts")
	public String getNumTitularSelecionado() {
		return this.numTitularSelecionado;
	}

    @JsonSetter("ct")
	public void setContaTitulares(final ListaContasTitularesOut contaTitulares) {
		this.contaTitulares = contaTitulares;
	}

    @JsonSetter("sct")
	public void setSelectedCategoriaType(final String selectedCategoriaType) {
		this.selectedCategoriaType = selectedCategoriaType;
	}

    @JsonSetter("sst")
	public void setSelectedSubscriptionType(final String selectedSubscriptionType) {
		this.selectedSubscriptionType = selectedSubscriptionType;
	}

    @JsonSetter("ec")
	public void setEcranConta(final Conta ecranConta) {
		this.ecranConta = ecranConta;
	}

    @JsonSetter("ecs")
	public void setEcranContaSaldo(final SaldosDetalheContaOut ecranContaSaldo) {
		this.ecranContaSaldo = ecranContaSaldo;
	}

    @JsonSetter("nts")
	public void setNumTitularSelecionado(final String numTitularSelecionado) {
		this.numTitularSelecionado = numTitularSelecionado;
	}

}
