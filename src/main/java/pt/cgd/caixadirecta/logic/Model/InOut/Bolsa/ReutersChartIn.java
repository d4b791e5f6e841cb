/*
 * Chart request that names an instrument by its identifier and gives a graph interval, read from
 * the JSON keys rid and gi.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class ReutersChartIn implements GenericIn {
    /**
     * Both fields are package-private and boxed, so an absent gi key leaves graphInterval null
     * rather than zero.
     */
    String reutersId;
    Integer graphInterval;

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }

    @JsonProperty("gi")
    public Integer getGraphInterval() {
        return graphInterval;
    }

    @JsonProperty("rid")
    public String getReutersId() {
        return reutersId;
    }

    @JsonSetter("gi")
    public void setGraphInterval(Integer graphInterval) {
        this.graphInterval = graphInterval;
    }

    @JsonSetter("rid")
    public void setReutersId(String reutersId) {
        this.reutersId = reutersId;
    }
}
