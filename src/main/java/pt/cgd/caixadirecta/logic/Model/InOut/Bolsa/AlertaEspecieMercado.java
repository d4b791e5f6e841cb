/*
 * Links one security to one market. It holds the pair of ids (AlertaEspecieMercadoId under
 * "aemerid"), the market object (AlertaMercado under "amer"), an active marker, a consid string
 * and a trading start date. Jackson fills all of them through the annotated setters.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class AlertaEspecieMercado {

    /**
     * The active marker is kept as the string from "ativ", not a boolean, so any code that tests
     * it must match the exact text the server sends.
     */
    private String activo;
    /**
     * Carries the same species id as the enclosing AlertaEspecie; nothing here enforces that the
     * two match.
     */
    private AlertaEspecieMercadoId alertaEspecieMercadoId;
    private AlertaMercado alertaMercado;
    private String conservatoriaId;
    /**
     * Raw "dineg" text, stored without date parsing or range checks.
     */
    private String dataInicNegociacao;

    @JsonProperty("ativ")
    public String getActivo() {
        return activo;
    }

    @JsonProperty("aemerid")
    public AlertaEspecieMercadoId getAlertaEspecieMercadoId() {
        return alertaEspecieMercadoId;
    }

    @JsonProperty("amer")
    public AlertaMercado getAlertaMercado() {
        return alertaMercado;
    }

    @JsonProperty("consid")
    public String getConservatoriaId() {
        return conservatoriaId;
    }

    @JsonProperty("dineg")
    public String getDataInicNegociacao() {
        return dataInicNegociacao;
    }

    @JsonSetter("ativ")
    public void setActivo(String activo) {
        this.activo = activo;
    }

    @JsonSetter("aemerid")
    public void setAlertaEspecieMercadoId(AlertaEspecieMercadoId alertaEspecieMercadoId) {
        this.alertaEspecieMercadoId = alertaEspecieMercadoId;
    }

    @JsonSetter("amer")
    public void setAlertaMercado(AlertaMercado alertaMercado) {
        this.alertaMercado = alertaMercado;
    }

    @JsonSetter("consid")
    public void setConservatoriaId(String conservatoriaId) {
        this.conservatoriaId = conservatoriaId;
    }

    @JsonSetter("dineg")
    public void setDataInicNegociacao(String dataInicNegociacao) {
        this.dataInicNegociacao = dataInicNegociacao;
    }
}
