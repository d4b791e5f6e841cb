/*
 * Loads the card simulator's data: getData calls the one-argument getDataString on the configured
 * base URL plus UrlPartDadosSimuladorCartoesCredito, sending no input, and parses the reply into a
 * DadosSimuladorCartoesCreditoOut held in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosSimuladorCartoesCreditoOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class SimuladorCartoesCreditoService extends GenericRestInvokeService
{
	/**
	 * gIn is never read here, so whatever input the caller set has no effect on the arguments of
	 * the request.
	 */
	@Override
	public void getData() throws Exception
	{
	   // URL
	   String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDadosSimuladorCartoesCredito; 
	 
      //Realizar Request
      gOut = (GenericOut)GenericJsonSerializer.deserialize(super.getDataString(urlRequest), DadosSimuladorCartoesCreditoOut.class);
	   
	   return;
	}   
}
