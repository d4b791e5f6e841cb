package pt.cgd.caixadirecta.logic.Model.Services.Gestor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

import pt.cgd.caixadirecta.CGDApplication;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.PDFCaixaAzulOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvoke;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;
import pt.cgd.caixadirecta.logic.Utils.Utils;

/**
 * @description PDFCaixaAzul, estrutura que define o invoke ao serviço do PExpresso
 * para obtençao do PDF com as condições do serviço caixa azul
 *
 */
public class PDFCaixaAzul extends GenericRestInvokeService {

    /**
     * @description método responsável pela conexão ao web service e
     * atualização da variável com output (gOut) deste serviço <br>
     * @exception Exception lança uma exceção, qualquer que seja, que ocorra durante a execução deste código.<br>
     */
    @Override
    public void getData() throws Exception {
        // The cache folder is per contract, so different contracts never share a copy of this PDF.
        File folderBase = new File(CGDApplication.CacheDir, SessionCache.getContrato());
        File folder = new File(folderBase, "PDFCaixaAzul");

        if (!folder.exists() ) folder.mkdirs();

        // The file name is fixed: once a copy exists, later calls reuse it and make no request.
        File  file = new File(folder, "PDFCaixaAzul.pdf");

        if (!file.exists() || !file.isFile()) {

            RestInvoke rI = new RestInvoke();
            String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.CondicoesServicoCaixaAzul;
            rI.setUrlRequest(urlRequest);
            // The response bytes are written to the cache file before gOut is set. A failed
            // request leaves gOut unchanged.
            rI.HttpRequest();
            final InputStream response = new ByteArrayInputStream(rI.getContentResponse());
            Utils.writeStreamToFile(response, file);
        }

        gOut = new PDFCaixaAzulOut();
        ((PDFCaixaAzulOut) gOut).setFicheiroPDF(file);
    }
}
