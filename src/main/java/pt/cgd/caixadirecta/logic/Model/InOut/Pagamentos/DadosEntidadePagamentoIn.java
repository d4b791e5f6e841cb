/*
 * Holds a single entity string, set and read through plain accessors with no JSON key mapping.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class DadosEntidadePagamentoIn implements GenericIn {

    private String entidade;

    /**
     * Builds no JSON object; the method returns null, so callers get no body from this input.
     */
    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }

    public String getEntidade() {
        return entidade;
    }

    public void setEntidade(String entidade) {
        this.entidade = entidade;
    }

}
