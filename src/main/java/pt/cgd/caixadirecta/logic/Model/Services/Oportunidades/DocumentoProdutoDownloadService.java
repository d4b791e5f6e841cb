/*
 * Downloads a product document. The product and document ids are substituted into the configured
 * URL, a RestInvoke created for each call sends the request, and the response content goes into a
 * new DocumentoDigitalOut assigned to gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais.DocumentoDigitalOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvoke;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DocumentoProdutoDownloadService extends GenericRestInvokeService {
    
    public DocumentoProdutoDownloadService (){}
    
    public void getData(String idProduto, String idDocumento) throws Exception {
        
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartMontraCartoesDocumentoDownload;
        
        urlRequest = urlRequest.replace("{idProduto}", idProduto);
        
        // The ids are substituted in order, so if idProduto contains the text "{idDocumento}",
        // that text is replaced too in this step.
        urlRequest = urlRequest.replace("{idDocumento}", idDocumento);
        
        RestInvoke rI = new RestInvoke();
        
        rI.setUrlRequest(urlRequest);
        
        // The URL is set before HttpRequest runs and the content is read only afterwards. An
        // exception from HttpRequest leaves gOut unchanged.
        rI.HttpRequest();
        
        DocumentoDigitalOut documentoDigitalOut = new DocumentoDigitalOut();
        
        documentoDigitalOut.setDocumento(rI.getContentResponse());
        
        gOut = documentoDigitalOut;
        
    }
}
