/*
 * Social security payment request. It adds a payment period (year and month as separate ints), a
 * beneficiary number, a count of payment units, a monthly remuneration and two integer type codes
 * to the inherited payment fields. Jackson maps every field through a getter and setter pair that
 * share one short key.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class PagamentoSegSocialIn extends PagamentosIn {

    private static final long serialVersionUID = -3124505104160007244L;

    /**
     * Primitive fields left unset by the JSON keep their defaults, so a body without "aPag" or
     * "mPag" reads as year 0 and month 0 instead of failing.
     */
    private int anoPeriodoPagamento;
    private int mesPeriodoPagamento;
    private String numeroBeneficiario;
    private int numeroUnidadesPagamento;
    private long remuneracaoMensal;
    private int tipoPagamento;
    private int tipoRemumeracao;

    @JsonProperty("aPag") 
    public int getAnoPeriodoPagamento() {
        return this.anoPeriodoPagamento;
    }

    @JsonProperty("mPag") 
    public int getMesPeriodoPagamento() {
        return this.mesPeriodoPagamento;
    }

    /**
     * Travels under "nif", the same key PagamentoTeleItIn uses for its taxpayer number.
     */
    @JsonProperty("nif") 
    public String getNumeroBeneficiario() {
        return this.numeroBeneficiario;
    }

    @JsonProperty("uniPag") 
    public int getNumeroUnidadesPagamento() {
        return this.numeroUnidadesPagamento;
    }

    @JsonProperty("remMen") 
    public long getRemuneracaoMensal() {
        return this.remuneracaoMensal;
    }

    /**
     * This type code is an int under "tpPag", whereas PagamentoCartaoIn sends its payment type as
     * a String under "tpag"; the two keys differ only in case.
     */
    @JsonProperty("tpPag") 
    public int getTipoPagamento() {
        return this.tipoPagamento;
    }

    @JsonProperty("tpRem") 
    public int getTipoRemumeracao() {
        return this.tipoRemumeracao;
    }

    @JsonSetter("aPag") 
    public void setAnoPeriodoPagamento(int anoPeriodoPagamento) {
        this.anoPeriodoPagamento = anoPeriodoPagamento;
    }

    @JsonSetter("mPag") 
    public void setMesPeriodoPagamento(int mesPeriodoPagamento) {
        this.mesPeriodoPagamento = mesPeriodoPagamento;
    }

    @JsonSetter("nif") 
    public void setNumeroBeneficiario(String numeroBeneficiario) {
        this.numeroBeneficiario = numeroBeneficiario;
    }

    @JsonSetter("uniPag") 
    public void setNumeroUnidadesPagamento(int numeroUnidadesPagamento) {
        this.numeroUnidadesPagamento = numeroUnidadesPagamento;
    }

    @JsonSetter("remMen") 
    public void setRemuneracaoMensal(long remuneracaoMensal) {
        this.remuneracaoMensal = remuneracaoMensal;
    }

    @JsonSetter("tpPag") 
    public void setTipoPagamento(int tipoPagamento) {
        this.tipoPagamento = tipoPagamento;
    }

    @JsonSetter("tpRem") 
    public void setTipoRemumeracao(int tipoRemumeracao) {
        this.tipoRemumeracao = tipoRemumeracao;
    }
}
