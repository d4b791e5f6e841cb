/*
 * Response model for the savings detail screen: a list of cards as key-value items, the earliest
 * and latest dates allowed for a search and a type description. Each is bound by Jackson to a
 * short key through paired @JsonProperty getters and @JsonSetter setters.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pap;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import java.util.ArrayList;
import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.GenericKeyValueItem;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class DetalhePoupancaDadosEcranOut implements GenericOut
{

    /**
     * Starts empty, so a response without cl still yields a list; a JSON null under cl replaces it
     * with null through the setter.
     */
    private List<GenericKeyValueItem> cartoesLista = new ArrayList<GenericKeyValueItem>();
    /**
     * Both search bounds are kept as strings exactly as received under dmxp and dmnp; nothing here
     * parses them or checks that the minimum comes before the maximum.
     */
    private String                    dataMaximaPesquisa;
    private String                    dataMinimaPesquisa;
    /**
     * Read from dt; a plain string with no default, so it stays null when the key is absent.
     */
    private String                    descricaoTipo;

    /**
     * @return the cartoesLista
     */
    @JsonProperty("cl")
    public List<GenericKeyValueItem> getCartoesLista()
    {
        return cartoesLista;
    }

    /**
     * @return the dataMaximaPesquisa
     */
    @JsonProperty("dmxp")
    public String getDataMaximaPesquisa()
    {
        return dataMaximaPesquisa;
    }

    /**
     * @return the dataMinimaPesquisa
     */
    @JsonProperty("dmnp")
    public String getDataMinimaPesquisa()
    {
        return dataMinimaPesquisa;
    }

    /**
     * @return the descricaoTipo
     */
    @JsonProperty("dt")
    public String getDescricaoTipo()
    {
        return descricaoTipo;
    }

    /**
     * @param cartoesLista
     *            the cartoesLista to set
     */
    @JsonSetter("cl")
    public void setCartoesLista(List<GenericKeyValueItem> cartoesLista)
    {
        this.cartoesLista = cartoesLista;
    }

    /**
     * @param dataMaximaPesquisa
     *            the dataMaximaPesquisa to set
     */
    @JsonSetter("dmxp")
    public void setDataMaximaPesquisa(String dataMaximaPesquisa)
    {
        this.dataMaximaPesquisa = dataMaximaPesquisa;
    }

    /**
     * @param dataMinimaPesquisa
     *            the dataMinimaPesquisa to set
     */
    @JsonSetter("dmnp")
    public void setDataMinimaPesquisa(String dataMinimaPesquisa)
    {
        this.dataMinimaPesquisa = dataMinimaPesquisa;
    }

    /**
     * @param descricaoTipo
     *            the descricaoTipo to set
     */
    @JsonSetter("dt")
    public void setDescricaoTipo(String descricaoTipo)
    {
        this.descricaoTipo = descricaoTipo;
    }

}
