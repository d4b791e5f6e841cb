/*
 * Request body for adding an alert: the full security record, a list of alert types, a value, a
 * validity date and a market id. Each sits under a short JSON key bound by Jackson annotations,
 * and every field is boxed, so any value not set stays null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;

public class AlertaEspecieAddIn implements GenericIn {

    /**
     * Validity date kept as the raw "valdd" string; nothing here checks its format or that it lies
     * in the future.
     */
    private String dataValidade;
    /**
     * A full AlertaEspecie nested under "esp", serialized with all of its own keys and
     * sub-objects.
     */
    private AlertaEspecie especie;
    private AlertaTipoLista listatiposAlertas;

    private Integer mercadoId;
    /**
     * Stored exactly as given under "val", with no scaling or rounding applied in this class.
     */
    private Long valor;


    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }

    @JsonProperty("valdd")
    public String getDataValidade() {
        return dataValidade;
    }

    @JsonProperty("esp")
    public AlertaEspecie getEspecie() {
        return especie;
    }

    @JsonProperty("lstta")
    public AlertaTipoLista getListaTiposAlertas() {
        return listatiposAlertas;
    }

    @JsonProperty("val")
    public Long getValor() {
        return valor;
    }

    /**
     * Uses the same "merid" key and Integer type as AlertaEspecieMercadoId, so a market id taken
     * from an entry there can be passed straight in.
     */
    @JsonProperty("merid")
    public Integer getMercadoId(){ return mercadoId; }

    @JsonSetter("valdd")
    public void setDataValidade(String dataValidade) {
        this.dataValidade = dataValidade;
    }

    @JsonSetter("esp")
    public void setEspecie(AlertaEspecie especie) {
        this.especie = especie;
    }

    @JsonSetter("lstta")
    public void setListaTiposAlertas(AlertaTipoLista listatiposAlertas) {
        this.listatiposAlertas = listatiposAlertas;
    }

    @JsonSetter("val")
    public void setValor(Long valor) {
        this.valor = valor;
    }

    @JsonSetter("merid")
    public void setMercadoId(Integer mercadoId){ this.mercadoId = mercadoId; }

}
