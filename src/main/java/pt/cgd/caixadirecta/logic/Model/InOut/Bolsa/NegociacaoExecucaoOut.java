/*
 * Holds the result of an execution on top of ResultadoOperacao: the negotiation data, a
 * NegociacaoDataResponseToRequestObj, amounts, currency strings, a list of EncargosBolsaBeanObj,
 * two flags and financing values, each under a short JSON key. Numbers start at 0L, strings at
 * empty and the list empty, so an instance serialized before any setter runs yields zeros and
 * empty values rather than nulls. Setters store what they receive without checks, and nothing here
 * computes one amount from another.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;

public class NegociacaoExecucaoOut extends ResultadoOperacao{


    private static final long serialVersionUID = -6575973469311330219L;
    private NegociacaoDadosObj dadosNegociacao;
    /**
     * Serialized under "ndrtro" here, while NegociacaoExecucaoIn reads the same type under
     * "dinout".
     */
    private NegociacaoDataResponseToRequestObj dadosOutForIn;
    /**
     * The 0L defaults last only until a setter runs: every Long setter accepts null and replaces
     * the default, and the getter then returns null.
     */
    private Long valorOperacao=0L;
    private Long valorIliquido=0L;
    private Long valorTotalEncargos=0L;
    private Long valorLiquido=0L;
    private String moedaOperacao = "";
    /**
     * Starts as an empty ArrayList. getListaEncargos returns this same list, so a caller adding to
     * the result changes this object. setListaEncargos stores the caller's list reference in its
     * place, null included.
     */
    private List<EncargosBolsaBeanObj> listaEncargos = new ArrayList<EncargosBolsaBeanObj>();
    private Long juroliquido=0L;
    private Long juroIliquido=0L;
    /**
     * Plain booleans serialized as "ifli" and "iflii", whereas NegociacaoIn keeps its fraseLegal
     * values as Strings hidden from JSON.
     */
    private boolean fraseLegal1=false;
    private boolean fraseLegal2=false;
    private Long factorFinanciamento=0L;
    private Long montanteFinanciamento=0L;
    private String moedaMontanteFinanciamento="";
    private String numeroProcessoCredito = "";

    public NegociacaoExecucaoOut(){}

    @JsonProperty("ifli")
    public boolean isFraseLegal1() {
        return fraseLegal1;
    }
    @JsonSetter("ifli")
    public void setFraseLegal1(boolean fraseLegal1) {
        this.fraseLegal1 = fraseLegal1;
    }
    @JsonProperty("iflii")
    public boolean isFraseLegal2() {
        return fraseLegal2;
    }
    @JsonSetter("iflii")
    public void setFraseLegal2(boolean fraseLegal2) {
        this.fraseLegal2 = fraseLegal2;
    }
    @JsonProperty("npc")
    public String getNumeroProcessoCredito() {
        return numeroProcessoCredito;
    }
    @JsonSetter("npc")
    public void setNumeroProcessoCredito(String numeroProcessoCredito) {
        this.numeroProcessoCredito = numeroProcessoCredito;
    }
    @JsonSetter("mmfin")
    public void setMoedaMontanteFinanciamento(String moedaMontanteFinanciamento) {
        this.moedaMontanteFinanciamento = moedaMontanteFinanciamento;
    }

    @JsonProperty("mmfin")
    public String getMoedaMontanteFinanciamento() {
        return moedaMontanteFinanciamento;
    }

    @JsonProperty("mfin")
    public Long getMontanteFinanciamento() {
        return montanteFinanciamento;
    }
    @JsonSetter("mfin")
    public void setMontanteFinanciamento(Long montanteFinanciamento) {
        this.montanteFinanciamento = montanteFinanciamento;
    }
    @JsonProperty("ffin")
    public Long getFactorFinanciamento() {
        return factorFinanciamento;
    }
    @JsonSetter("ffin")
    public void setFactorFinanciamento(Long factorFinanciamento) {
        this.factorFinanciamento = factorFinanciamento;
    }



    @JsonProperty("dno")
    public NegociacaoDadosObj getDadosNegociacao() {
        return dadosNegociacao;
    }

    @JsonProperty("ndrtro")
    public NegociacaoDataResponseToRequestObj getDadosOutForIn() {return dadosOutForIn; }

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
        return listaEncargos;
    }
    @JsonProperty("moo")
    public String getMoedaOperacao() {
        return moedaOperacao;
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
        this.listaEncargos = listaEncargos;
    }

    @JsonSetter("moo")
    public void setMoedaOperacao(String moedaOperacao) {
        this.moedaOperacao = moedaOperacao;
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
