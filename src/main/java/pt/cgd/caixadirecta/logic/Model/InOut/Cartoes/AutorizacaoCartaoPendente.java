/*
 * Represents one pending card authorisation read from JSON. The date arrives as a string and is
 * parsed with the session's service date format. The amount arrives as a plain long and is wrapped
 * in a MonetaryValue, so each of these two properties has a getter type that differs from its
 * setter type. autorizacaoCartaoPai points back to the containing AutorizacoesCartao, and it has
 * no short key annotation.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.Date;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;

public class AutorizacaoCartaoPendente {
    /**
     * A back reference to the card group this entry belongs to. Nothing in this class sets it from
     * the JSON keys.
     */
    private AutorizacoesCartao autorizacaoCartaoPai;
    private Date dataAutorizacao;
    private String localAutorizacao;
    private MonetaryValue montanteAutorizacao;
    private String situacaoAutorizacao;

    private String tarja;

    private String tipoAutorizacao;

    public AutorizacaoCartaoPendente() {
        super();
    }

    public AutorizacoesCartao getAutorizacaoCartaoPai() {
        return autorizacaoCartaoPai;
    }

    public void setAutorizacaoCartaoPai(AutorizacoesCartao autorizacaoCartaoPai) {
        this.autorizacaoCartaoPai = autorizacaoCartaoPai;
    }

    @JsonProperty("dt")
    public Date getDataAutorizacao() {
        return dataAutorizacao;
    }

    @JsonProperty("loc")
    public String getLocalAutorizacao() {
        return localAutorizacao;
    }

    @JsonProperty("mnt")
    public MonetaryValue getMontanteAutorizacao() {
        return montanteAutorizacao;
    }

    @JsonProperty("sit")
    public String getSituacaoAutorizacao() {
        return situacaoAutorizacao;
    }

    @JsonProperty("tj")
    public String getTarja() {
        return tarja;
    }

    @JsonProperty("t")
    public String getTipoAutorizacao() {
        return tipoAutorizacao;
    }

    /**
     * Takes the raw string, not a Date, because parsing goes through SessionCache's service date
     * format rather than Jackson's date handling.
     */
    @JsonSetter("dt")
    public void setDataAutorizacao(String dataAutorizacao) {
        try {
            // Any exception is caught and logged at debug level, including a bad format or a null
            // string. The field then keeps its previous value, which is null on a freshly built
            // object.
            this.dataAutorizacao = SessionCache.getServiceDateFormat().parse(dataAutorizacao);
        } catch (Exception e) {
            Log.d(this.getClass().getName(), "Method setDataAutorizacao", e);
        }
    }

    @JsonSetter("loc")
    public void setLocalAutorizacao(String localAutorizacao) {
        this.localAutorizacao = localAutorizacao;
    }

    /**
     * For example, JSON "mnt": 1500 becomes new MonetaryValue(1500). The getter then returns that
     * wrapper, not the number.
     */
    @JsonSetter("mnt")
    public void setMontanteAutorizacao(long montanteAutorizacao) {
        this.montanteAutorizacao = new MonetaryValue(montanteAutorizacao);
    }

    @JsonSetter("sit")
    public void setSituacaoAutorizacao(String situacaoAutorizacao) {
        this.situacaoAutorizacao = situacaoAutorizacao;
    }

    @JsonSetter("tj")
    public void setTarja(String tarja) {
        this.tarja = tarja;
    }

    @JsonSetter("t")
    public void setTipoAutorizacao(String tipoAutorizacao) {
        this.tipoAutorizacao = tipoAutorizacao;
    }
}
