/*
 * Sends a saved card-simulator search: getData serializes gIn as GuardarPesquisaClienteIn, passes
 * the JSON and the URL built from UrlPartResultadosSimulador to getDataString, and keeps the
 * parsed GuardarPesquisaClienteOut in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.GuardarPesquisaClienteIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.GuardarPesquisaClienteOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ResultadosSimuladorCartoesEnviarService extends GenericRestInvokeService
{
	/**
	 * The endpoint constant and the in and out types are the same ones used by the
	 * savings-simulator sender, so changing UrlPartResultadosSimulador moves both.
	 */
	@Override
	public void getData() throws Exception
	{
	   // URL
	   String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartResultadosSimulador;
	 
	   // Json Input
	   String jsonIn = GenericJsonSerializer.serialize((GuardarPesquisaClienteIn)gIn);
	   
      //Realizar Request
      gOut = (GenericOut)GenericJsonSerializer.deserialize(super.getDataString(urlRequest, jsonIn), GuardarPesquisaClienteOut.class);
	      
      return;
	}   
}
