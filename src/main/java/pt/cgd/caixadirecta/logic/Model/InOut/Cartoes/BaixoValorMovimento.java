/*
 * Represents one card movement together with its low-value detail lines. The date string is parsed
 * with the session's service date format, and the long amount is wrapped in a MonetaryValue. The
 * detail list starts empty, so a response without "dbvl" still yields a usable list. toString
 * walks all four fields, including each detail's own toString.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;

public class BaixoValorMovimento implements Serializable {

    private Date dataMovimento;
    private String descricaoMovimento;
    /**
     * Starts as an empty ArrayList, so getDetalheBaixoValorLista returns an empty list, not null,
     * when the key is missing. A JSON null passed to the setter replaces it.
     */
    private List<DetalheBaixoValorMovimento> detalheBaixoValorLista = new ArrayList<>();
    private MonetaryValue montanteMovimento;

    @JsonProperty("dt")
    public Date getDataMovimento() {
        return dataMovimento;
    }

    @JsonProperty("movd")
    public String getDescricaoMovimento() {
        return descricaoMovimento;
    }

    @JsonProperty("dbvl")
    public List<DetalheBaixoValorMovimento> getDetalheBaixoValorLista() {
        return detalheBaixoValorLista;
    }

    @JsonProperty("mon")
    public MonetaryValue getMontanteMovimento() {
        return montanteMovimento;
    }

    @JsonSetter("dt")
    public void setDataMovimento(String dataMovimento) {
        try {
            // Any parse or null failure is caught and logged at debug level, which leaves
            // dataMovimento as it was, null on a new object.
            this.dataMovimento = SessionCache.getServiceDateFormat().parse(dataMovimento);
        } catch (Exception e) {
            Log.d(this.getClass().getName(), "method setDataMovimento", e);
        }
    }

    @JsonSetter("movd")
    public void setDescricaoMovimento(String descricaoMovimento) {
        this.descricaoMovimento = descricaoMovimento;
    }

    @JsonSetter("dbvl")
    public void setDetalheBaixoValorLista(List<DetalheBaixoValorMovimento> detalheBaixoValorLista) {
        this.detalheBaixoValorLista = detalheBaixoValorLista;
    }

    /**
     * Builds a new MonetaryValue from the raw number, so "mon": 250 becomes new
     * MonetaryValue(250).
     */
    @JsonSetter("mon")
    public void setMontanteMovimento(long montanteMovimento) {
        this.montanteMovimento = new MonetaryValue(montanteMovimento);
    }

    @Override
    public String toString() {
        // Concatenates the fields. The list part prints through each DetalheBaixoValorMovimento's
        // toString.
        return "BaixoValorMovimento [dataMovimento=" + dataMovimento + ", descricaoMovimento=" + descricaoMovimento
                + ", detalheBaixoValorLista=" + detalheBaixoValorLista + ", montanteMovimento=" + montanteMovimento
                + "]";
    }

}
