package pt.cgd.caixadirecta.logic.Model.Services.Pap;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Pap.DadosPapOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
* Nome: DadosPap
*
* Descri√ßao:
* API Service para obtencao dos dados do API Rest
* Nome: DadosPap  
* 
*/

public class DadosPap extends GenericRestInvokeService {

	
	/**
	 * Sends no body and ignores gIn. The reply is parsed with org.json, so a malformed body or one
	 * that is not an object throws JSONException before DadosPapOut is built.
	 */
	@Override
	public void getData() throws Exception 
	{
		
		//Create URL Route to Consume resource
		String route = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDadosPap;
		
		//Do the request
		String retorno = super.getDataString(route);
		
		// Serialize retorno data to Obj in Json Format and pass to GenericOut gOut
		this.gOut=new DadosPapOut(new JSONObject(retorno));
	
	}


}
