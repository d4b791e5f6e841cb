/*
 * Request model carrying the fidelity programme code for the savings detail screen, bound by
 * Jackson to the JSON key cpf.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

//DetalhePoupancaDadosEcran
public class DetalhePoupancaDadosEcranIn implements GenericIn
{

    /**
     * The only field, set either through setCodigoProgramaFidelizacao or from cpf when Jackson
     * deserializes the object.
     */
    private String codigoProgramaFidelizacao;

    /**
     * @return the codigoProgramaFidelizacao
     */
    @JsonProperty("cpf")
    public String getCodigoProgramaFidelizacao()
    {
        return codigoProgramaFidelizacao;
    }

    /**
     * @param codigoProgramaFidelizacao
     *            the codigoProgramaFidelizacao to set
     */
    @JsonSetter("cpf")
    public void setCodigoProgramaFidelizacao(String codigoProgramaFidelizacao)
    {
        this.codigoProgramaFidelizacao = codigoProgramaFidelizacao;
    }

    @Override
    public JSONObject toJsonObject() throws JSONException
    {
        return null;
    }

}
