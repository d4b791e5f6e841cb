/*
 * Response bean holding a client's available credit limit, a scoring code and an active flag,
 * bound by Jackson to the keys sa, sc and a. getLimiteCreditoClienteEuros wraps the raw long limit
 * in a MonetaryValue for callers.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;

public class ScoringClientOut implements GenericOut{

    private long limiteCreditoDisponivelCliente;
    private String codigoScoringCliente;
    private boolean isScoringActive;

    @JsonProperty("sa")
    public long getLimiteCreditoDisponivelCliente() {
        return limiteCreditoDisponivelCliente;
    }
    @JsonSetter("sa")
    public void setLimiteCreditoDisponivelCliente(long limiteCreditoDisponivelCliente) {
        this.limiteCreditoDisponivelCliente = limiteCreditoDisponivelCliente;
    }
    @JsonProperty("sc")
    public String getCodigoScoringCliente() {
        return codigoScoringCliente;
    }
    @JsonSetter("sc")
    public void setCodigoScoringCliente(String codigoScoringCliente) {
        this.codigoScoringCliente = codigoScoringCliente;
    }
    /**
     * The getter is named isScoringActive and the setter is named setIsScoringActive. The shared
     * key a on both annotations is what pairs them for Jackson.
     */
    @JsonProperty("a")
    public boolean isScoringActive() {
        return isScoringActive;
    }
    @JsonSetter("a")
    public void setIsScoringActive(boolean isScoringActive) {
        this.isScoringActive = isScoringActive;
    }
    
    /**
     * Builds a new MonetaryValue from the stored long and the constant 2 on each call, so it
     * always reflects the current field value.
     */
    public MonetaryValue getLimiteCreditoClienteEuros(){
        return new MonetaryValue(this.getLimiteCreditoDisponivelCliente(),2);
    }
}
