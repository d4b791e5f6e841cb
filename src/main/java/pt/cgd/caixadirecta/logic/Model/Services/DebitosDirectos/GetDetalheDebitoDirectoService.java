/*
 * Fetches the detail of one direct debit. gIn is serialized as the JSON body and sent through a
 * new RestInvoke, and the JSON response is parsed into DetalheDebitoDirectoOut and stored as gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.DebitosDirectos;

import pt.cgd.caixadirecta.logic.Model.InOut.DebitosDirectos.DetalheDebitoDirectoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvoke;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class GetDetalheDebitoDirectoService extends GenericRestInvokeService {

	@Override
	public void getData() throws Exception {
		String urlRequest = AppSettingsUrl.getUrlRestWebservice()
				+ AppSettings.UrlPartGetDetalheDebitoDirecto;

		// There is no cast here, so whatever type gIn holds is serialized and sent as it is.
		String jsonIn = GenericJsonSerializer.serialize(gIn);

		RestInvoke rI = new RestInvoke();

		rI.setUrlRequest(urlRequest);
		rI.setJsonRequest(jsonIn);
		rI.HttpRequest();

		// Reads getJsonResponse, whereas the document services read getContentResponse; if parsing
		// throws, gOut keeps its earlier value.
		gOut = (GenericOut) GenericJsonSerializer.deserialize(
				rI.getJsonResponse(), DetalheDebitoDirectoOut.class);
	}

}
