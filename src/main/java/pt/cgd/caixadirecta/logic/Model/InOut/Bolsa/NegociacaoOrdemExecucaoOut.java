/*
 * Result of executing an order. It extends ResultadoOperacao and carries the same negotiation,
 * response, financing, value and interest fields as NegociacaoOrdemExecucaoIn, plus a list of
 * charge beans under "lebbo". Each field is read and written under one identical short JSON key.
 * Two keys differ in type from the input class: "ffin" is a String and "npc" a primitive long
 * here, so values moved between the two classes must be converted.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;

public class NegociacaoOrdemExecucaoOut extends ResultadoOperacao {

    private static final long serialVersionUID = -6575973469311330219L;

    private NegociacaoDadosObj dadosNegociacao;

    private NegociacaoDataResponseToRequestObj dadosOutForIn;

    /**
     * A String with no initial value, so it is null when "ffin" is absent, unlike the Long factor
     * in NegociacaoOut, which starts at 0.
     */
    private String factorFinanciamento;

    private String moedaMontanteFinanciamento;

    /** valor do financiamento */
    private long montanteFinanciamento;

    /**
     * Primitive long, so an absent "npc" reads 0, and a value written with leading zeros loses
     * them once held as a number, e.g. "007" becomes 7.
     */
    private long numeroProcessoCredito;

    /** valor global da operação */
    private Long valorOperacao = 0L;

    /**
     * Bound to "vi". Like every boxed amount here it starts at 0L. An absent key keeps 0, while an
     * explicit JSON null replaces it with null.
     */
    private Long valorIliquido = 0L;

    /** valor total dos encargos */
    private Long valorTotalEncargos = 0L;

    /** valor líquido */
    private Long valorLiquido = 0L;

    /** moeda na qual a operação é realizada */
    private String moedaOperacao = "";

    /**
     * Starts as an empty ArrayList, so getListaEncargos returns an empty list rather than null
     * when "lebbo" is absent. A JSON null for "lebbo" still sets it to null through the setter.
     */
    private List<EncargosBolsaBeanObj> listaEncargos = new ArrayList<EncargosBolsaBeanObj>();

    /** valor liquido do juro */
    private Long juroliquido = 0L;

    /**
     * Under "jji". It is the "iliquido" pair of juroliquido ("jjl"), and both default to 0L.
     */
    private Long juroIliquido = 0L;

    @JsonProperty("dno")
    public NegociacaoDadosObj getDadosNegociacao() {
        return dadosNegociacao;
    }

    @JsonProperty("ndrtro")
    public NegociacaoDataResponseToRequestObj getDadosOutForIn() {
        return dadosOutForIn;
    }

    @JsonGetter("ffin")
    public String getFactorFinanciamento() {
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

    @JsonProperty("lebbo")
    public List<EncargosBolsaBeanObj> getListaEncargos() {
        // Returns the held list itself, so adding to or removing from the result changes this
        // object's charges.
        return listaEncargos;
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

    @JsonGetter("npc")
    public long getNumeroProcessoCredito() {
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
        this.dadosNegociacao = dadosNegociacao;
    }

    @JsonSetter("ndrtro")
    public void setDadosOutForIn(NegociacaoDataResponseToRequestObj dadosOutForIn) {
        this.dadosOutForIn = dadosOutForIn;
    }

    @JsonSetter("ffin")
    public void setFactorFinanciamento(String factorFinanciamento) {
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

    @JsonSetter("lebbo")
    public void setListaEncargos(List<EncargosBolsaBeanObj> listaEncargos) {
        // Replaces the list object rather than copying into the existing one. References to the
        // old list taken from the getter no longer reflect this object.
        this.listaEncargos = listaEncargos;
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
    public void setNumeroProcessoCredito(long numeroProcessoCredito) {
        // The argument is a primitive long, so the "npc" value must be numeric to bind.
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
