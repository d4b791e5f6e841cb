/*
 * Holds the state of a fund redemption screen. It keeps the account shown, its holders, the
 * balance detail, the selected holder number, and the earliest and chosen redemption dates as
 * strings. The constructor builds empty Conta, ListaContasTitularesOut and SaldosDetalheContaOut
 * objects, so those three start non-null while the holder number and both dates start null. Each
 * field maps to a short JSON key through matching getter and setter annotations.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Fundos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ListaContasTitularesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Conta;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class DadosEcranResgateFundoOut implements GenericOut {

    private Conta ecranConta;
	private ListaContasTitularesOut contaTitulares;
	private SaldosDetalheContaOut ecranContaSaldo;
	private String numTitularSelecionado;
	/**
	 * Both dates stay as text, and nothing here checks that dataResgate falls on or after
	 * dataMinResgate.
	 */
	private String dataMinResgate;
	private String dataResgate;

	/**
	 * The pre-built nested objects can be filled in place through the getters. A setter swaps in
	 * another instance, and passing null there drops the default.
	 */
	public DadosEcranResgateFundoOut() {
		this.ecranConta = new Conta();
		this.contaTitulares = new ListaContasTitularesOut();
		this.ecranContaSaldo = new SaldosDetalheContaOut();
	}

	@JsonProperty("ct")
	public ListaContasTitularesOut getContaTitulares() {
		return this.contaTitulares;
	}

	@JsonProperty("dmr")
	public String getDataMinResgate() {
		return this.dataMinResgate;
	}

	@JsonProperty("dr")
	public String getDataResgate() {
		return this.dataResgate;
	}

	@JsonProperty("ecnt")
	public Conta getEcranConta() {
		return this.ecranConta;
	}

	@JsonProperty("ecntsld")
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

	@JsonSetter("dmr")
	public void setDataMinResgate(final String dataMinResgate) {
		this.dataMinResgate = dataMinResgate;
	}

	@JsonSetter("dr")
	public void setDataResgate(final String dataResgate) {
		this.dataResgate = dataResgate;
	}

	@JsonSetter("ecnt")
	public void setEcranConta(final Conta ecranConta) {
		this.ecranConta = ecranConta;
	}

	@JsonSetter("ecntsld")
	public void setEcranContaSaldo(final SaldosDetalheContaOut ecranContaSaldo) {
		this.ecranContaSaldo = ecranContaSaldo;
	}

	@JsonSetter("nts")
	public void setNumTitularSelecionado(final String numTitularSelecionado) {
		this.numTitularSelecionado = numTitularSelecionado;
	}

}
