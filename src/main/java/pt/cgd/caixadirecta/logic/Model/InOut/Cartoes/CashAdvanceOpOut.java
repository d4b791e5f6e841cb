/*
 * Extends ResultadoPagamento with a cash advance result: commission, costs, tax, currency and
 * transferred value, each held as a short-keyed JSON field.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.ResultadoPagamento;

public class CashAdvanceOpOut extends ResultadoPagamento {
    private static final long serialVersionUID = 7960806738912160600L;

    private long comissao;
    private long custosOperacao;
    private long imposto;
    private String moeda;
    private long valorTransferido;

    @JsonProperty("com")
    public long getComissao() {
        return comissao;
    }

    @JsonProperty("cost")
    public long getCustosOperacao() {
        return custosOperacao;
    }

    @JsonProperty("imp")
    public long getImposto() {
        return imposto;
    }

    /**
     * Overrides the inherited currency accessors so the value lives in this class's own moeda
     * field and maps to "moe". Code reading the currency through a ResultadoPagamento reference
     * still reaches this field through dynamic dispatch.
     */
    @Override
    @JsonProperty("moe")
    public String getMoeda() {
        return moeda;
    }

    /**
     * The transferred value uses the key "tt", while the request amount in CashAdvanceOpIn uses
     * "mnt".
     */
    @JsonProperty("tt")
    public long getValorTransferido() {
        return valorTransferido;
    }

    @JsonSetter("com")
    public void setComissao(long comissao) {
        this.comissao = comissao;
    }

    @JsonSetter("cost")
    public void setCustosOperacao(long custosOperacao) {
        this.custosOperacao = custosOperacao;
    }

    @JsonSetter("imp")
    public void setImposto(long imposto) {
        this.imposto = imposto;
    }

    @Override
    @JsonSetter("moe")
    public void setMoeda(String moeda) {
        this.moeda = moeda;
    }

    @JsonSetter("tt")
    public void setValorTransferido(long valorTransferido) {
        this.valorTransferido = valorTransferido;
    }
}
