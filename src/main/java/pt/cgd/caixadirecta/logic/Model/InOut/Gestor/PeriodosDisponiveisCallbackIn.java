/*
 * Carries the request values for fetching contact-availability periods: a Date and a recipient
 * type. It has no JSON annotations, and toJsonObject returns null, so the values leave only
 * through the getters.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Gestor;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class PeriodosDisponiveisCallbackIn implements GenericIn {

    private Date date;
    private String tipoDestinatario;

    /**
     * The explicit empty constructor leaves both fields null until the setters are called.
     */
    public PeriodosDisponiveisCallbackIn() {

    }

    public String getTipoDestinatario() {
        return tipoDestinatario;
    }

    public Date getDate() {
        return date;
    }

    public void setTipoDestinatario(String tipoDestinatario) {
        this.tipoDestinatario = tipoDestinatario;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }

}
