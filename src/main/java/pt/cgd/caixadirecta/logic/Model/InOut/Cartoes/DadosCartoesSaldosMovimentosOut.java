/*
 * Response for a screen that shows one card account's balances and movements together. It holds
 * the selected account and type, a SaldosCartaoOut, a MovimentosContaCartaoOut, statement dates,
 * control account data and a ProgramaFidelizacao. It uses the same JSON keys as DadosCartoesOut
 * for these fields but has no card list and no search dates. Every setter stores the given
 * reference unchanged, and toString joins all seven fields.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class DadosCartoesSaldosMovimentosOut implements GenericOut {

    private String contaCartaoSelecionada;

    /**
     * Null until "lmov" is set. Unlike DadosCartoesOut, the field name here matches its accessors.
     */
    private MovimentosContaCartaoOut movimentosCartao;

    /**
     * Null until the "sc" key supplies balances.
     */
    private SaldosCartaoOut saldosCartao;

    private String tipoContaSelecionada;

    /**
     * Starts as an empty list so callers get a list even when "dtel" is missing from the response.
     */
    private List<GenericKeyValueItem> dataExtratoLista = new ArrayList<GenericKeyValueItem>();

    /**
     * Explicitly null, so getDadosContaControlo returns null unless "ddcc" was present.
     */
    private DadosContaControlo dadosContaControlo = null;

    /**
     * Stays null when the response has no "pf" key.
     */
    private ProgramaFidelizacao programaFidelizacao = null;

    /**
     * @return the contaCartaoSelecionada
     */
    @JsonProperty("ccs")
    public String getContaCartaoSelecionada() {
        return contaCartaoSelecionada;
    }

    /**
     * @return the dadosContaControlo
     */
    @JsonProperty("ddcc")
    public DadosContaControlo getDadosContaControlo() {
        return dadosContaControlo;
    }

    /**
     * @return the dataExtratoLista
     */
    @JsonProperty("dtel")
    public List<GenericKeyValueItem> getDataExtratoLista() {
        return dataExtratoLista;
    }

    /**
     * @return the movimentosCartao
     */
    @JsonProperty("lmov")
    public MovimentosContaCartaoOut getMovimentosCartao() {
        return movimentosCartao;
    }

    /**
     * @return the programaFidelizacao
     */
    @JsonProperty("pf")
    public ProgramaFidelizacao getProgramaFidelizacao() {
        return programaFidelizacao;
    }

    /**
     * @return the saldosCartao
     */
    @JsonProperty("sc")
    public SaldosCartaoOut getSaldosCartao() {
        return saldosCartao;
    }

    /**
     * @return the tipoContaSelecionada
     */
    @JsonProperty("tcs")
    public String getTipoContaSelecionada() {
        return tipoContaSelecionada;
    }

    /**
     * @param contaCartaoSelecionada
     *            the contaCartaoSelecionada to set
     */
    @JsonSetter("ccs")
    public void setContaCartaoSelecionada(final String contaCartaoSelecionada) {
        this.contaCartaoSelecionada = contaCartaoSelecionada;
    }

    /**
     * @param dadosContaControlo
     *            the dadosContaControlo to set
     */
    @JsonSetter("ddcc")
    public void setDadosContaControlo(final DadosContaControlo dadosContaControlo) {
        this.dadosContaControlo = dadosContaControlo;
    }

    /**
     * @param dataExtratoLista
     *            the dataExtratoLista to set
     */
    @JsonSetter("dtel")
    public void setDataExtratoLista(final List<GenericKeyValueItem> dataExtratoLista) {
        // Stores the caller's list itself, so later changes to that list show through this object.
        // A null argument replaces the initial empty list with null.
        this.dataExtratoLista = dataExtratoLista;
    }

    /**
     * @param movimentosCartao
     *            the movimentosCartao to set
     */
    @JsonSetter("lmov")
    public void setMovimentosCartao(final MovimentosContaCartaoOut movimentosCartao) {
        this.movimentosCartao = movimentosCartao;
    }

    /**
     * @param programaFidelizacao
     *            the programaFidelizacao to set
     */
    @JsonSetter("pf")
    public void setProgramaFidelizacao(final ProgramaFidelizacao programaFidelizacao) {
        this.programaFidelizacao = programaFidelizacao;
    }

    /**
     * @param saldosCartao
     *            the saldosCartao to set
     */
    @JsonSetter("sc")
    public void setSaldosCartao(final SaldosCartaoOut saldosCartao) {
        this.saldosCartao = saldosCartao;
    }

    /**
     * @param tipoContaSelecionada
     *            the tipoContaSelecionada to set
     */
    @JsonSetter("tcs")
    public void setTipoContaSelecionada(final String tipoContaSelecionada) {
        this.tipoContaSelecionada = tipoContaSelecionada;
    }

    @Override
    public String toString() {
        // Nested objects and lists print through their own toString, and null fields print as
        // "null".
        return "DadosCartoesSaldosMovimentosOut [contaCartaoSelecionada=" + this.contaCartaoSelecionada
                + ", dadosContaControlo=" + this.dadosContaControlo + ", dataExtratoLista=" + this.dataExtratoLista
                + ", movimentosCartao=" + this.movimentosCartao + ", programaFidelizacao=" + this.programaFidelizacao
                + ", saldosCartao=" + this.saldosCartao + ", tipoContaSelecionada=" + this.tipoContaSelecionada + "]";
    }

}
