/*
 * Holds a response as a ResultadoOperacao subclass that adds amounts, dates, totals and a list of
 * charge entries. Each field maps to a short JSON key through a @JsonProperty getter and a
 * @JsonSetter setter that share the key. The "dtl" and "dts" keys match those in
 * SubscricaoSimulaIn.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Fundos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.EncargosBolsaBeanObj;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;

public class SubscricaoSimulaOut extends ResultadoOperacao {
    private Long amountSubscribe;
    private String dataLiquidacao;
    private String dataOperacao;
    private String dataSubscrition;
    private Long quantityToSubscribe;
    /**
     * The three totals are stored separately. Nothing in this class derives one from the others or
     * checks that they agree.
     */
    private Long totalEncargos;
    private Long totalIliquido;
    private Long totalLiquido;
    /**
     * The list starts out empty, so a fresh object writes "lebb" as [] and getListaEncargos
     * returns a list until null is passed to the setter.
     */
    private List<EncargosBolsaBeanObj> listaEncargos = new ArrayList<>();

    /**
     * The output keys "amnts" and "qnts" differ from the input keys "mnt" and "qnt", so a client
     * must read the result under the new names.
     */
    @JsonProperty("amnts")
    public Long getAmountSubscribe() {
        return this.amountSubscribe;
    }

    @JsonProperty("dtl")
    public String getDataLiquidacao() {
        return this.dataLiquidacao;
    }

    @JsonProperty("dto")
    public String getDataOperacao() {
        return this.dataOperacao;
    }

    @JsonProperty("dts")
    public String getDataSubscrition() {
        return this.dataSubscrition;
    }

    /**
     * The getter returns the stored list itself, so adding to what it returns changes this object.
     */
    @JsonProperty("lebb")
    public List<EncargosBolsaBeanObj> getListaEncargos() {
        return this.listaEncargos;
    }

    @JsonProperty("qnts")
    public Long getQuantityToSubscribe() {
        return this.quantityToSubscribe;
    }

    @JsonProperty("te")
    public Long getTotalEncargos() {
        return this.totalEncargos;
    }

    @JsonProperty("ti")
    public Long getTotalIliquido() {
        return this.totalIliquido;
    }

    @JsonProperty("tl")
    public Long getTotalLiquido() {
        return this.totalLiquido;
    }

    @JsonSetter("amnts")
    public void setAmountSubscribe(Long amountSubscribe) {
        this.amountSubscribe = amountSubscribe;
    }

    @JsonSetter("dtl")
    public void setDataLiquidacao(String dataLiquidacao) {
        this.dataLiquidacao = dataLiquidacao;
    }

    @JsonSetter("dto")
    public void setDataOperacao(String dataOperacao) {
        this.dataOperacao = dataOperacao;
    }

    @JsonSetter("dts")
    public void setDataSubscrition(String dataSubscrition) {
        this.dataSubscrition = dataSubscrition;
    }

    /**
     * The setter stores the given reference, so later changes the caller makes to that list show
     * up here.
     */
    @JsonSetter("lebb")
    public void setListaEncargos(List<EncargosBolsaBeanObj> listaEncargos) {
        this.listaEncargos = listaEncargos;
    }

    @JsonSetter("qnts")
    public void setQuantityToSubscribe(Long quantityToSubscribe) {
        this.quantityToSubscribe = quantityToSubscribe;
    }

    @JsonSetter("te")
    public void setTotalEncargos(Long totalEncargos) {
        this.totalEncargos = totalEncargos;
    }

    @JsonSetter("ti")
    public void setTotalIliquido(Long totalIliquido) {
        this.totalIliquido = totalIliquido;
    }

    @JsonSetter("tl")
    public void setTotalLiquido(Long totalLiquido) {
        this.totalLiquido = totalLiquido;
    }
}
