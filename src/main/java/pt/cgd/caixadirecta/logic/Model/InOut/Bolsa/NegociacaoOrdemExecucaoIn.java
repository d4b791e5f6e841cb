/*
 * Holds the execution figures for one stock-exchange order: the negotiation data ("dno"), the
 * response data needed for the request ("ndrtro"), the financing factor, amount and currency, the
 * operation, gross, charges and net values, the interest values and the credit process number.
 * Jackson reads each field through its @JsonSetter key and writes it through a @JsonProperty or
 * @JsonGetter key. The two keys are identical for every field, so a payload round-trips under the
 * same short names. The class holds no logic; every method stores or returns one field as given.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * Objeto com informações de negociação de uma ordem de uma operação de bolsa.
 */
public class NegociacaoOrdemExecucaoIn {

    private static final long serialVersionUID = -6575973469311330219L;

    private NegociacaoDadosObj dadosNegociacao;

    private NegociacaoDataResponseToRequestObj dadosOutForIn;

    /**
     * Primitive long, as is montanteFinanciamento. Both read 0 when "ffin" or "mfin" is absent,
     * and under Jackson's default settings a JSON null also becomes 0.
     */
    private long factorFinanciamento;

    /**
     * Has no initial value, so unlike moedaOperacao it stays null, not "", when "mmfin" is absent.
     */
    private String moedaMontanteFinanciamento;

    /** valor do financiamento */
    private long montanteFinanciamento;

    /** valor global da operação */
    private Long valorOperacao = 0L;

    /**
     * Bound to "vi" and, like the other boxed amounts, starts at 0L. An absent key keeps the 0,
     * but an explicit JSON null replaces it with null, so callers unboxing these getters must
     * handle null.
     */
    private Long valorIliquido = 0L;

    /** valor total dos encargos */
    private Long valorTotalEncargos = 0L;

    /** valor líquido */
    private Long valorLiquido = 0L;

    /** moeda na qual a operação é realizada */
    private String moedaOperacao = "";

    /** valor liquido do juro */
    private Long juroliquido = 0L;

    /**
     * The "iliquido" counterpart of juroliquido, under "jji". Both start at 0L with the same null
     * rule as the other boxed amounts.
     */
    private Long juroIliquido = 0L;

    /** Numero processo de crédito */
    private String numeroProcessoCredito = null;

    @JsonProperty("dno")
    public NegociacaoDadosObj getDadosNegociacao() {
        return dadosNegociacao;
    }

    @JsonProperty("ndrtro")
    public NegociacaoDataResponseToRequestObj getDadosOutForIn() {
        return dadosOutForIn;
    }

    @JsonGetter("ffin")
    public long getFactorFinanciamento() {
        return factorFinanciamento;
    }

    @JsonGetter("jji")
    public Long getJuroIliquido() {
        return juroIliquido;
    }

    @JsonGetter("jjl")
    public Long getJuroliquido() {
        return juroliquido;
    }

    @JsonGetter("mmfin")
    public String getMoedaMontanteFinanciamento() {
        return moedaMontanteFinanciamento;
    }

    @JsonProperty("moo")
    public String getMoedaOperacao() {
        return moedaOperacao;
    }

    @JsonGetter("mfin")
    public long getMontanteFinanciamento() {
        return montanteFinanciamento;
    }

    /**
     * "npc" is held as a String here and is null when absent. NegociacaoOrdemExecucaoOut binds the
     * same key to a primitive long, so copying between the two classes needs a conversion.
     */
    @JsonGetter("npc")
    public String getNumeroProcessoCredito() {
        return numeroProcessoCredito;
    }

    @JsonProperty("vi")
    public Long getValorIliquido() {
        return valorIliquido;
    }

    @JsonProperty("vl")
    public Long getValorLiquido() {
        return valorLiquido;
    }

    @JsonProperty("vo")
    public Long getValorOperacao() {
        return valorOperacao;
    }

    @JsonProperty("vte")
    public Long getValorTotalEncargos() {
        return valorTotalEncargos;
    }

    @JsonSetter("dno")
    public void setDadosNegociacao(NegociacaoDadosObj dadosNegociacao) {
        // Stores the passed object by reference, so later changes made through either reference
        // are seen by both holders.
        this.dadosNegociacao = dadosNegociacao;
    }

    @JsonSetter("ndrtro")
    public void setDadosOutForIn(NegociacaoDataResponseToRequestObj dadosOutForIn) {
        this.dadosOutForIn = dadosOutForIn;
    }

    @JsonSetter("ffin")
    public void setFactorFinanciamento(long factorFinanciamento) {
        this.factorFinanciamento = factorFinanciamento;
    }

    @JsonSetter("jji")
    public void setJuroIliquido(Long juroIliquido) {
        this.juroIliquido = juroIliquido;
    }

    @JsonSetter("jjl")
    public void setJuroliquido(Long juroliquido) {
        this.juroliquido = juroliquido;
    }

    @JsonSetter("mmfin")
    public void setMoedaMontanteFinanciamento(String moedaMontanteFinanciamento) {
        this.moedaMontanteFinanciamento = moedaMontanteFinanciamento;
    }

    @JsonSetter("moo")
    public void setMoedaOperacao(String moedaOperacao) {
        this.moedaOperacao = moedaOperacao;
    }

    @JsonSetter("mfin")
    public void setMontanteFinanciamento(long montanteFinanciamento) {
        this.montanteFinanciamento = montanteFinanciamento;
    }

    @JsonSetter("npc")
    public void setNumeroProcessoCredito(String numeroProcessoCredito) {
        this.numeroProcessoCredito = numeroProcessoCredito;
    }

    @JsonSetter("vi")
    public void setValorIliquido(Long valorIliquido) {
        this.valorIliquido = valorIliquido;
    }

    @JsonSetter("vl")
    public void setValorLiquido(Long valorLiquido) {
        this.valorLiquido = valorLiquido;
    }

    @JsonSetter("vo")
    public void setValorOperacao(Long valorOperacao) {
        this.valorOperacao = valorOperacao;
    }

    @JsonSetter("vte")
    public void setValorTotalEncargos(Long valorTotalEncargos) {
        this.valorTotalEncargos = valorTotalEncargos;
    }

}
