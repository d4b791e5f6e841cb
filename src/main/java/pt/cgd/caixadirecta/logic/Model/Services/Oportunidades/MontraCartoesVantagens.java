/*
 * Loads the card advantages data for the showcase from the REST service. Only the configured URL
 * is sent, and the JSON reply is deserialized into a MontraCartoesVantagensOut stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.MontraCartoesVantagensOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Dados Vantagens Cartoes
 */
public class MontraCartoesVantagens extends GenericRestInvokeService {

	@Override
	public void getData() throws Exception {
		String urlRequest = AppSettingsUrl.getUrlRestWebservice()
				+ AppSettings.UrlPartListaMontraVantagensCartoes;
		// Uses the one-argument getDataString, so gIn is not sent.
		gOut = (GenericOut) GenericJsonSerializer.deserialize(
				super.getDataString(urlRequest), MontraCartoesVantagensOut.class);
	}

}
