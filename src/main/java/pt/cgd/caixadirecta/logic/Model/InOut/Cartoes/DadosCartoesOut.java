/*
 * Response for the cards screen, combining the card account list, the selected card account and
 * type, balances, movements, statement dates, control account data, ProgramaFidelizacao and two
 * search-date bounds. Jackson maps each field through a short key on its getter and setter. The
 * two search dates arrive as strings and are parsed into Date fields with the session's service
 * date format. Every other setter stores the reference it is given.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;

public class DadosCartoesOut implements GenericOut {

    /**
     * Initialised empty so a missing "cl" key still leaves an iterable list.
     */
    private List<ContaCartao> cartoesLista = new ArrayList<ContaCartao>();

    private String contaCartaoSelecionada;

    private DadosContaControlo dadosContaControlo = null;

    private List<GenericKeyValueItem> dataExtratoLista = new ArrayList<GenericKeyValueItem>();

    /**
     * Holds a Date parsed from the "dip" string. It remains null if the key is absent or the text
     * cannot be parsed.
     */
    private Date dataInicialPesquisa;

    /**
     * Holds a Date parsed from the "dmp" string, with the same null-on-absence or failure
     * behaviour as dataInicialPesquisa.
     */
    private Date dataMinimaPesquisa;

    /**
     * Exposed as getMovimentosCartao and setMovimentosCartao under "lmov", so the accessor names
     * differ from the field name. toString labels it movimentosContaCartao.
     */
    private MovimentosContaCartaoOut movimentosContaCartao;

    private ProgramaFidelizacao programaFidelizacao = null;

    private SaldosCartaoOut saldosCartao;

    private String tipoContaSelecionada;

    /**
     * @return the cartoesLista
     */
    @JsonProperty("cl")
    public List<ContaCartao> getCartoesLista() {
        return cartoesLista;
    }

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
     * @return the dataInicialPesquisa
     */
    @JsonProperty("dip")
    public Date getDataInicialPesquisa() {
        return dataInicialPesquisa;
    }

    /**
     * @return the dataMinimaPesquisa
     */
    @JsonProperty("dmp")
    public Date getDataMinimaPesquisa() {
        return dataMinimaPesquisa;
    }

    /**
     * @return the movimentosCartao
     */
    @JsonProperty("lmov")
    public MovimentosContaCartaoOut getMovimentosCartao() {
        return movimentosContaCartao;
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
     * @param cartoesLista
     *            the cartoesLista to set
     */
    @JsonSetter("cl")
    public void setCartoesLista(final List<ContaCartao> cartoesLista) {
        this.cartoesLista = cartoesLista;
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
        this.dataExtratoLista = dataExtratoLista;
    }

    /**
     * @param dataInicialPesquisa
     *            the dataInicialPesquisa to set
     */
    @JsonSetter("dip")
    public void setDataInicialPesquisa(final String dataInicialPesquisa) {
        try {

            // Parsing uses whatever format SessionCache returns, so the incoming text must match
            // that pattern. A mismatch or a null input throws into the catch below.
            this.dataInicialPesquisa = SessionCache.getServiceDateFormat().parse(dataInicialPesquisa);

        } catch (final Exception e) {
            // The failure is only logged at debug level and dataInicialPesquisa is left as it was,
            // so a bad value quietly leaves a null or earlier date.
            Log.d(this.getClass().getName(), "Method setDataInicialPesquisa", e);
        }
    }

    /**
     * @param dataMinimaPesquisa
     *            the dataMinimaPesquisa to set
     */
    @JsonSetter("dmp")
    public void setDataMinimaPesquisa(final String dataMinimaPesquisa) {
        try {

            // Same parse-and-log handling as setDataInicialPesquisa, applied to the "dmp" value. A
            // failed parse leaves dataMinimaPesquisa unchanged.
            this.dataMinimaPesquisa = SessionCache.getServiceDateFormat().parse(dataMinimaPesquisa);

        } catch (final Exception e) {
            Log.d(this.getClass().getName(), "Method setDataMinimaPesquisa", e);
        }
    }

    /**
     * @param movimentosCartao
     *            the movimentosCartao to set
     */
    @JsonSetter("lmov")
    public void setMovimentosCartao(final MovimentosContaCartaoOut movimentosCartao) {
        // Writes the field named movimentosContaCartao, which is the one getMovimentosCartao
        // returns.
        this.movimentosContaCartao = movimentosCartao;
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
        // Prints the Date fields through Date.toString, not in the service format they were parsed
        // from.
        return "DadosCartoesOut [cartoesLista=" + this.cartoesLista + ", contaCartaoSelecionada="
                + this.contaCartaoSelecionada + ", dadosContaControlo=" + this.dadosContaControlo
                + ", dataExtratoLista=" + this.dataExtratoLista + ", dataInicialPesquisa=" + this.dataInicialPesquisa
                + ", dataMinimaPesquisa=" + this.dataMinimaPesquisa + ", movimentosContaCartao="
                + this.movimentosContaCartao + ", programaFidelizacao=" + this.programaFidelizacao + ", saldosCartao="
                + this.saldosCartao + ", tipoContaSelecionada=" + this.tipoContaSelecionada + "]";
    }

}
