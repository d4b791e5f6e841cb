/*
 * Returns the general-conditions PDF as a local file under the cache directory, downloading it
 * from the constructor's URL only when no regular file exists yet at that path. The file is
 * wrapped in a ComprovativoOperacaoOut so callers read it as they read other file results.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

import pt.cgd.caixadirecta.CGDApplication;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.ComprovativoOperacaoOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvoke;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class CondicoesGeraisService extends GenericRestInvokeService
{
    String URL="";

    public CondicoesGeraisService(String URL)
    {
        this.URL=URL;
    }

    @Override
    public void getData() throws Exception {

        File folderBase = new File(CGDApplication.CacheDir, "caixadirecta");

        File folder = new File(folderBase, "CondicoesUtilizacao");
        if (!folder.exists()) folder.mkdirs(); //cria pasta

        File file = new File(folder, "CondicoesUtilizacao.pdf");
        // A cached file is reused on every later call and never refreshed; a directory at that
        // path also leads to a download.
        if (!file.exists() || (file.exists() && !file.isFile()))
        {
            RestInvoke restInvoke=new RestInvoke();
            restInvoke.setUrlRequest(URL);
            restInvoke.HttpRequest();
            InputStream response = new ByteArrayInputStream(restInvoke.getContentResponse());
            Utils.writeStreamToFile(response,file);

        }

        // gOut is set whether or not a download happened, pointing at the cached copy.
        gOut=new ComprovativoOperacaoOut();
        ((ComprovativoOperacaoOut) gOut).setFicheiroComprovativo(file);

    }
}
