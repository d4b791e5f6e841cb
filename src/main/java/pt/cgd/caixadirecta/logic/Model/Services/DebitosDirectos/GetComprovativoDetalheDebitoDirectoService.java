/*
 * Fetches the proof document for one direct debit. The ComprovativoDetalheDebitoDirectoIn held in
 * gIn is serialized as the JSON body and sent through its own RestInvoke to the comprovativo
 * endpoint. The raw response content, which is not parsed as JSON, is wrapped in a
 * DocumentoDigitalOut that becomes gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.DebitosDirectos;

import pt.cgd.caixadirecta.logic.Model.InOut.DebitosDirectos.ComprovativoDetalheDebitoDirectoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais.DocumentoDigitalOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvoke;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class GetComprovativoDetalheDebitoDirectoService extends GenericRestInvokeService {

	@Override
	public void getData() throws Exception {
		String urlRequest = AppSettingsUrl.getUrlRestWebservice()
				+ AppSettings.UrlPartGetComprovativoDetalheDebitoDirecto;

		// The cast needs gIn to be a ComprovativoDetalheDebitoDirectoIn; any other type throws
		// ClassCastException before a request is made.
		String jsonIn = GenericJsonSerializer
				.serialize((ComprovativoDetalheDebitoDirectoIn) gIn);

		RestInvoke rI = new RestInvoke();
		rI.setUrlRequest(urlRequest);
		rI.setJsonRequest(jsonIn);
		rI.HttpRequest();

		// The answer is the document itself, which the popup opens as a PDF.
		DocumentoDigitalOut documento = new DocumentoDigitalOut();
		documento.setDocumento(rI.getContentResponse());
		gOut = documento;
	}

}
