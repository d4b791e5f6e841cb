/*
 * Holds a card's conditions as mapped from JSON, most values kept as plain text under short keys.
 * Three values are converted on the way in: dtpa is parsed from text into a Date, volfact is
 * wrapped as a MonetaryValue from a whole number, and flgsdpce1520 is turned into a non-null
 * Boolean. Those three setters take a different Java type than their getters return, so reading
 * and writing the same key goes through different shapes.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.CashAdvance;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;

public class CondicoesCartaoOut implements GenericOut {

    private String contaDOAssociada; // cntoa
    private String dataEmissaoExtrato; // dtee
    private String dataLimitePagamento; // dtlp
    private String mensalidade; // men
    private String modalidadePagamento; // modp
    private String nomeGravado; // ng
    private String numeroDiaCreditoGratuito; // ndcg
    private String pacoteSeguros; // pcs
    private String programaFidelizacao; // pf
    private String tipoCartao; // tipc
    private String tipoextracto; // te
    private String validade; // val
    /**
     * Stays null until dtpa arrives as text in the exact pattern the setter parses.
     */
    private Date dataProximaAnuidade; // dtpa
    private MonetaryValue volumeFacturacao; // volfact
    /**
     * Null only while flgsdpce1520 has not been mapped; once its setter runs, the value is true or
     * false.
     */
    private Boolean flagSdpce1520; // flgsdpce1520

    /**
     * Returns the parsed Date, not the received text, so any output under dtpa comes from this
     * Date.
     */
    @JsonProperty("dtpa")
    public Date getDataProximaAnuidade() {
        return dataProximaAnuidade;
    }

    @JsonProperty("volfact")
    public MonetaryValue getVolumeFacturacao() {
        return volumeFacturacao;
    }

    @JsonProperty("flgsdpce1520")
    public Boolean getFlagSdpce1520() {
        return flagSdpce1520;
    }

    @JsonSetter("dtpa")
    public void setDataProximaAnuidade(String dataProximaAnuidade) {
        // Built on each call; no time zone is set, so the JVM default applies. The pattern wants a
        // four-digit year, two-digit month and day, then 24-hour hours, minutes and seconds,
        // joined by dashes, one space and colons.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            // Text that does not match, or null, makes parse throw; the empty catch keeps the
            // previous value. SimpleDateFormat is lenient by default, so a month of 13 rolls into
            // the next year instead of failing.
            this.dataProximaAnuidade = df.parse(dataProximaAnuidade);
        } catch (Exception ex) {
        }
    }

    @JsonSetter("volfact")
    public void setVolumeFacturacao(Long volumeFacturacao) {
        if (volumeFacturacao != null)
            this.volumeFacturacao = new MonetaryValue(volumeFacturacao);
    }

    @JsonSetter("flgsdpce1520")
    public void setFlagSdpce1520(Boolean flagSdpce1520) {
        // Set to false first so a JSON null still ends as false: null gives false, true gives
        // true, false gives false.
        this.flagSdpce1520 = false;
        if (flagSdpce1520 != null)
            this.flagSdpce1520 = flagSdpce1520;
    }

    @JsonProperty("cntoa")
    public String getContaDOAssociada() {
        return contaDOAssociada;
    }

    @JsonProperty("dtee")
    public String getDataEmissaoExtrato() {
        return dataEmissaoExtrato;
    }

    @JsonProperty("dtlp")
    public String getDataLimitePagamento() {
        return dataLimitePagamento;
    }

    @JsonProperty("men")
    public String getMensalidade() {
        return mensalidade;
    }

    @JsonProperty("modp")
    public String getModalidadePagamento() {
        return modalidadePagamento;
    }

    @JsonProperty("ng")
    public String getNomeGravado() {
        return nomeGravado;
    }

    @JsonProperty("ndcg")
    public String getNumeroDiaCreditoGratuito() {
        return numeroDiaCreditoGratuito;
    }

    @JsonProperty("pcs")
    public String getPacoteSeguros() {
        return pacoteSeguros;
    }

    @JsonProperty("pf")
    public String getProgramaFidelizacao() {
        return programaFidelizacao;
    }

    @JsonProperty("tipc")
    public String getTipoCartao() {
        return tipoCartao;
    }

    @JsonProperty("te")
    public String getTipoextracto() {
        return tipoextracto;
    }

    @JsonProperty("val")
    public String getValidade() {
        return validade;
    }

    @JsonSetter("cntoa")
    public void setContaDOAssociada(String contaDOAssociada) {
        this.contaDOAssociada = contaDOAssociada;
    }

    @JsonSetter("dtee")
    public void setDataEmissaoExtrato(String dataEmissaoExtrato) {
        this.dataEmissaoExtrato = dataEmissaoExtrato;
    }

    @JsonSetter("dtlp")
    public void setDataLimitePagamento(String dataLimitePagamento) {
        this.dataLimitePagamento = dataLimitePagamento;
    }

    @JsonSetter("men")
    public void setMensalidade(String mensalidade) {
        this.mensalidade = mensalidade;
    }

    @JsonSetter("modp")
    public void setModalidadePagamento(String modalidadePagamento) {
        this.modalidadePagamento = modalidadePagamento;
    }

    @JsonSetter("ng")
    public void setNomeGravado(String nomeGravado) {
        this.nomeGravado = nomeGravado;
    }

    @JsonSetter("ndcg")
    public void setNumeroDiaCreditoGratuito(String numeroDiaCreditoGratuito) {
        this.numeroDiaCreditoGratuito = numeroDiaCreditoGratuito;
    }

    @JsonSetter("pcs")
    public void setPacoteSeguros(String pacoteSeguros) {
        this.pacoteSeguros = pacoteSeguros;
    }

    @JsonSetter("pf")
    public void setProgramaFidelizacao(String programaFidelizacao) {
        this.programaFidelizacao = programaFidelizacao;
    }

    @JsonSetter("tipc")
    public void setTipoCartao(String tipoCartao) {
        this.tipoCartao = tipoCartao;
    }

    @JsonSetter("te")
    public void setTipoextracto(String tipoextracto) {
        this.tipoextracto = tipoextracto;
    }

    @JsonSetter("val")
    public void setValidade(String validade) {
        this.validade = validade;
    }

    @Override
    public String toString() {
        return "CondicoesCartaoOut [" + "contaDOAssociada=" + contaDOAssociada + ", dataEmissaoExtrato="
                + dataEmissaoExtrato + ", dataLimitePagamento=" + dataLimitePagamento + ", mensalidade=" + mensalidade
                + ", modalidadePagamento=" + modalidadePagamento + ", nomeGravado=" + nomeGravado
                + ", numeroDiaCreditoGratuito=" + numeroDiaCreditoGratuito + ", pacoteSeguros=" + pacoteSeguros
                + ", programaFidelizacao=" + programaFidelizacao + ", tipoCartao=" + tipoCartao + ", tipoextracto="
                + tipoextracto + ", validade=" + validade + "]";
    }
}
