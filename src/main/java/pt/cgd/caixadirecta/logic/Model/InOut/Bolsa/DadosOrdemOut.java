/*
 * Response to an order request. It carries an error flag ("flgerrorload"), an internal message
 * ("msgint"), a client message ("msgcli") and the order details ("oi") as a
 * BolsaDadosEcranNegociacaoOut, each with a matching getter and setter.
 */
package pt.cgd.caixadirecta.logic.Model.InOut.Bolsa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

public class DadosOrdemOut implements GenericOut 
{
	/**
	 * Primitive boolean, so an absent "flgerrorload" leaves it false.
	 */
	private boolean isErro;
	/**
	 * Both message fields stay null when their key is absent, so check for null before using them.
	 */
	private String msgErroint;
	private String msgCliente;
	/**
	 * Nested response object taken from "oi". It is null when that key is absent, so callers must
	 * test for null before reading its fields.
	 */
	private BolsaDadosEcranNegociacaoOut infoOrdem;
	
	//=====================================================

	@JsonProperty("flgerrorload")
	public boolean isErro()
	{
		return isErro;	
	}
	//=====================================================
	
	@JsonSetter("flgerrorload")
	public  void setErro(boolean isErro)
	{
		this.isErro=isErro;
	}
	//=====================================================
	@JsonProperty("msgint")
	public String getMsgErroInt()
	{
		return msgErroint;	
	}
	//=====================================================
	
	@JsonSetter("msgint")
	public  void setMsgErroInt(String msgErroint)
	{
		this.msgErroint=msgErroint;
	}
	//=====================================================
	@JsonProperty("msgcli")
	public String getMsgCliente()
	{
		return msgCliente;	
	}
	//=====================================================
	
	@JsonSetter("msgcli")
	public  void setMsgCliente(String msgCliente)
	{
		this.msgCliente=msgCliente;
	}
	//=====================================================
	
	@JsonProperty("oi")
	public BolsaDadosEcranNegociacaoOut getInfoOrdem()
	{
		return infoOrdem;	
	}
	//=====================================================
	
	@JsonSetter("oi")
	public  void setInfoOrdem(BolsaDadosEcranNegociacaoOut infoOrdem)
	{
		this.infoOrdem=infoOrdem;
	}
}
