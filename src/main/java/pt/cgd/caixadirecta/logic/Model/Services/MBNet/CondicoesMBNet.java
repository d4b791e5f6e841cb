/*
 * Supplies the general-conditions PDF as a File, downloading it once and caching it under the app
 * cache directory. Later calls reuse the stored file with no network request. gOut always receives
 * a CondicoesMBNetOut that points at that path, and gIn is not used.
 */
package pt.cgd.caixadirecta.logic.Model.Services.MBNet;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

import pt.cgd.caixadirecta.CGDApplication;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.CondicoesMBNetOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvoke;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;
import pt.cgd.caixadirecta.logic.Utils.Utils;

/**
 * Serviço para obter o ficheiro PDF com o comprovativo das Condições Gerais MBNet
 */

public class CondicoesMBNet extends GenericRestInvokeService {
    public CondicoesMBNet() {}

    @Override
    public void getData() throws Exception {

        File folderBase = new File(CGDApplication.CacheDir, "caixadirecta");
        File folder = new File(folderBase, "ComprovativosOperacoes");
        // Creates the caixadirecta/ComprovativosOperacoes folders so that the file written below
        // has a parent directory.
        if (!folder.exists()) {
            folder.mkdirs();
        }

        File file = new File(folder, "condicoes_mbnet.pdf");
        //Condicoes de Utilização não se encontram em cache
        if (!file.exists() || file.exists() && !file.isFile()) {
            // Downloads only when the path is missing or is not a regular file. For example, on
            // the first call the file is absent, so it is fetched and written; on the second call
            // it exists and isFile is true, so the download is skipped.
            RestInvoke rI = new RestInvoke();
            String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlCondicoesMBNet;
            rI.setUrlRequest(urlRequest);

            rI.HttpRequest();
            InputStream response = new ByteArrayInputStream(rI.getContentResponse());

            Utils.writeStreamToFile(response, file);
        }

        gOut = new CondicoesMBNetOut();
        ((CondicoesMBNetOut) gOut).setFicheiroComprovativo(file);

    }
}
