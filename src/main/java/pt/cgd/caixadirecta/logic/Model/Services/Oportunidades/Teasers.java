/*
 * Loads teasers from the UrlPartTeasers endpoint and builds a TeasersOut from the reply wrapped in
 * an org.json JSONObject, instead of using GenericJsonSerializer.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.TeasersOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class Teasers extends GenericRestInvokeService
{
	/**
	 * The JSONObject constructor throws JSONException if the reply text is not a JSON object, and
	 * gOut is then left unchanged.
	 */
	@Override
	public void getData() throws Exception
	{		
      //URL
      String urlRequest = AppSettingsUrl .getUrlRestWebservice() + AppSettings.UrlPartTeasers;      

      //Realizar Request
      gOut = new TeasersOut(new JSONObject(super.getDataString(urlRequest)));

      return;
   }
}
