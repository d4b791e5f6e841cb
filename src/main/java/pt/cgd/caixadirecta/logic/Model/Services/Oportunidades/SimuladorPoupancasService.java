/*
 * Loads the savings simulator's data: getData requests the configured base URL plus
 * UrlPartDadosSimuladorPoupancas without a body and parses the reply into a
 * DadosSimuladorPoupancasOut in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosSimuladorPoupancasOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class SimuladorPoupancasService extends GenericRestInvokeService
{
	/**
	 * gIn is not read here; the result travels only through gOut, since the method returns
	 * nothing.
	 */
	@Override
	public void getData() throws Exception
	{
	   // URL
	   String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDadosSimuladorPoupancas; 
	 
      //Realizar Request
      gOut = (GenericOut)GenericJsonSerializer.deserialize(super.getDataString(urlRequest), DadosSimuladorPoupancasOut.class);
	   
	   return;
	}   
}
