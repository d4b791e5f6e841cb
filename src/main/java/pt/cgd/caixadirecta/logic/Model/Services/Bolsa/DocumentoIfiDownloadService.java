/*
 * Downloads an IFI document for a given CMVM id and email. It calls RestInvoke directly instead of
 * getDataString so it can read both the raw bytes and the response headers. The bytes, and the
 * file name taken from Content-Disposition, go into a DocumentoDigitalOut in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import java.util.List;

import pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais.DocumentoDigitalOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvoke;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DocumentoIfiDownloadService extends GenericRestInvokeService
{
    /**
     * This overload takes its own parameters instead of overriding the no-argument getData, so
     * callers must call this version for the download to happen.
     */
    public void getData(String cmvmId, String email) throws Exception
    {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaDownloadIfi;
        urlRequest = urlRequest.replace("{cmvmId}", cmvmId).replace("{email}", email);

        RestInvoke restInvoke = new RestInvoke();
        restInvoke.setUrlRequest(urlRequest);
        restInvoke.HttpRequest();
        final List<String> contentDisposition = restInvoke.getResponseHeaders().get("Content-Disposition");
        DocumentoDigitalOut documentoDigitalOut = new DocumentoDigitalOut();
        documentoDigitalOut.setDocumento(restInvoke.getContentResponse());
        // Takes the first Content-Disposition value and strips the prefix and the quotes:
        // attachment; filename="X.pdf" gives X.pdf. This assumes the header is present with at
        // least one value.
        documentoDigitalOut.setReferenciaIfi(contentDisposition.get(0).replaceAll("attachment; filename=","").replaceAll("\"",""));

        gOut = documentoDigitalOut;
    }
}
