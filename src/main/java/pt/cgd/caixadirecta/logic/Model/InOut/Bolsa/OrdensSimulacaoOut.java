/*
 * Wraps the results for two orders, extending ResultadoOperacao with an internal message and one
 * NegociacaoOrdemExecucaoOut per order. Only getters are declared, each renamed for JSON. The
 * first order's result appears under ddsneginfo and the second under ddsneginfocas, matching the
 * sample payload above.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;

/**
 * {"msgint":null,"ddsneginfo":{"cotacaoFinal":"2751","nome":"CGD","condicoes":[],"precisao":"2","quantidadeCotacao":"2751","mercado":"72","moeda":"EUR","cotacaoParcial":"0","market":"EON","isql1":false,"codTipoNeg":"S","comunicacoes":null,"erroBuffer":null,"blocoOperacoes":null,"cart":null,"dataOpecuracao":"2015.06.04","mrc":"NO_WINDOW","flgerrorload":true,"infoMercado":{"infoTip":null,"firstInfo":null,"lastInfo":null},"codBoleta":null,"saldoViaOperar":null,"montante":null},"ddsneginfocas":{"cotacaoFinal":"2751","nome":"CGD","condicoes":[],"precisao":"2","quantidadeCotacao":"2751","mercado":"72","moeda":"EUR","cotacaoParcial":"0","market":"EON","isql1":false,"codTipoNeg":"S","comunicacoes":null,"erroBuffer":null,"blocoOperacoes":null,"cart":null,"dataOpecuracao":"","mrc":"NO_WINDOW","flgerrorload":false,"infoMercado":null,"codBoleta":"","saldoViaOperar":{"cv":"214,32","limdisp":"2","punpos":"0","lim":"2225139487","disp":"2225139274","saldov":"0,00"},"montante":"1,88"}}
 */
public class OrdensSimulacaoOut extends ResultadoOperacao
{
	private static final long serialVersionUID = 1L;

	private String	msgErroInterna;

	/**
	 * ordem1Result and ordem2Result share a type. In the sample, only the second carries
	 * saldoViaOperar and montante; the first has them null.
	 */
	private NegociacaoOrdemExecucaoOut	ordem1Result;
	
	private NegociacaoOrdemExecucaoOut	ordem2Result;
	
	@JsonProperty( "msgint" )
	public String getMsgErroInterna()
	{
		return msgErroInterna;
	}

	@JsonProperty( "ddsneginfo" )
	public NegociacaoOrdemExecucaoOut getOrdem1Result()
	{
		return ordem1Result;
	}

	@JsonProperty( "ddsneginfocas" )
	public NegociacaoOrdemExecucaoOut getOrdem2Result()
	{
		return ordem2Result;
	}
}
