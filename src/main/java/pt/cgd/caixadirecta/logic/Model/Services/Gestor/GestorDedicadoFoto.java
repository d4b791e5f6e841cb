/*
 * Downloads a manager's photo by its key and stores it as a file under the app cache, in
 * caixadirecta/FotosGestores, named after the key. The key comes from the GestorDedicadoFotoIn in
 * gIn and is used both as the file name and inside the request URL. The result is a
 * GestorDedicadoFotoOut pointing at that file.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Gestor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import pt.cgd.caixadirecta.CGDApplication;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.GestorDedicadoFotoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.GestorDedicadoFotoOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvoke;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class GestorDedicadoFoto extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String key = ((GestorDedicadoFotoIn) gIn).getChaveFotoGestor();
        File folderBase = new File(CGDApplication.CacheDir, "caixadirecta");
        File folder = new File(folderBase, "FotosGestores");
        if (!folder.exists() )folder.mkdirs();

        // Checks the key before any file is touched or any request is made, so a key that leads
        // out of the folder stops the call here.
        File file = resolveInFolder(folder, key);
        if(file.exists())file.delete();
        if (!file.exists() || !file.isFile()) {
            RestInvoke rI = new RestInvoke();
            String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartGestorDedicadoFoto;
            // The key is inserted as given, with no URL encoding.
            urlRequest = urlRequest.replace("{key}", key);
            rI.setUrlRequest(urlRequest);
            rI.HttpRequest();

            final InputStream response = new ByteArrayInputStream(rI.getContentResponse());

            Utils.writeStreamToFile(response, file);
        }

        gOut = new GestorDedicadoFotoOut();
        ((GestorDedicadoFotoOut) gOut).setImagem(file);
    }

    /**
     * Compares canonical paths. With folder /c/FotosGestores, the name a.jpg gives
     * /c/FotosGestores/a.jpg and passes. The name ../x gives /c/x, which lacks the
     * /c/FotosGestores/ prefix, so IOException is thrown.
     */
    private static File resolveInFolder(File folder, String name) throws IOException {
        File file = new File(folder, name);
        String basePath = folder.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }
}
