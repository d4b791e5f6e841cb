/*
 * Response to the frequent-operation check: the constructor reads the single boolean under "ofv"
 * into the flag that isOperacaoFrequenteValida exposes.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class ValidaOperacaoFrequenteOut implements GenericOut {

    private boolean isOperacaoFrequenteValida;

    /**
     * What the flag holds when "ofv" is missing is decided by Utils.parseJsonBoolean.
     */
    public ValidaOperacaoFrequenteOut(JSONObject jsonObj) {
        this.isOperacaoFrequenteValida = Utils.parseJsonBoolean(jsonObj, "ofv");
    }

    public boolean isOperacaoFrequenteValida() {
        return isOperacaoFrequenteValida;
    }

    public void setOperacaoFrequenteValida(boolean isOperacaoFrequenteValida) {
        this.isOperacaoFrequenteValida = isOperacaoFrequenteValida;
    }

}
