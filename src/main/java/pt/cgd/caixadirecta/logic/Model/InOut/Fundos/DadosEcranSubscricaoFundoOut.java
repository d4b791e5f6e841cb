/*
 * Holds the state of a fund subscription screen. It keeps the account, holders, balance detail and
 * selected holder number, plus a list of Fundos3Obj under "listentges", the earliest and chosen
 * subscription dates, and two booleans. As in the redemption screen class, the constructor
 * pre-builds the account, holders and balance objects. The list, strings and flags keep Java
 * defaults, null or false. Each field has a getter and setter bound to the same short JSON key.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Fundos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ListaContasTitularesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.Conta;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class DadosEcranSubscricaoFundoOut implements GenericOut {

	private Conta ecranConta;
	private ListaContasTitularesOut contaTitulares;
	private SaldosDetalheContaOut ecranContaSaldo;
	private String numTitularSelecionado;
	/**
	 * This list starts null, not empty, so set it through setEntGestoras before iterating
	 * getEntGestoras.
	 */
	private List<Fundos3Obj> mlstEntGestoras;
	/**
	 * A boolean, not a list. It is read and written through isFundosterceiroActivo and
	 * setFundosterceiroActivo under the key "flgfftercact".
	 */
	private boolean mlstFundosterceiroActivo;
	private String dataMinSubscricao;
	private String dataSubscricao;
	/**
	 * Uses the same key, "flgdeveresinfo", as the flag in CotacoesEspecieFundoOut; both read false
	 * until set.
	 */
	private boolean flgdeveresinfo;

	public DadosEcranSubscricaoFundoOut() {
		this.ecranConta = new Conta();
		this.contaTitulares = new ListaContasTitularesOut();
		this.ecranContaSaldo = new SaldosDetalheContaOut();
	}

    @JsonProperty("flgdeveresinfo")
	public boolean isFlgdeveresinfo() {
		return this.flgdeveresinfo;
	}

    @JsonSetter("flgdeveresinfo")
	public void setFlgdeveresinfo(final boolean flgdeveresinfo) {
		this.flgdeveresinfo = flgdeveresinfo;
	}

    @JsonProperty("ct")
	public ListaContasTitularesOut getContaTitulares() {
		return this.contaTitulares;
	}

    /**
     * The getter and setter names differ from the field name, so only these annotations tie both
     * to "listentges". Renaming one key without the other would split reading from writing.
     */
    @JsonProperty("listentges")
	public List<Fundos3Obj> getEntGestoras() {
		return this.mlstEntGestoras;
	}

    @JsonSetter("listentges")
	public void setEntGestoras(final List<Fundos3Obj> entGestoras) {
		this.mlstEntGestoras = entGestoras;
	}

    @JsonProperty("flgfftercact")
	public boolean isFundosterceiroActivo() {
		return this.mlstFundosterceiroActivo;
	}

    @JsonProperty("dms")
	public String getDataMinSubscricao() {
		return this.dataMinSubscricao;
	}

    @JsonProperty("ds")
	public String getDataSubscricao() {
		return this.dataSubscricao;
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

    @JsonSetter("flgfftercact")
	public void setFundosterceiroActivo(final boolean val) {
		this.mlstFundosterceiroActivo = val;
	}

    @JsonSetter("dms")
	public void setDataMinSubscricao(final String dataMinSubscricao) {
		this.dataMinSubscricao = dataMinSubscricao;
	}

    @JsonSetter("ds")
	public void setDataSubscricao(final String dataSubscricao) {
		this.dataSubscricao = dataSubscricao;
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
