/*
 * Result of an order-change simulation: it inherits the outcome fields of ResultadoOperacao and
 * adds the order object under the JSON key ob.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;

public class SimulaAlteracaoOrdemBolsaOut extends ResultadoOperacao {
    /**
     * A fixed version id for Java serialization of this result.
     */
    private static final long serialVersionUID = 8185631092083615912L;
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
