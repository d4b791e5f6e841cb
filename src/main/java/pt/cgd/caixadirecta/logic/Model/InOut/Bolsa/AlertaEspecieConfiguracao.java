/*
 * Wraps one configuration entry whose only content is its composite key, nested under "id". The
 * no-argument constructor lets Jackson create the object before calling setId, while the other
 * constructor sets the key directly.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

public class AlertaEspecieConfiguracao {

    private AlertaEspecieConfiguracaoId id;

    public AlertaEspecieConfiguracao() {
    }

    public AlertaEspecieConfiguracao(AlertaEspecieConfiguracaoId id) {
        this.id = id;
    }

    @JsonProperty("id")
    public AlertaEspecieConfiguracaoId getId() {
        return id;
    }

    @JsonSetter("id")
    public void setId(AlertaEspecieConfiguracaoId id) {
        this.id = id;
    }
}
