/*
 * Result of a stock-exchange negotiation. It extends ResultadoOperacao with the negotiation and
 * response data, operation values, interest, a charges list, two legal-text flags and financing
 * data. Every field has a getter and setter bound to one identical short JSON key, so Jackson
 * reads and writes it symmetrically. The keys match those of NegociacaoOrdemExecucaoOut, but some
 * types differ. "ffin" is a Long here and a String there. "npc" is a String here and a long there.
 * "mfin" is a boxed Long here and a primitive long there. Apart from the JSON mapping the class
 * holds no logic.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;

/**
 * Objeto com informações de resultados de uma operação
 */
public class NegociacaoOut extends ResultadoOperacao {

    private static final long serialVersionUID = 1847349101063470509L;

    /**
     * Stored and returned by reference. Changes made through the object passed to
     * setDadosNegociacao show through getDadosNegociacao.
     */
    private NegociacaoDadosObj dadosNegociacao;

    private NegociacaoDataResponseToRequestObj dadosOutForIn;

    /** valor global da operação */
    private Long valorOperacao = 0L;

    /**
     * Bound to "vi". Like the other boxed amounts it starts at 0L. A missing key keeps that 0,
     * while a JSON null overwrites it with null, so unboxing the getter's result needs a null
     * check.
     */
    private Long valorIliquido = 0L;

    /** valor total dos encargos */
    private Long valorTotalEncargos = 0L;

    /** valor líquido */
    private Long valorLiquido = 0L;

    /** valor liquido do juro */
    private Long juroliquido = 0L;

    /**
     * Paired with juroliquido: "jji" holds the "iliquido" interest and "jjl" the "liquido" one.
     * Both start at 0L.
     */
    private Long juroIliquido = 0L;

    /** moeda na qual a operação é realizada */
    private String moedaOperacao = "";

    /**
     * Starts as an empty ArrayList, so a result without "lebbo" serializes as [] rather than null.
     * The getter returns this live list, so callers can append charges to it directly.
     */
    private List<EncargosBolsaBeanObj> listaEncargos = new ArrayList<EncargosBolsaBeanObj>();

    /** flag para sinalizar existência de primeira frase legal */
    private boolean fraseLegal1 = false;

    /** flag para sinalizar existência de segunda frase legal */
    private boolean fraseLegal2 = false;

    /** Fator de Financiamento */
    private Long factorFinanciamento = Long.valueOf("0");

    /** valor do financiamento */
    private Long montanteFinanciamento = Long.valueOf("0");

    /** Moeda do montante de financiamento */
    private String moedaMontanteFinanciamento = "";

    /** Numero processo de crédito */
    private String numeroProcessoCredito = "";

    /** {@linkplain #numeroProcessoCredito} */
    @JsonProperty("npc")
    public String getNumeroProcessoCredito() {
        return numeroProcessoCredito;
    }

    /**
     * The number starts as "" here, so a result that never sets it serializes "npc" as an empty
     * string rather than null.
     */
    @JsonSetter("npc")
    public void setNumeroProcessoCredito(String numeroProcessoCredito) {
        this.numeroProcessoCredito = numeroProcessoCredito;
    }

    /** {@linkplain #moedaMontanteFinanciamento} */
    @JsonSetter("mmfin")
    public void setMoedaMontanteFinanciamento(String moedaMontanteFinanciamento) {
        this.moedaMontanteFinanciamento = moedaMontanteFinanciamento;
    }

    /** {@linkplain #moedaMontanteFinanciamento} */
    @JsonProperty("mmfin")
    public String getMoedaMontanteFinanciamento() {
        return moedaMontanteFinanciamento;
    }

    /** {@linkplain #montanteFinanciamento} */
    @JsonProperty("mfin")
    public Long getMontanteFinanciamento() {
        // Boxed Long starting at 0, so "mfin" reads 0 when absent. After
        // setMontanteFinanciamento(null) it returns null.
        return montanteFinanciamento;
    }

    /** {@linkplain #montanteFinanciamento} */
    @JsonSetter("mfin")
    public void setMontanteFinanciamento(Long montanteFinanciamento) {
        this.montanteFinanciamento = montanteFinanciamento;
    }

    /** {@linkplain #factorFinanciamento} */
    @JsonProperty("ffin")
    public Long getFactorFinanciamento() {
        return factorFinanciamento;
    }

    /** {@linkplain #factorFinanciamento} */
    @JsonSetter("ffin")
    public void setFactorFinanciamento(Long factorFinanciamento) {
        // Accepts null, which replaces the initial 0 from Long.valueOf("0").
        // getFactorFinanciamento then returns null, not 0.
        this.factorFinanciamento = factorFinanciamento;
    }

