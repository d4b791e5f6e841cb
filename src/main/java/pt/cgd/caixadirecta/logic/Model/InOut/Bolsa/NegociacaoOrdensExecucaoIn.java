/*
 * A request to execute up to two orders in one operation. It extends GenericOperationIn and holds
 * one NegociacaoOrdemExecucaoAuxIn per order, under "ddsneginfo" and "ddsneginfocas", plus the
 * "dmif" confirmation flag. An order whose key is absent stays null.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;

public class NegociacaoOrdensExecucaoIn extends GenericOperationIn {

    private static final long serialVersionUID = -2637834394487958915L;

    private NegociacaoOrdemExecucaoAuxIn ordem1;

    private NegociacaoOrdemExecucaoAuxIn ordem2;

    /**
     * Defaults to false, so a request that omits "dmif" counts as not confirmed.
     */
    private boolean alertaDMIFConfirmed = false;

    @JsonSetter("ddsneginfo")
    public void setOrdem1(NegociacaoOrdemExecucaoAuxIn ord1) {
        this.ordem1 = ord1;
    }

    @JsonSetter("ddsneginfocas")
    public void setOrdem2(NegociacaoOrdemExecucaoAuxIn ord2) {
        this.ordem2 = ord2;
    }

    @JsonSetter("ddsneginfo")
    public NegociacaoOrdemExecucaoAuxIn getOrdem1() {
        return ordem1;
    }

    @JsonSetter("ddsneginfocas")
    public NegociacaoOrdemExecucaoAuxIn getOrdem2() {
        return ordem2;
    }

    @JsonProperty("dmif")
    public boolean isAlertaDMIFConfirmed() {
        return alertaDMIFConfirmed;
    }

    @JsonSetter("dmif")
    public void setAlertaDMIFConfirmed(boolean alertaDMIFConfirmed) {
        this.alertaDMIFConfirmed = alertaDMIFConfirmed;
    }

}
