/*
 * Holds one frequent-operation entry built from a JSON object: the constructor pulls the
 * description, numeric id and code out by key, and the setters can later replace them. Because
 * toString returns the description alone, any place that turns the object into text shows only
 * that description.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias;

import java.io.Serializable;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Utils.Utils;

public class ListaOperacoesFrequentes implements Serializable {

    private String descritivo;

    private long idOperacaoFrequente;

    private String codigoOperacaoFrequente;

    /**
     * Reads the keys "des", "opid" and "cto". What each field receives when its key is absent is
     * decided by the Utils parse helpers.
     */
    public ListaOperacoesFrequentes(JSONObject jsonObj) {
        this.descritivo = Utils.parseJsonString(jsonObj, "des");
        this.idOperacaoFrequente = Utils.parseJsonLong(jsonObj, "opid");
        this.codigoOperacaoFrequente = Utils.parseJsonString(jsonObj, "cto");
    }

    public String getDescritivo() {
        return descritivo;
    }

    public void setDescritivo(String descritivo) {
        this.descritivo = descritivo;
    }

    public long getIdOperacaoFrequente() {
        return idOperacaoFrequente;
    }

    public void setIdOperacaoFrequente(long idOperacaoFrequente) {
        this.idOperacaoFrequente = idOperacaoFrequente;
    }

    public String getCodigoOperacaoFrequente() {
        return codigoOperacaoFrequente;
    }

    public void setCodigoOperacaoFrequente(String codigoOperacaoFrequente) {
        this.codigoOperacaoFrequente = codigoOperacaoFrequente;
    }

    @Override
    public String toString() {
        return descritivo;
    }
}