    /** {@linkplain #dadosNegociacao} */
    @JsonProperty("dno")
    public NegociacaoDadosObj getDadosNegociacao() {
        return dadosNegociacao;
    }

    @JsonProperty("ndrtro")
    public NegociacaoDataResponseToRequestObj getDadosOutForIn() {
        // Holds the response data for the request under "ndrtro", stored and returned by reference
        // like dadosNegociacao.
        return dadosOutForIn;
    }

    /** {@linkplain #juroIliquido} */
    @JsonGetter("jji")
    public Long getJuroIliquido() {
        return juroIliquido;
    }

    /** {@linkplain #juroliquido} */
    @JsonGetter("jjl")
    public Long getJuroliquido() {
        return juroliquido;
    }

    @JsonProperty("lebbo")
    public List<EncargosBolsaBeanObj> getListaEncargos() {
        return listaEncargos;
    }

    /** {@linkplain #moedaOperacao} */
    @JsonProperty("moo")
    public String getMoedaOperacao() {
        return moedaOperacao;
    }

    /** {@linkplain #valorIliquido} */
    @JsonProperty("vi")
    public Long getValorIliquido() {
        return valorIliquido;
    }

    /** {@linkplain #valorLiquido} */
    @JsonProperty("vl")
    public Long getValorLiquido() {
        return valorLiquido;
    }

    /** {@linkplain #valorOperacao} */
    @JsonProperty("vo")
    public Long getValorOperacao() {
        return valorOperacao;
    }

    /** {@linkplain #valorTotalEncargos} */
    @JsonProperty("vte")
    public Long getValorTotalEncargos() {
        return valorTotalEncargos;
    }

    /** {@linkplain #fraseLegal1} */
    @JsonGetter("ifli")
    public boolean isFraseLegal1() {
        // The flags are primitive booleans, so "ifli" and "iflii" always serialize as true or
        // false and read false when absent.
        return fraseLegal1;
    }

    /** {@linkplain #fraseLegal2} */
    @JsonGetter("iflii")
    public boolean isFraseLegal2() {
        return fraseLegal2;
    }

    /** {@linkplain #dadosNegociacao} */
    @JsonSetter("dno")
    public void setDadosNegociacao(NegociacaoDadosObj dadosNegociacao) {
        this.dadosNegociacao = dadosNegociacao;
    }

    @JsonSetter("ndrtro")
    public void setDadosOutForIn(NegociacaoDataResponseToRequestObj dadosOutForIn) {
        this.dadosOutForIn = dadosOutForIn;
    }

    /** {@linkplain #juroIliquido} */
    @JsonSetter("jji")
    public void setJuroIliquido(Long juroIliquido) {
        this.juroIliquido = juroIliquido;
    }

    /** {@linkplain #juroliquido} */
    @JsonSetter("jjl")
    public void setJuroliquido(Long juroliquido) {
        this.juroliquido = juroliquido;
    }

    @JsonSetter("lebbo")
    public void setListaEncargos(List<EncargosBolsaBeanObj> listaEncargos) {
        // Replaces the list object rather than filling the existing one. A list obtained earlier
        // from getListaEncargos no longer belongs to this result.
        this.listaEncargos = listaEncargos;
    }

    /** {@linkplain #moedaOperacao} */
    @JsonSetter("moo")
    public void setMoedaOperacao(String moedaOperacao) {
        this.moedaOperacao = moedaOperacao;
    }

    /** {@linkplain #valorIliquido} */
    @JsonSetter("vi")
    public void setValorIliquido(Long valorIliquido) {
        this.valorIliquido = valorIliquido;
    }

    /** {@linkplain #valorLiquido} */
    @JsonSetter("vl")
    public void setValorLiquido(Long valorLiquido) {
        this.valorLiquido = valorLiquido;
    }

    /** {@linkplain #valorOperacao} */
    @JsonSetter("vo")
    public void setValorOperacao(Long valorOperacao) {
        this.valorOperacao = valorOperacao;
    }

    /** {@linkplain #valorTotalEncargos} */
    @JsonSetter("vte")
    public void setValorTotalEncargos(Long valorTotalEncargos) {
        this.valorTotalEncargos = valorTotalEncargos;
    }

    /** {@linkplain #fraseLegal1} */
    @JsonSetter("ifli")
    public void setFraseLegal1(boolean fraseLegal1) {
        this.fraseLegal1 = fraseLegal1;
    }

    /** {@linkplain #fraseLegal2} */
    @JsonSetter("iflii")
    public void setFraseLegal2(boolean fraseLegal2) {
        // Independent of fraseLegal1: the two flags can be set in any combination.
        this.fraseLegal2 = fraseLegal2;
    }

}
