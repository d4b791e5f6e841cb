/*
 * Carries a version string and a list of SeccaoDmif sections, bound to JSON under the keys "ver"
 * and "ls".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class AlteracaoDmifIn implements GenericIn {

    private String versao;
    /**
     * Starts as an empty list, but setSeccoesList may replace it with null, and toString then
     * prints null.
     */
    private List<SeccaoDmif> seccoesList = new ArrayList<SeccaoDmif>();

    /**
     * @return the seccoesList
     */
    @JsonProperty("ls")
    public List<SeccaoDmif> getSeccoesList()
    {
        return seccoesList;
    }

    /**
     * @return the versao
     */
    @JsonProperty("ver")
    public String getVersao()
    {
        return versao;
    }

    /**
     * @param seccoesList
     *            the seccoesList to set
     */
    @JsonSetter("ls")
    public void setSeccoesList(List<SeccaoDmif> seccoesList)
    {
        this.seccoesList = seccoesList;
    }

    /**
     * @param versao
     *            the versao to set
     */
    @JsonSetter("ver")
    public void setVersao(String versao)
    {
        this.versao = versao;
    }
    
    @Override
    public String toString() {
        // Prints every section through its own toString, with no cap on how long the list is.
        return String.format("AvaliacaoDmifIn [versao=%s, seccoesList=%s]", versao, seccoesList);
    }

	@Override
	public JSONObject toJsonObject() throws JSONException {
		return null;
	}

}
