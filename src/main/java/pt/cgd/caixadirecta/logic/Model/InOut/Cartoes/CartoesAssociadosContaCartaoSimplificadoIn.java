/*
 * Wraps a list of card account numbers sent under the JSON key "nccl" and implements GenericIn.
 * toString shows the list through List.toString, e.g. nrContaCartaoList=[123, 456].
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Cartoes;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class CartoesAssociadosContaCartaoSimplificadoIn implements GenericIn {
    /**
     * Null until set. An empty list and a null list are distinct values here, and both pass
     * through the getter unchanged.
     */
    private List<String> nrContaCartaoList;

    @JsonProperty("nccl")
    public List<String> getNrContaCartaoList() {
        return nrContaCartaoList;
    }

    @JsonSetter("nccl")
    public void setNrContaCartaoList(List<String> nrContaCartaoList) {
        this.nrContaCartaoList = nrContaCartaoList;
    }

    @Override
    public String toString() {
        return "CartoesAssociadosContaCartaoSimplificadoIn{" +
                "nrContaCartaoList=" + nrContaCartaoList +
                '}';
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }
}
