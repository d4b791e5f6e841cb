/*
 * Downloads one digital document. The DocumentoDigital in gIn is serialized as the JSON body and
 * posted with a new RestInvoke. The raw response content, with no JSON parsing, is wrapped in a
 * fresh DocumentoDigitalOut that becomes gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.DocumentosDigitais;

import pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais.DocumentoDigital;
import pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais.DocumentoDigitalOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvoke;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DocumentoDigitalService extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDocumentoDigital;

        // The cast needs gIn to be a DocumentoDigital, and it fails before any request otherwise.
        String jsonIn = GenericJsonSerializer.serialize((DocumentoDigital) gIn);

        RestInvoke rI = new RestInvoke();
        rI.setUrlRequest(urlRequest);
        rI.setJsonRequest(jsonIn);
        rI.HttpRequest();

        // The output object is built only after HttpRequest returns, so an exception from the
        // request leaves the previous gOut untouched.
        DocumentoDigitalOut documentoDigitalOut = new DocumentoDigitalOut();
        documentoDigitalOut.setDocumento(rI.getContentResponse());

        gOut = documentoDigitalOut;
    }
}
