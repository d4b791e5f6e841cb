/*
 * Fetches the informative prospectus PDF for a campaign and product and keeps it in the
 * per-contract DocumentosOportunidades cache. getData computes the target file from the cache
 * root, the session contract and the two ids in gIn. If a regular file is already there it is
 * reused; otherwise the REST endpoint is called and its bytes are written to that path. Either
 * way, the File ends up in a DownloadProspectoInformativoOut in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

import pt.cgd.caixadirecta.CGDApplication;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DownloadProspectoInformativoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DownloadProspectoInformativoOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvoke;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;
import pt.cgd.caixadirecta.logic.Utils.Utils;

/**
 * Disponibiliza o ficheiro ProspectoInformativo do produto e campanha, guardado no disco local.<br>
 * <br>
 * Document filename structure: [ContractNum]/DocumentosOportunidades/[Letter.CampaignID.ProductID.pdf]
 *
 */

public class DownloadProspectoInformativo extends GenericRestInvokeService {

    /**
     * gIn must be a DownloadProspectoInformativoIn, otherwise the cast throws ClassCastException.
     */
    @Override
    public void getData() throws Exception {

        // [../private_folder]/[contract]/DocumentosOportunidades/p.[idCampanha].[idProduto].pdf
        File folderBase = new File(CGDApplication.CacheDir, SessionCache.getContrato());
        File folder = new File(folderBase, "DocumentosOportunidades");
        // Creates the contract folder and the documents folder together if either is missing.
        if (!folder.exists())
            folder.mkdirs();

        // The p prefix separates this file from the FIN (f) and product document (d) files sharing
        // the folder; for example campaign 3 and product 9 give p.3.9.pdf.
        String filename = "p." + ((DownloadProspectoInformativoIn)gIn).getIdDaCampanha() + "."  + ((DownloadProspectoInformativoIn)gIn).getIdDoProduto();
        // replacement based on windows valid characters
        filename = filename.replace("|", "_").replace("/", "_").replace("*", "_").replace("\\", "_").replace(":", "_")
                .replace("?", "_").replace("<", "_").replace(">", "_").replace("\"", "_");
        // A directory at this path fails the isFile check below, so the download is attempted.
        File file = new File(folder, filename + ".pdf");

        // download only when no cached file is present
        if (!file.exists() || !file.isFile()) {
            // perform actions to invoke service
            RestInvoke rI = new RestInvoke();
            // Placeholders in the configured URL part are filled with the raw ids, not the
            // sanitised file-name parts.
            String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDownloadProspectoInformativo;
            urlRequest = urlRequest.replace("{idCampanha}",  ((DownloadProspectoInformativoIn)gIn).getIdDaCampanha());
            urlRequest = urlRequest.replace("{idProduto}",   ((DownloadProspectoInformativoIn)gIn).getIdDoProduto());
            rI.setUrlRequest(urlRequest);
            rI.HttpRequest();

            // Once written, the file satisfies the cache check on the next call and no request is
            // made.
            InputStream response = new ByteArrayInputStream(rI.getContentResponse());
            Utils.writeStreamToFile(response, file);
        }

        // create output
        gOut = new DownloadProspectoInformativoOut();
        ((DownloadProspectoInformativoOut)gOut).setFicheiroProspectoInformativo(file);

    }
}
