package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

/**
 * Objeto auxiliar que transporta os dados de negociação de uma ordem e os dados de resposta necessários à sua negociação
 * 
 * @see NegociacaoDadosObj
 * @see NegociacaoDataResponseToRequestObj
 */
public class NegociacaoOrdemExecucaoAuxIn {

    private static final long serialVersionUID = -6575973469311330219L;

    /**
     * Keys "dno" and "ndrtro" are the same ones used for these two fields in
     * NegociacaoOrdemExecucaoIn, NegociacaoOrdemExecucaoOut and NegociacaoOut, so the pair keeps
     * one JSON shape across all of them.
     */
    private NegociacaoDadosObj dadosNegociacao;

    private NegociacaoDataResponseToRequestObj dadosOutForIn;

    @JsonProperty("dno")
    public NegociacaoDadosObj getDadosNegociacao() {
        return dadosNegociacao;
    }

    @JsonProperty("ndrtro")
    public NegociacaoDataResponseToRequestObj getDadosOutForIn() {
        return dadosOutForIn;
    }

    @JsonSetter("dno")
    public void setDadosNegociacao(NegociacaoDadosObj dadosNegociacao) {
        this.dadosNegociacao = dadosNegociacao;
    }

    @JsonSetter("ndrtro")
    public void setDadosOutForIn(NegociacaoDataResponseToRequestObj dadosOutForIn) {
        this.dadosOutForIn = dadosOutForIn;
    }

}
