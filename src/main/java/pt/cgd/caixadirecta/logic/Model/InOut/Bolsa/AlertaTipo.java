/*
 * Pairs a notification type code with its destination string, bound to JSON as "tipo" and "cont".
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class AlertaTipo {
        
    /** Endereço */
    private String enderecoNotificacao;
    
    /** Tipo */
    private Integer tipoNotificacao;
    
    /**
     * Jackson needs this no-argument constructor, since the two-argument one has no creator
     * annotation; both fields start null.
     */
    public AlertaTipo() {
        super();
    }

    /**
     * The arguments come type first and address second, the reverse of the order in which the
     * fields are declared.
     */
    public AlertaTipo(Integer tipoNotificacao, String enderecoNotificacao) {
        this.tipoNotificacao = tipoNotificacao;
        this.enderecoNotificacao = enderecoNotificacao;
    }
    
    /**
     * @return the enderecoNotificacao
     */
    @JsonProperty("cont")
    public String getEnderecoNotificacao() {
        return enderecoNotificacao;
    }

    /**
     * @return the tipoNotificacao
     */
    @JsonProperty("tipo")
    public Integer getTipoNotificacao() {
        return tipoNotificacao;
    }

    /**
     * @param enderecoNotificacao the enderecoNotificacao to set
     */
    @JsonSetter("cont")
    public void setEnderecoNotificacao(String enderecoNotificacao) {
        this.enderecoNotificacao = enderecoNotificacao;
    }

    /**
     * @param tipoNotificacao the tipoNotificacao to set
     */
    @JsonSetter("tipo")
    public void setTipoNotificacao(Integer tipoNotificacao) {
        this.tipoNotificacao = tipoNotificacao;
    }
    
    
}
