/*
 * Extends the generic operation result with the figures of a transfer. These are the
 * counter-value, the total charges and their currency, the buy and sell exchange rates, the source
 * currency, a description, and a list of individual charges. Each is read and written under a
 * short JSON key shared by its getter and setter. ScheduleSimulForm uses the same keys for the
 * same figures, leaving out "des".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.EncargoOperacao;

public class ResultadoTransferencia extends ResultadoOperacao {

    /**
     * Amounts and rates are primitive longs, so a missing key leaves 0 rather than null.
     */
    private long contraValor;
    private String descricao;
    private long montanteTotalEncargos;
    private long taxaCambioCompra;
    private long taxaCambioVenda;
    private List<EncargoOperacao> encargoList = new ArrayList<EncargoOperacao>();
    /**
     * Both currency fields default to a single space, not null, so an unset currency serializes as
     * " " and a null check never catches it.
     */
    private String moedaTotalEncargos=" ";
    private String moedaOrigem=" ";

    @JsonProperty("cv")
    public long getContraValor() {
        return contraValor;
    }
    @JsonProperty("des")
    public String getDescricao() {
        return descricao;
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
    @JsonSetter("des")
    public void setDescricao(String descricao) {
        this.descricao = descricao;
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
    /**
     * Prints only this class's own fields. Inherited ResultadoOperacao state is left out because
     * super.toString() is not called.
     */
    @Override
    public String toString() {
        return "ResultadoTransferencia [contraValor=" + contraValor + ", descricao=" + descricao + ", encargoList="
                + encargoList + ", moedaOrigem=" + moedaOrigem + ", moedaTotalEncargos=" + moedaTotalEncargos
                + ", montanteTotalEncargos=" + montanteTotalEncargos + ", taxaCambioCompra=" + taxaCambioCompra
                + ", taxaCambioVenda=" + taxaCambioVenda + "]";
    }

}
