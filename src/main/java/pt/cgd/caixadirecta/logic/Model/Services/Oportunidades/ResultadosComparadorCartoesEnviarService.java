/*
 * Sends a customer card comparison: getData serializes gIn as GuardarComparacaoClienteIn, passes
 * the JSON with the URL built from UrlPartResultadosComparadorCartoesCredito to getDataString, and
 * stores the parsed GuardarComparacaoClienteOut in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.GuardarComparacaoClienteIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.GuardarComparacaoClienteOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ResultadosComparadorCartoesEnviarService extends GenericRestInvokeService
{
	/**
	 * A gIn of any other type fails the cast before the request is made, and an exception from the
	 * call or from parsing leaves gOut untouched.
	 */
	@Override
	public void getData() throws Exception
	{
	   // URL
	   String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartResultadosComparadorCartoesCredito;
	 
	   // Json Input
	   String jsonIn = GenericJsonSerializer.serialize((GuardarComparacaoClienteIn)gIn);
	   
      //Realizar Request
      gOut = (GenericOut)GenericJsonSerializer.deserialize(super.getDataString(urlRequest, jsonIn), GuardarComparacaoClienteOut.class);
      
  	   return;
	}   
}
