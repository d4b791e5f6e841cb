/*
 * Requests the client's scoring from the REST service using only the configured URL, and stores
 * the deserialized ScoringClientOut in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ScoringClientOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class GetScoringClienteService extends GenericRestInvokeService {
	@Override
	public void getData() throws Exception {
		String urlRequest = AppSettingsUrl.getUrlRestWebservice()
				+ AppSettings.UrlPartGetScoringCliente;

		// No input is sent; the one-argument getDataString is used and the reply maps to
		// ScoringClientOut.
		gOut = (ScoringClientOut) GenericJsonSerializer.deserialize(
				super.getDataString(urlRequest),
				ScoringClientOut.class);

	}

}
