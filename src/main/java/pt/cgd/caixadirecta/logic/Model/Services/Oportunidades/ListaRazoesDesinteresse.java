/*
 * Asks the REST service for the list of reasons for lack of interest. gIn is serialized to JSON
 * and sent with the URL. The reply is deserialized into a ListaRazoesDesinteresseOut stored in
 * gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ListaRazoesDesinteresseOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ListaRazoesDesinteresse extends GenericRestInvokeService{
	@Override
	public void getData() throws Exception {
		String requestUrl = AppSettingsUrl.getUrlRestWebservice()
				+ AppSettings.UrlPartListaRazoesDesinteresse;
		
		// gIn is serialized as is, without a cast, so whatever input object was set on the service
		// is what gets sent.
		String jsonRequest = GenericJsonSerializer.serialize(gIn);
		
		// Obtain data result
		gOut = (GenericOut) GenericJsonSerializer.deserialize(
				super.getDataString(requestUrl, jsonRequest), 
				ListaRazoesDesinteresseOut.class);
	}
}
