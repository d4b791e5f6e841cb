/*
 * Fetches a product document PDF for a given campaign, product and document id and caches it under
 * a per-contract folder, so that repeat requests reuse the local copy. getData builds the folder
 * from CGDApplication.CacheDir and SessionCache.getContrato(). It then derives a file name from
 * the three ids in gIn and calls the REST service only when that file is not already there. It
 * finally wraps the File in a DownloadDocumentoProdutoOut stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

import pt.cgd.caixadirecta.CGDApplication;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DownloadDocumentoProdutoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DownloadDocumentoProdutoOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvoke;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class DownloadDocumentoProduto extends GenericRestInvokeService {

    /**
     * gIn must be a DownloadDocumentoProdutoIn; any other input type fails with ClassCastException
     * at the first cast below.
     */
    @Override
    public void getData() throws Exception {

        // [../private_folder]/[contract]/DocumentosOportunidades/d.[idCampanha].[idProduto].[idDocumento].pdf
        File folderBase = new File(CGDApplication.CacheDir, SessionCache.getContrato());
        File folder = new File(folderBase, "DocumentosOportunidades");
        // Creates the folder and any missing parents on first use, including the contract folder
        // itself.
        if (!folder.exists())
            folder.mkdirs();

        // The ids are joined with dots behind a d prefix; for example ids 12, 7 and A/3 give
        // d.12.7.A/3, which the replacements below turn into d.12.7.A_3.
        String filename = "d." + ((DownloadDocumentoProdutoIn)gIn).getIdDaCampanha() + "." + ((DownloadDocumentoProdutoIn)gIn).getIdDoProduto() + "." + ((DownloadDocumentoProdutoIn)gIn).getIdDocumento();
        // replacement based on windows valid characters
        filename = filename.replace("|", "_").replace("/", "_").replace("*", "_").replace("\\", "_").replace(":", "_")
                .replace("?", "_").replace("<", "_").replace(">", "_").replace("\"", "_");
        // The .pdf suffix is appended after sanitising, so it always ends the name whatever the
        // ids contain.
        File file = new File(folder, filename + ".pdf");

        // download only when no cached file is present
        if (!file.exists() || !file.isFile()) {
            // perform actions to invoke service
            RestInvoke rI = new RestInvoke();
            // The placeholders are filled with the raw ids, not the sanitised ones used for the
            // file name.
            String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDownloadDocumentoProducto;
            urlRequest = urlRequest.replace("{idCampanha}",  ((DownloadDocumentoProdutoIn)gIn).getIdDaCampanha());
            urlRequest = urlRequest.replace("{idProduto}",   ((DownloadDocumentoProdutoIn)gIn).getIdDoProduto());
            urlRequest = urlRequest.replace("{idDocumento}", ((DownloadDocumentoProdutoIn)gIn).getIdDocumento());
            rI.setUrlRequest(urlRequest);
            rI.HttpRequest();

            // Writing the response bytes to the cache file means a later call with the same ids
            // finds it and skips the request.
            InputStream response = new ByteArrayInputStream(rI.getContentResponse());
            Utils.writeStreamToFile(response, file);

        }

        // create output
        gOut = new DownloadDocumentoProdutoOut();
        ((DownloadDocumentoProdutoOut)gOut).setFicheiroDocProduto(file);

    }
}
