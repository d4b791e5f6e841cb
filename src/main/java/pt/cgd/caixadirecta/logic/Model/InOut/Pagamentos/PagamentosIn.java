/*
 * Base request for the card, tax, social security, services and tele payments in this package. It
 * adds the account key ("cnt"), currency ("moe") and amount ("mon") to GenericFrequentOperationIn,
 * and subclasses inherit these mappings with their own keys added.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericFrequentOperationIn;

public class PagamentosIn extends GenericFrequentOperationIn {

    private static final long serialVersionUID = -8898459074248784536L;

    private String accountKey;	
    private String moeda;
    /**
     * Held as a long; it stays 0 when "mon" is absent from the JSON.
     */
    private long montante;

    @JsonProperty("cnt") 
    public String getAccountKey() {
        return this.accountKey;
    }

    @JsonProperty("moe") 
    public String getMoeda() {
        return this.moeda;
    }

    @JsonProperty("mon") 
    public long getMontante() {
        return this.montante;
    }

    @JsonSetter("cnt") 
    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    @JsonSetter("moe") 
    public void setMoeda(String moeda) {
        this.moeda = moeda;
    }

    @JsonSetter("mon") 
    public void setMontante(long montante) {
        this.montante = montante;
    }
}
