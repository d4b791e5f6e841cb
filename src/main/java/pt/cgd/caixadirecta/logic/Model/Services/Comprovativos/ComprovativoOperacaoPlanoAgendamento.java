/*
 * Downloads the receipt PDF for an operation of a scheduling plan. It sends the whole serialized
 * input as JSON and writes the reply bytes into the same cache folder that single-operation
 * receipts use. Unlike ComprovativoOperacao, it calls the service on every run and always writes
 * to one fixed file name. Each call therefore overwrites the previous plan receipt. gOut receives
 * a ComprovativoOperacaoOut that points at that file.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Comprovativos;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

import pt.cgd.caixadirecta.CGDApplication;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.ComprovativoOperacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.ComprovativoOperacaoPlanoAgendamentoIn;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvoke;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;
import pt.cgd.caixadirecta.logic.Utils.Utils;

public class ComprovativoOperacaoPlanoAgendamento extends GenericRestInvokeService {

	@Override
	public void getData() throws Exception {
		((ComprovativoOperacaoPlanoAgendamentoIn)gIn).getIdOperacao();
        File folder = new File(CGDApplication.CacheDir, "caixadirecta");
        folder = new File(folder,"ComprovativosOperacoes");
	    // The existence check avoids a needless mkdirs call; the folder is shared with
	    // single-operation receipts.
	    if(!folder.exists())
	    {
	        folder.mkdirs();
	    }

	    // Because the name is fixed, a File returned by an earlier call will afterwards hold the
	    // contents of the latest download.
	    File file = new File(folder,"Comprovativo.pdf");


    	RestInvoke rI = new RestInvoke();
	    String url = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartComprovativoOperacaoPlanoAgendamento;
	    // The identifying data goes in the JSON body built from gIn rather than in the URL.
	    String json = GenericJsonSerializer.serialize(gIn);
	    rI.setUrlRequest(url);
	    rI.setJsonRequest(json);
	    
	    rI.HttpRequest();
	    
	    // The response bytes are buffered fully in memory before being written.
	    InputStream response = new ByteArrayInputStream(rI.getContentResponse());
	    Utils.writeStreamToFile(response, file);
	    
	    
	    gOut = new ComprovativoOperacaoOut();
	    ((ComprovativoOperacaoOut)gOut).setFicheiroComprovativo(file);

	}

}
