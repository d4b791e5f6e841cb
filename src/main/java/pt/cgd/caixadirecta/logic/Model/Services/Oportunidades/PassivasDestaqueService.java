/*
 * Reads the endpoint named by AppSettings.UrlPartDadosPassivasDestaque without sending a body:
 * getData calls the one-argument getDataString on the configured base URL and parses the reply
 * into gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosSimuladorCartoesCreditoOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class PassivasDestaqueService extends GenericRestInvokeService
{
	/**
	 * The reply is parsed with DadosSimuladorCartoesCreditoOut, so its shape has to match that
	 * class; gOut is assigned only after parsing succeeds.
	 */
	@Override
	public void getData() throws Exception
	{
	   // URL
	   String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDadosPassivasDestaque; 
	 
      //Realizar Request
      gOut = (GenericOut)GenericJsonSerializer.deserialize(super.getDataString(urlRequest), DadosSimuladorCartoesCreditoOut.class);
	   
	   return;
	}   
}
