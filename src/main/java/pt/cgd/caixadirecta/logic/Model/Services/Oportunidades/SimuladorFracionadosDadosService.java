/*
 * Loads data from the UrlPartDadosFracionados endpoint with no input and parses the reply into a
 * DadosSimuladorFracionadosOut stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosSimuladorFracionadosOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class SimuladorFracionadosDadosService extends GenericRestInvokeService
{
	/**
	 * The spaces before the dots in AppSettingsUrl .getUrlRestWebservice and GenericJsonSerializer
	 * .deserialize are legal Java and change nothing; a failed call or parse throws and leaves
	 * gOut as it was.
	 */
	@Override
	public void getData() throws Exception
	{		
      //URL
      String urlRequest = AppSettingsUrl .getUrlRestWebservice() + AppSettings.UrlPartDadosFracionados;

      //Realizar Request
      gOut = (GenericOut)GenericJsonSerializer .deserialize(super.getDataString(urlRequest), DadosSimuladorFracionadosOut.class);
      
      return;
	}
}
