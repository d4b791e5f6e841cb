/*
 * Downloads a document identified by cmvmId. The id is substituted into the configured URL, a
 * RestInvoke sends the request instead of the inherited helpers, and the response content is
 * wrapped in a DocumentoDigitalOut stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais.DocumentoDigitalOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvoke;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * GET/DOWNLOAD do documento para o produto Fundos
 */
public class DocumentoOportunidadeFundosDownloadService extends GenericRestInvokeService {
    /**
     * The no-argument getData leaves gOut untouched, and only getData(String) performs the
     * download.
     */
    @Override
    public void getData() throws Exception {
        
    }
    
    public void getData(String cmvmId) throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartProdutoFundosDocumentoDownload;
        urlRequest = urlRequest.replace("{cmvmId}", cmvmId);
        
        RestInvoke rI = new RestInvoke();
        
        rI.setUrlRequest(urlRequest);
        rI.HttpRequest();
        
        DocumentoDigitalOut documentoDigitalOut = new DocumentoDigitalOut();
        
        // The raw response content is stored as the document without any JSON parsing.
        documentoDigitalOut.setDocumento(rI.getContentResponse());
        
        gOut = documentoDigitalOut;
    } 
}
