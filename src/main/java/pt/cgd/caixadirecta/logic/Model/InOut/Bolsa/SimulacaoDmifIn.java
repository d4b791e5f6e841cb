/*
 * Request to simulate the questionnaire: the version and the answered sections, read from the keys
 * ver and ls. The sections reuse SeccaoDmif, the same shape that QuestionarioDmifOut sends out.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class SimulacaoDmifIn implements GenericIn {
    private String versao;
    private List<SeccaoDmif> seccoesList;

    /**
     * Starts with an empty list, so getSeccoesList does not return null until a setter replaces
     * the list, possibly with null.
     */
    public SimulacaoDmifIn() {
        this.seccoesList = new ArrayList<>();
    }

    @JsonProperty("ls")
    public List<SeccaoDmif> getSeccoesList() { return seccoesList; }

    @JsonProperty("ver")
    public String getVersao() { return versao; }

    @JsonSetter("ls")
    public void setSeccoesList(List<SeccaoDmif> seccoesList) { this.seccoesList = seccoesList; }

    @JsonSetter("ver")
    public void setVersao(String versao) { this.versao = versao; }

    /**
     * The printed label is AvaliacaoDmifIn rather than the class name, so logs show that text.
     */
    @Override
    public String toString() {
        return String.format(
                "AvaliacaoDmifIn [versao=%s, seccoesList=%s]",
                versao, seccoesList);
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }
}
