/*
 * Gets the cards available in the product showcase from the REST service. It passes only the
 * configured URL, and the JSON reply is deserialized into a MontraCartoesOut held as gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.MontraCartoesOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Obter lista de cartoes disponiveis na montra
 */
public class MontraCartoes extends GenericRestInvokeService {

	@Override
	public void getData() throws Exception {
		String urlRequest = AppSettingsUrl.getUrlRestWebservice()
				+ AppSettings.UrlPartMontraCartoes;
		// No request payload is built; gIn plays no part in this call.
		gOut = (GenericOut) GenericJsonSerializer.deserialize(
				super.getDataString(urlRequest), MontraCartoesOut.class);
	}

}
