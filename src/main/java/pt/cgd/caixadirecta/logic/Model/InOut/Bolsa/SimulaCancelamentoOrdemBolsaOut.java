/*
 * Result of a cancellation simulation: the outcome inherited from ResultadoOperacao plus the order
 * object under the key ob, the same shape as the order-change result.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;

public class SimulaCancelamentoOrdemBolsaOut extends ResultadoOperacao {
    private OrdemBolsaObj ordemBolsa;

    @JsonProperty("ob")
    public OrdemBolsaObj getOrdemBolsa() {
        return ordemBolsa;
    }

    @JsonSetter("ob")
    public void setOrdemBolsa(OrdemBolsaObj ordemBolsa) {
        this.ordemBolsa = ordemBolsa;
    }

}
