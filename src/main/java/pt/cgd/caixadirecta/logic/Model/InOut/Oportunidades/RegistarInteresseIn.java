/*
 * Request bean naming a campaign, a product and a reason, bound by Jackson to the keys cmid, pid
 * and rz. It implements GenericIn, whose toJsonObject is overridden here, and toString lists all
 * three fields.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class RegistarInteresseIn implements GenericIn {
    /**
     * Both ids are primitive int, so a request without cmid or pid leaves 0 rather than null.
     */
    private int idCampanha;
    private int idProduto;
    private String razao;

    @JsonProperty("cmid")
    public int getIdCampanha(){
        return idCampanha;
    }

    @JsonProperty("pid")
    public int getIdProduto(){
        return idProduto;
    }

    @JsonProperty("rz")
    public String getRazao(){
        return razao;
    }

    @JsonSetter("cmid")
    public void setIdCampanha(int idCampanha){
        this.idCampanha = idCampanha;
    }

    @JsonSetter("pid")
    public void setIdProduto(int idProduto){
        this.idProduto = idProduto;
    }

    @JsonSetter("rz")
    public void setRazao(String razao){
        this.razao = razao;
    }

    /**
     * Prints the fields under their Java names, not their JSON keys.
     */
    @Override
    public String toString() {
        return "RegistarInteresseIn [idCampanha=" + idCampanha + ", idProduto=" + idProduto + ", razao=" + razao + "]";
    }
    
    @Override
    public JSONObject toJsonObject() throws JSONException {
    	return null;
    }
}
