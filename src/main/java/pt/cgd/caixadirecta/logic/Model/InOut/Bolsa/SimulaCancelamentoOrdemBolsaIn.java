/*
 * Request to simulate cancelling an order, carrying the order object under ob and the account
 * under cnt, plus whatever GenericOperationIn contributes.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;

public class SimulaCancelamentoOrdemBolsaIn extends GenericOperationIn {
    private static final long serialVersionUID = -526191421611760913L;
    /**
     * The field name ends in Obj but the accessors drop it; only the key ob matters to JSON
     * binding.
     */
    private OrdemBolsaObj ordemBolsaObj;
    private String conta;

    @JsonSetter("cnt")
    public void setConta(String conta) { this.conta = conta; }

    @JsonSetter("ob")
    public void setOrdemBolsa(OrdemBolsaObj ordemBolsaObj) {
        this.ordemBolsaObj = ordemBolsaObj;
    }

    @JsonProperty("cnt")
    public String getConta() { return conta; }

    @JsonProperty("ob")
    public OrdemBolsaObj getOrdemBolsa() {
        return ordemBolsaObj;
    }
}
