/*
 * Groups the inputs of one execution request on top of GenericOperationIn: a NegociacaoDadosObj, a
 * NegociacaoDataResponseToRequestObj, a DeveresInformacaoObj and a confirmation flag, each bound
 * to a short JSON key by paired @JsonProperty and @JsonSetter annotations.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;

public class NegociacaoExecucaoIn extends GenericOperationIn{

    private static final long serialVersionUID = -2637834394487958915L;

    private NegociacaoDadosObj dadosNegociacao;
    /**
     * NegociacaoExecucaoOut writes this same type as "ndrtro", but here it is read as "dinout", so
     * a client passing it from one to the other must rename the key.
     */
    private NegociacaoDataResponseToRequestObj dadosOutForIn;

    private DeveresInformacaoObj deveresInformacao;

    /**
     * Primitive and initialised to false, so a request without "dmif" reads as not confirmed
     * instead of null.
     */
    private boolean alertaDMIFConfirmed=false;

    public NegociacaoExecucaoIn(){}

    @JsonProperty("dno")
    public NegociacaoDadosObj getDadosNegociacao() {
        return dadosNegociacao;
    }

    @JsonProperty("dinout")
    public NegociacaoDataResponseToRequestObj getDadosOutForIn() {return dadosOutForIn; }

    @JsonProperty("dio")
    public DeveresInformacaoObj getDeveresInformacao() {
        return deveresInformacao;
    }

    @JsonProperty("dmif")
    public boolean isAlertaDMIFConfirmed() {
        return alertaDMIFConfirmed;
    }

    @JsonSetter("dmif")
    public void setAlertaDMIFConfirmed(boolean alertaDMIFConfirmed) {
        this.alertaDMIFConfirmed = alertaDMIFConfirmed;
    }

    @JsonSetter("dno")
    public void setDadosNegociacao(NegociacaoDadosObj dadosNegociacao) {
        this.dadosNegociacao = dadosNegociacao;
    }

    @JsonSetter("dinout")
    public void setDadosOutForIn(NegociacaoDataResponseToRequestObj dadosOutForIn) {
        this.dadosOutForIn = dadosOutForIn;
    }

    @JsonSetter("dio")
    public void setDeveresInformacao(DeveresInformacaoObj deveresInformacao) {
        this.deveresInformacao = deveresInformacao;
    }

}
