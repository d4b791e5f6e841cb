package pt.cgd.caixadirecta.logic.ServerInvokers;

import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvokeAuthentication;

/**
 * Modelo de transporte que serve para registar os parametros de invocacao de uma URL
 */
public class HttpServerRequest{
	
	/**
	 * Tipo de autenticacao
	 */
	protected RestInvokeAuthentication.AuthenticationTypes authenticationType;
}
