/*
 * Fetches the holders of an account for the savings deposit showcase. A ContaTitularesIn in gIn is
 * serialized to JSON and sent with the URL. The reply is deserialized into a ContaTitularesOut
 * kept in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ContaTitularesIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ContaTitularesOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class MontraDpPoupancasContaTitularesService extends GenericRestInvokeService {

	@Override
	public void getData() throws Exception {
		String urlRequest = AppSettingsUrl.getUrlRestWebservice()
				+ AppSettings.UrlPartMontraDpPoupancasContaTitulares;
		// Casting first makes a wrong input type fail with ClassCastException before any request
		// is made.
		String jsonIn = GenericJsonSerializer.serialize((ContaTitularesIn)gIn);
		
		// The result is stored as GenericOut, so callers cast it back to ContaTitularesOut.
		gOut = (GenericOut) GenericJsonSerializer.deserialize(
				super.getDataString(urlRequest, jsonIn),
				ContaTitularesOut.class);
	}
}
