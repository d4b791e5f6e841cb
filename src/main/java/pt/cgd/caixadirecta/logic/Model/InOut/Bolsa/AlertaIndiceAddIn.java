/*
 * Gathers the request for adding an alert on an index entry: a validity date string, the target
 * entry, the notification channels, a value and a decimal-place count. Jackson fills and reads
 * every field through the short JSON keys on the accessors. The class itself does no checking, so
 * any field it receives as null stays null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;

public class AlertaIndiceAddIn implements GenericIn {

    private String dataValidade;
    private AlertaEspecieReutersIndice especie;
    private AlertaTipoLista listaTiposAlertas;
    /**
     * Defaults to the shared alert decimal count from MonetaryValue, so a request that never calls
     * the setter still carries that count. An "ndec" key in incoming JSON replaces it, and an
     * explicit null does too.
     */
    private Integer numeroCasasDecimais = MonetaryValue.numDecimalPlacesAlertas;
    /**
     * Boxed Long, so an unset value stays null; nothing in this class scales it by
     * numeroCasasDecimais or checks its range.
     */
    private Long valor;
    
    
    
    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }
    
    /**
     * @return the dataValidade
     */
    @JsonProperty("vldd")
    public String getDataValidade() {
        return dataValidade;
    }
    /**
     * @return the especie
     */
    @JsonProperty("esp")
    public AlertaEspecieReutersIndice getEspecie() {
        return especie;
    }
    /**
     * @return the listaTiposAlertas
     */
    @JsonProperty("lstta")
    public AlertaTipoLista getListaTiposAlertas() {
        return listaTiposAlertas;
    }
    /**
     * @return the numeroCasasDecimais
     */
    @JsonProperty("ndec")
    public Integer getNumeroCasasDecimais() {
        return numeroCasasDecimais;
    }
    /**
     * @return the valor
     */
    @JsonProperty("val")
    public Long getValor() {
        return valor;
    }
    /**
     * @param dataValidade the dataValidade to set
     */
    @JsonSetter("vldd")
    public void setDataValidade(String dataValidade) {
        this.dataValidade = dataValidade;
    }
    /**
     * @param especie the especie to set
     */
    @JsonSetter("esp")
    public void setEspecie(AlertaEspecieReutersIndice especie) {
        this.especie = especie;
    }
    /**
     * @param listaTiposAlertas the listaTiposAlertas to set
     */
    @JsonSetter("lstta")
    public void setListaTiposAlertas(AlertaTipoLista listaTiposAlertas) {
        this.listaTiposAlertas = listaTiposAlertas;
    }
    /**
     * @param numeroCasasDecimais the numeroCasasDecimais to set
     */
    @JsonSetter("ndec")
    public void setNumeroCasasDecimais(Integer numeroCasasDecimais) {
        this.numeroCasasDecimais = numeroCasasDecimais;
    }
    /**
     * @param valor the valor to set
     */
    @JsonSetter("val")
    public void setValor(Long valor) {
        this.valor = valor;
    }
    
    

    
}
