/*
 * Response for the card movements screen, holding the selected card account and account type, the
 * movements, statement dates as key–value items, a DadosContaControlo and a ProgramaFidelizacao.
 * Each field has a getter and a setter that share one short JSON key, so Jackson reads and writes
 * the same name. No logic runs beyond storing the references, and toString lists every field.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class DadosCartoesMovimentosOut implements GenericOut {

    private String contaCartaoSelecionada;

    /**
     * No initializer, so it is null until "lmov" is set.
     */
    private MovimentosContaCartaoOut movimentosCartao;

    private String tipoContaSelecionada;

    /**
     * Begins empty, not null, so a response without "dtel" still gives callers a list to iterate.
     * setDataExtratoLista can still replace it with null.
     */
    private List<GenericKeyValueItem> dataExtratoLista = new ArrayList<GenericKeyValueItem>();

    /**
     * Explicitly null until the "ddcc" key supplies a value, so getDadosContaControlo returns null
     * when the response lacked it.
     */
    private DadosContaControlo dadosContaControlo = null;

    /**
     * Null unless "pf" is present in the response.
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
        // The list reference is stored as given, so the caller and this object share one list.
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
     * @param tipoContaSelecionada
     *            the tipoContaSelecionada to set
     */
    @JsonSetter("tcs")
    public void setTipoContaSelecionada(final String tipoContaSelecionada) {
        this.tipoContaSelecionada = tipoContaSelecionada;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as "null", and prints nested objects and lists
        // through their own toString.
        return "DadosCartoesMovimentosOut [contaCartaoSelecionada=" + this.contaCartaoSelecionada
                + ", dadosContaControlo=" + this.dadosContaControlo + ", dataExtratoLista=" + this.dataExtratoLista
                + ", movimentosCartao=" + this.movimentosCartao + ", programaFidelizacao=" + this.programaFidelizacao
                + ", tipoContaSelecionada=" + this.tipoContaSelecionada + "]";
    }

}
