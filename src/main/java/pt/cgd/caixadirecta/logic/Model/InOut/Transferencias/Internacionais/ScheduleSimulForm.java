/*
 * Holds a transfer's figures: counter-value, charges total and its currency, buy and sell rates,
 * source currency and the charge list. It mirrors ResultadoTransferencia's fields and JSON keys,
 * minus the description and the inherited result data. It defines no toString, so logging shows
 * Object's default class-and-hash form.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Operations.EncargoOperacao;

public class ScheduleSimulForm {

    /**
     * Primitive longs default to 0 when their key is absent, so a zero here cannot be told apart
     * from a missing value.
     */
    private long contraValor;
    private long montanteTotalEncargos;
    private long taxaCambioCompra;
    private long taxaCambioVenda;
    private List<EncargoOperacao> encargoList = new ArrayList<EncargoOperacao>();
    /**
     * The currencies start as a single space rather than null, and the charge list starts empty,
     * so unset fields serialize as " " and [].
     */
    private String moedaTotalEncargos=" ";
    private String moedaOrigem=" ";

    @JsonProperty("cv")
    public long getContraValor() {
        return contraValor;
    }

    @JsonProperty("enc")
    public List<EncargoOperacao> getEncargoList() {
        return encargoList;
    }

    @JsonProperty("moe")
    public String getMoedaOrigem() {
        return moedaOrigem;
    }

    @JsonProperty("moete")
    public String getMoedaTotalEncargos() {
        return moedaTotalEncargos;
    }

    @JsonProperty("mte")
    public long getMontanteTotalEncargos() {
        return montanteTotalEncargos;
    }

    @JsonProperty("tcc")
    public long getTaxaCambioCompra() {
        return taxaCambioCompra;
    }

    @JsonProperty("tcv")
    public long getTaxaCambioVenda() {
        return taxaCambioVenda;
    }

    @JsonSetter("cv")
    public void setContraValor(long contraValor) {
        this.contraValor = contraValor;
    }

    @JsonSetter("enc")
    public void setEncargoList(List<EncargoOperacao> encargoList) {
        this.encargoList = encargoList;
    }

    @JsonSetter("moe")
    public void setMoedaOrigem(String moedaOrigem) {
        this.moedaOrigem = moedaOrigem;
    }

    @JsonSetter("moete")
    public void setMoedaTotalEncargos(String moedaTotalEncargos) {
        this.moedaTotalEncargos = moedaTotalEncargos;
    }

    @JsonSetter("mte")
    public void setMontanteTotalEncargos(long montanteTotalEncargos) {
        this.montanteTotalEncargos = montanteTotalEncargos;
    }

    @JsonSetter("tcc")
    public void setTaxaCambioCompra(long taxaCambioCompra) {
        this.taxaCambioCompra = taxaCambioCompra;
    }

    @JsonSetter("tcv")
    public void setTaxaCambioVenda(long taxaCambioVenda) {
        this.taxaCambioVenda = taxaCambioVenda;
    }
}
