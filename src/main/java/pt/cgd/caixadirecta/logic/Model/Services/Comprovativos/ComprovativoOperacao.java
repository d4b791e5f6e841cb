/*
 * Fetches the receipt PDF for one operation and keeps it in a cache folder, so a later request for
 * the same id reuses the stored file instead of calling the service again. getData reads the id
 * from gIn and builds the path <CacheDir>/caixadirecta/ComprovativosOperacoes/<id>.pdf. It
 * downloads only when no regular file is at that path. It then sets gOut to a
 * ComprovativoOperacaoOut that points at the file. gIn must be a ComprovativoOperacaoIn, or the
 * first cast throws ClassCastException.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Comprovativos;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

import pt.cgd.caixadirecta.CGDApplication;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.ComprovativoOperacaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.ComprovativoOperacaoOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvoke;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class ComprovativoOperacao extends GenericRestInvokeService {

	@Override
	public void getData() throws Exception {
		String id = ((ComprovativoOperacaoIn)gIn).getIdOperacao();

	    File folder = new File(CGDApplication.CacheDir,"caixadirecta");
		folder = new File(folder,"ComprovativosOperacoes");
	    // mkdirs creates both nested folders in one call; its result is not checked, so a folder
	    // that cannot be created shows up later as a failure to write the file.
	    if(!folder.exists())
	    {
	        folder.mkdirs();
	    }

	    // The id becomes the file name, e.g. id "123" gives 123.pdf, so each operation gets its
	    // own cached copy.
	    File file = new File(folder,id+".pdf");


	    // A download happens when the path is missing or holds something other than a regular
	    // file, such as a folder; an existing regular file is returned without any network call.
	    if(!file.exists() || (file.exists() && !file.isFile())){
	    	//Get File Stream from webservice invoke
	    	RestInvoke rI = new RestInvoke();
		    String url = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartComprovativoOperacao;
		    // String.replace substitutes every {operationId} in the URL template with the id, so
		    // the id travels in the URL and no body is sent.
		    url = url.replace("{operationId}", id);
		    rI.setUrlRequest(url);
		    
		    
		    rI.HttpRequest();
		    
		    // The whole response body is held in memory as a byte array before it is written to
		    // the cache file.
		    InputStream response = new ByteArrayInputStream(rI.getContentResponse());
		    Utils.writeStreamToFile(response, file);
	    }
	    
	    
	    gOut = new ComprovativoOperacaoOut();
	    ((ComprovativoOperacaoOut)gOut).setFicheiroComprovativo(file);
	    
	    
	    
	}

}
