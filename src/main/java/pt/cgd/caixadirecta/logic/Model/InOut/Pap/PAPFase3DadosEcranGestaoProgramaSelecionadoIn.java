/*
 * A request holding one account string, which Jackson reads and writes under the key "c".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class PAPFase3DadosEcranGestaoProgramaSelecionadoIn implements GenericIn {

    private String conta;

    @JsonGetter("c")
    public String getConta() {
        return this.conta;
    }

    @JsonSetter("c")
    public void setConta(String conta) {
        this.conta = conta;
    }

    @Override
    public String toString() {
        return "PAPFase3DadosEcranGestaoProgramaSelecionadoIn [conta=" + this.conta + "]";
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }

}
