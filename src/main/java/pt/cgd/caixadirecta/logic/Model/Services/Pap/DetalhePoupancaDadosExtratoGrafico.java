package pt.cgd.caixadirecta.logic.Model.Services.Pap;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

import pt.cgd.caixadirecta.CGDApplication;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.DetalhePoupancaDadosExtratoGraficoOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvoke;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;
import pt.cgd.caixadirecta.logic.Utils.Utils;

/**
* Nome: DetalhePoupancaDadosExtratoGrafico
*
* Descri√ßao:
* API Service para obtencao dos dados do API Rest
* Nome: DetalhePoupancaDadosExtratoGrafico  
* 
*/

public class DetalhePoupancaDadosExtratoGrafico extends GenericRestInvokeService {

	
	/**
	 * Calls the chart route twice. The first call gets the JSON reply; the second gets the raw
	 * image bytes, which are written to a cache file.
	 */
	@Override
	public void getData() throws Exception 
	{
			
		
		//Create URL Route to Consume resource
		String route = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartdetalhePoupancaDadosExtratoGrafico;
		
		String jsonIn=GenericJsonSerializer.serialize(this.gIn);
		
		//Do the request
		String retorno = super.getDataString(route,jsonIn);
		
		// Serialize retorno data to Obj in Json Format and pass to GenericOut gOut
		this.gOut=(DetalhePoupancaDadosExtratoGraficoOut) GenericJsonSerializer.deserialize(retorno, DetalhePoupancaDadosExtratoGraficoOut.class);
		
		InputStream response = null;

		/* Save image to os cache file */
		File folderBase=new File(CGDApplication.CacheDir,"caixadirecta");
		File folder= new File (folderBase,"imgPapGrafico");

		 // mkdirs also creates the caixadirecta parent folder. Its result is not checked.
		 if( ! folder.exists() ){
	            folder.mkdirs();
	     }
		// The name is fixed, so every call reuses and overwrites the same file.
		File Fimg = new File(folder,"graficoPapArr");
		
		// Because the file is deleted first, the check below passes whenever the delete succeeds,
		// so the image is fetched again on every call.
		if (Fimg.exists())
			Fimg.delete();
				
		if ( !Fimg.exists() || Fimg.exists() && !Fimg.isFile()){
			
			RestInvoke rI = new RestInvoke();				
			rI.setUrlRequest(route);
			rI.setJsonRequest(jsonIn);
			rI.HttpRequest();
		
			response = new ByteArrayInputStream(rI.getContentResponse());
			
			Utils.writeStreamToFile(response, Fimg);
		}
		
		// gOut is replaced and holds only the file reference.
		this.gOut=new DetalhePoupancaDadosExtratoGraficoOut();
		((DetalhePoupancaDadosExtratoGraficoOut)this.gOut).setImagem(Fimg);
	
	}


}
