/*
 * Input that carries a single operation type for the frequent-operations listing. The value is
 * only stored and read back through its accessors, and toJsonObject does not serialise it.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Transferencias;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;

public class ListaOperacoesFrequentesTipoOperacaoIn implements GenericIn {

    private OperationType tipoOperacao;

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }

    public OperationType getTipoOperacao() {
        return tipoOperacao;
    }

    public void setTipoOperacao(OperationType tipoOperacao) {
        this.tipoOperacao = tipoOperacao;
    }

}
