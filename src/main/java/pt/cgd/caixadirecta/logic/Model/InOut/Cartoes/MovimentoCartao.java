/*
 * Card account movement mapped from JSON, with credit and debit amounts, a posting date, a value
 * date, and texts describing the card and the movement. Both dates are parsed from text with a
 * fixed "yyyy-MM-dd HH:mm:ss" pattern in the English locale. Amounts come in as nullable Long
 * values and are wrapped in MonetaryValue. Absent or unparseable input leaves the matching field
 * null, so callers must handle null amounts and dates.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;

public class MovimentoCartao implements Serializable
{
    private MonetaryValue credito;

    private Date data;

    private Date dataValor;

    private MonetaryValue debito;

    private String descCartao;

    private String descMovimento;

    private String numeroCartao;

    private String prefixoNumeroPlastico;

    @JsonProperty("cred")
    public MonetaryValue getCredito() {
        return credito;
    }

    @JsonProperty("dt")
    public Date getData() {
        return data;
    }

    @JsonProperty("dtv")
    public Date getDataValor() {
        return dataValor;
    }

    @JsonProperty("deb")
    public MonetaryValue getDebito() {
        return debito;
    }

    @JsonProperty("crtd")
    public String getDescCartao() {
        return descCartao;
    }

    @JsonProperty("movd")
    public String getDescMovimento() {
        return descMovimento;
    }

    @JsonProperty("numc")
    public String getNumeroCartao() {
        return numeroCartao;
    }

    @JsonProperty("pnp")
    public String getPrefixoNumeroPlastico() {
        return prefixoNumeroPlastico;
    }

    @JsonSetter("cred")
    public void setCredito(Long credito) {
        // A JSON null for "cred" skips the assignment, leaving credito null instead of creating a
        // MonetaryValue. The boxed Long parameter is what lets null reach this check.
        if (credito != null)
            this.credito = new MonetaryValue(credito);
    }

    @JsonSetter("dt")
    public void setData(String data) {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // calls or threads. DateFormat.parse reads only a leading match, so characters after the
        // seconds field are ignored rather than rejected.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try
        {
            this.data = dateFormat.parse(data);
        }
        catch (Exception e)
        {
            Log.d(this.getClass().getName(), "Method setData", e);
        }
    }

    @JsonSetter("dtv")
    public void setDataValor(String dataValor) {
        // Same parsing as setData: a failure leaves dataValor unchanged and only writes a debug
        // log entry.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try
        {
            this.dataValor = dateFormat.parse(dataValor);
        }
        catch (Exception e)
        {
            Log.d(this.getClass().getName(), "Method setDataValor", e);
        }
    }

    @JsonSetter("deb")
    public void setDebito(Long debito) {
        // Same null rule as setCredito: a missing debit leaves debito null.
        if (debito != null)
            this.debito = new MonetaryValue(debito);
    }

    @JsonSetter("crtd")
    public void setDescCartao(String descCartao) {
        this.descCartao = descCartao;
    }

    @JsonSetter("movd")
    public void setDescMovimento(String descMovimento) {
        this.descMovimento = descMovimento;
    }

    @JsonSetter("numc")
    public void setNumeroCartao(String numeroCartao) {
        this.numeroCartao = numeroCartao;
    }

    @JsonSetter("pnp")
    public void setPrefixoNumeroPlastico(String prefixoNumeroPlastico) {
        this.prefixoNumeroPlastico = prefixoNumeroPlastico;
    }

    @Override
    public String toString() {
        return "MovimentoCartao [credito=" + credito + ", data=" + data + ", dataValor=" + dataValor + ", debito="
                + debito + ", descCartao=" + descCartao + ", descMovimento=" + descMovimento + ", numeroCartao="
                + numeroCartao + ", prefixoNumeroPlastico=" + prefixoNumeroPlastico + "]";
    }


}
