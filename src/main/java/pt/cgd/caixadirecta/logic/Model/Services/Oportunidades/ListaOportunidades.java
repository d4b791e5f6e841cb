/*
 * Retrieves the client's opportunity list by calling the configured URL with no input. The JSON
 * reply is parsed into a JSONObject and wrapped in a ListaOportunidadesOut set into gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ListaOportunidadesOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ListaOportunidades extends GenericRestInvokeService {

	@Override
	public void getData() throws Exception {
		String urlRequest = AppSettingsUrl.getUrlRestWebservice()
				+ AppSettings.UrlPartListaOportunidades;

		// Non-object JSON in the reply makes the JSONObject constructor throw.
		gOut = new ListaOportunidadesOut(new JSONObject(super.getDataString(urlRequest)));

	}

}
