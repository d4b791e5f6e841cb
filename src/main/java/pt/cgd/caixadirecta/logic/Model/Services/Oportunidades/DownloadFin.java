/*
 * Fetches the FIN PDF for a campaign and product and caches it in the contract's
 * DocumentosOportunidades folder. getData resolves the path from the cache root and the session
 * contract, and names the file from the two ids in gIn. It downloads through RestInvoke only when
 * no regular file exists at that path. The resulting File is then placed in a DownloadFinOut
 * assigned to gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

import pt.cgd.caixadirecta.CGDApplication;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DownloadFinIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DownloadFinOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvoke;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;
import pt.cgd.caixadirecta.logic.Utils.Utils;

/**
 * Disponibiliza o ficheiro FIN do produto e campanha, guardado no disco local.<br>
 * <br>
 * Document filename structure: [ContractNum]/DocumentosOportunidades/[Letter.CampaignID.ProductID.pdf]
 *
 */

public class DownloadFin extends GenericRestInvokeService {

    /**
     * Requires gIn to be a DownloadFinIn, otherwise the cast throws ClassCastException.
     */
    @Override
    public void getData() throws Exception {

        // [../private_folder]/[contract]/DocumentosOportunidades/f.[idCampanha].[idProduto].pdf
        File folderBase = new File(CGDApplication.CacheDir, SessionCache.getContrato());
        File folder = new File(folderBase, "DocumentosOportunidades");
        // mkdirs also creates the contract folder if this is the first document cached for the
        // contract.
        if (!folder.exists())
            folder.mkdirs();

        // The f prefix keeps this file apart from d and p documents for the same ids; for example
        // campaign 5 and product X:1 give f.5.X_1.pdf after sanitising.
        String filename = "f." + ((DownloadFinIn)gIn).getIdDaCampanha() + "."  + ((DownloadFinIn)gIn).getIdDoProduto();
        // replacement based on windows valid characters
        filename = filename.replace("|", "_").replace("/", "_").replace("*", "_").replace("\\", "_").replace(":", "_")
                .replace("?", "_").replace("<", "_").replace(">", "_").replace("\"", "_");
        File file = new File(folder, filename + ".pdf");

        // download only when no cached file is present
        if (!file.exists() || !file.isFile()) {
            // perform actions to invoke service
            RestInvoke rI = new RestInvoke();
            // The {idCampanha} and {idProduto} placeholders take the unsanitised ids.
            String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDownloadFin;
            urlRequest = urlRequest.replace("{idCampanha}",  ((DownloadFinIn)gIn).getIdDaCampanha());
            urlRequest = urlRequest.replace("{idProduto}",   ((DownloadFinIn)gIn).getIdDoProduto());
            rI.setUrlRequest(urlRequest);
            rI.HttpRequest();

            // The downloaded bytes become the cache file, so later calls with the same ids return
            // it without a request.
            InputStream response = new ByteArrayInputStream(rI.getContentResponse());
            Utils.writeStreamToFile(response, file);
        }

        // create output
        gOut = new DownloadFinOut();
        ((DownloadFinOut)gOut).setFicheiroFIN(file);

    }
}
