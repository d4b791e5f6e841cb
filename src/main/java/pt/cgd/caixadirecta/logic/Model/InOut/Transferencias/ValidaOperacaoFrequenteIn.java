/*
 * Request that checks a frequent-operation name against an operation type. Callers set both
 * fields, and toJsonObject then writes them under "cto" and "nof".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class ValidaOperacaoFrequenteIn implements GenericIn {

    private String nomeOperacaoFrequente;

    private String tipoOperacaoCodigo;

    /**
     * Builds a new JSON object on each call. With org.json, put with a null value removes the key,
     * so an unset field is left out of the object rather than sent as null.
     */
    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("cto", this.tipoOperacaoCodigo);
        jsonObj.put("nof", this.nomeOperacaoFrequente);
        return jsonObj;
    }

    public String getTipoOperacaoCodigo() {
        return tipoOperacaoCodigo;
    }

    public void setTipoOperacaoCodigo(String tipoOperacaoCodigo) {
        this.tipoOperacaoCodigo = tipoOperacaoCodigo;
    }

    public String getNomeOperacaoFrequente() {
        return nomeOperacaoFrequente;
    }

    public void setNomeOperacaoFrequente(String nomeOperacaoFrequente) {
        this.nomeOperacaoFrequente = nomeOperacaoFrequente;
    }

}
