/*
 * One movement entry deserialized from JSON: a date, two texts and an amount. The date arrives as
 * text and is parsed with the format supplied by SessionCache. The amount arrives as a long and is
 * wrapped in a MonetaryValue, so the getters return richer types than the setters accept.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.util.Date;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;

public class DetalheBaixoValorMovimento implements Serializable
{
    private Date data;

    private String descricao;

    private String localidade;

    private MonetaryValue montante;

    @JsonProperty("dt")
    public Date getData() {
        return data;
    }

    @JsonProperty("movd")
    public String getDescricao() {
        return descricao;
    }

    @JsonProperty("loc")
    public String getLocalidade() {
        return localidade;
    }

    @JsonProperty("mon")
    public MonetaryValue getMontante() {
        return montante;
    }

    @JsonSetter("dt")
    public void setData(String data) {
        // Any exception from parsing, such as a null input or text that does not fit the format,
        // is caught and only logged at debug level. The data field is left as it was, which is
        // null on a fresh object.
        try
        {
            this.data = SessionCache.getServiceDateFormat().parse(data);
        }
        catch (Exception e)
        {
            Log.d(this.getClass().getName(), "Method setData", e);
        }
    }

    @JsonSetter("movd")
    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    @JsonSetter("loc")
    public void setLocalidade(String localidade) {
        this.localidade = localidade;
    }

    @JsonSetter("mon")
    public void setMontante(long montante) {
        this.montante = new MonetaryValue(montante);
    }

    @Override
    public String toString() {
        return "DetalheBaixoValorMovimento [data=" + data + ", descricao=" + descricao + ", localidade=" + localidade
                + ", montante=" + montante + "]";
    }
}
