/*
 * Payment-plan entry read from JSON: a plan code and text, a start date, instalment counts, and
 * several amounts, tax values and rates. The setters receive raw values and convert them. The
 * start date text is parsed with the SessionCache service format. Most amounts, including the TAEG
 * and the nominal rate, arrive as long and are wrapped in MonetaryValue. Only
 * montanteInicialSemConversao keeps its raw BigDecimal. The getters expose the converted values
 * under the same JSON keys.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.math.BigDecimal;
import java.util.Date;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;

public class PagFracMovimento
{
    // Código do Plano de Pagamento
    private String codigoPlanoPagamento;

    // Data Início
    private Date dataInicio;

    // Imposto de Selo sem Crédito
    private MonetaryValue impostoSeloSemCredito;

    // Imposto de Selo sem Juros
    private MonetaryValue impostoSeloSemJuros;

    // Montante da Dívida
    private MonetaryValue montanteDivida;

    // Montante Inicial
    private MonetaryValue montanteInicial;

    // Montante Inicial Sem Conversão
    private BigDecimal montanteInicialSemConversao;

    // Número de Prestações
    private int numeroPrestacoes;

    // Número de Prestações da Dívida
    private int numeroPrestacoesDivida;

    // Pagamento do Mês
    private MonetaryValue pagamentoMes;

    // Plano de Pagamento
    private String planoPagamento;

    // Prestação de Impostos
    private MonetaryValue prestacaoImpostos;

    // TAEG
    private MonetaryValue taeg;

    // Taxa de Juro Nominal
    private MonetaryValue taxaJuroNominal;

    @JsonProperty("cpp")
    public String getCodigoPlanoPagamento() {
        return codigoPlanoPagamento;
    }

    @JsonProperty("dti")
    public Date getDataInicio() {
        return dataInicio;
    }

    @JsonProperty("issc")
    public MonetaryValue getImpostoSeloSemCredito() {
        return impostoSeloSemCredito;
    }

    @JsonProperty("issj")
    public MonetaryValue getImpostoSeloSemJuros() {
        return impostoSeloSemJuros;
    }

    @JsonProperty("mond")
    public MonetaryValue getMontanteDivida() {
        return montanteDivida;
    }

    @JsonProperty("moni")
    public MonetaryValue getMontanteInicial() {
        return montanteInicial;
    }

    @JsonProperty("monisc")
    public BigDecimal getMontanteInicialSemConversao() {
        return montanteInicialSemConversao;
    }

    /**
     * Defaults to 0 when "np" is absent, since the field is a primitive int; "npd" and
     * numeroPrestacoesDivida behave the same way.
     */
    @JsonProperty("np")
    public int getNumeroPrestacoes() {
        return numeroPrestacoes;
    }

    @JsonProperty("npd")
    public int getNumeroPrestacoesDivida() {
        return numeroPrestacoesDivida;
    }

    @JsonProperty("pm")
    public MonetaryValue getPagamentoMes() {
        return pagamentoMes;
    }

    @JsonProperty("pp")
    public String getPlanoPagamento() {
        return planoPagamento;
    }

    @JsonProperty("pi")
    public MonetaryValue getPrestacaoImpostos() {
        return prestacaoImpostos;
    }

    @JsonProperty("tae")
    public MonetaryValue getTaeg() {
        return taeg;
    }

    @JsonProperty("tjn")
    public MonetaryValue getTaxaJuroNominal() {
        return taxaJuroNominal;
    }

    @JsonSetter("cpp")
    public void setCodigoPlanoPagamento(String codigoPlanoPagamento) {
        this.codigoPlanoPagamento = codigoPlanoPagamento;
    }

    @JsonSetter("dti")
    public void setDataInicio(String dataInicio) {
        // Any exception in parsing, including null input or text not matching the session format,
        // is caught and logged at debug level. The dataInicio field then stays null on a fresh
        // object, so callers cannot tell a missing date from a bad one.
        try
        {
            this.dataInicio = SessionCache.getServiceDateFormat().parse(dataInicio);
        }
        catch (Exception e)
        {
            Log.d(this.getClass().getName(), "Method setDataInicio", e);
        }
    }

    @JsonSetter("issc")
    public void setImpostoSeloSemCredito(long impostoSeloSemCredito) {
        // Each long setter builds a new MonetaryValue. For example, a JSON 250 becomes new
        // MonetaryValue(250), and what units that number stands for is set by MonetaryValue.
        this.impostoSeloSemCredito = new MonetaryValue(impostoSeloSemCredito);
    }

    @JsonSetter("issj")
    public void setImpostoSeloSemJuros(long impostoSeloSemJuros) {
        this.impostoSeloSemJuros = new MonetaryValue(impostoSeloSemJuros);
    }

    @JsonSetter("mond")
    public void setMontanteDivida(long montanteDivida) {
        // Kept separate from montanteInicial: nothing in this class relates the debt to the
        // initial amount or to the instalment counts.
        this.montanteDivida = new MonetaryValue(montanteDivida);
    }

    @JsonSetter("moni")
    public void setMontanteInicial(long montanteInicial) {
        this.montanteInicial = new MonetaryValue(montanteInicial);
    }

    /**
     * Stored exactly as received, with no MonetaryValue wrapping. BigDecimal keeps the JSON
     * decimal digits, so for example 123.45 stays 123.45 instead of passing through a long.
     */
    @JsonSetter("monisc")
    public void setMontanteInicialSemConversao(BigDecimal montanteInicialSemConversao) {
        this.montanteInicialSemConversao = montanteInicialSemConversao;
    }

    @JsonSetter("np")
    public void setNumeroPrestacoes(int numeroPrestacoes) {
        this.numeroPrestacoes = numeroPrestacoes;
    }

    @JsonSetter("npd")
    public void setNumeroPrestacoesDivida(int numeroPrestacoesDivida) {
        this.numeroPrestacoesDivida = numeroPrestacoesDivida;
    }

    @JsonSetter("pm")
    public void setPagamentoMes(long pagamentoMes) {
        this.pagamentoMes = new MonetaryValue(pagamentoMes);
    }

    @JsonSetter("pp")
    public void setPlanoPagamento(String planoPagamento) {
        this.planoPagamento = planoPagamento;
    }

    @JsonSetter("pi")
    public void setPrestacaoImpostos(long prestacaoImpostos) {
        this.prestacaoImpostos = new MonetaryValue(prestacaoImpostos);
    }

    /**
     * The TAEG value is wrapped in MonetaryValue like the amounts, so its getter yields a
     * MonetaryValue rather than a rate type.
     */
    @JsonSetter("tae")
    public void setTaeg(long taeg) {
        this.taeg = new MonetaryValue(taeg);
    }

    /**
     * The nominal rate follows the same long-to-MonetaryValue path as the TAEG.
     */
    @JsonSetter("tjn")
    public void setTaxaJuroNominal(long taxaJuroNominal) {
        this.taxaJuroNominal = new MonetaryValue(taxaJuroNominal);
    }

    @Override
    public String toString() {
        // Lists every field by hand, so this string must be updated whenever a field is added or
        // removed.
        return "PagFracMovimento [codigoPlanoPagamento=" + codigoPlanoPagamento + ", dataInicio=" + dataInicio + ", impostoSeloSemCredito=" + impostoSeloSemCredito
                + ", impostoSeloSemJuros=" + impostoSeloSemJuros + ", montanteDivida=" + montanteDivida + ", montanteInicial=" + montanteInicial + ", montanteInicialSemConversao="
                + montanteInicialSemConversao + ", numeroPrestacoes=" + numeroPrestacoes + ", numeroPrestacoesDivida=" + numeroPrestacoesDivida + ", pagamentoMes=" + pagamentoMes
                + ", planoPagamento=" + planoPagamento + ", prestacaoImpostos=" + prestacaoImpostos + ", taeg=" + taeg + ", taxaJuroNominal=" + taxaJuroNominal + "]";
    }

}
