package pt.cgd.caixadirecta.logic.Model.Services.Pap;

import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3GestaoProgramaSimulaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3GestaoProgramaSimulaOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
* Nome: DoPAPFase3GestaoProgramaSimulaService
*
* Descri√ßao:
* API Service para obtencao dos dados do API Rest
* Nome: DoPAPFase3GestaoProgramaSimulaService  
* 
*/

public class DoPAPFase3GestaoProgramaSimulaService extends GenericRestInvokeService {

	
	/**
	 * Posts the PAPFase3GestaoProgramaSimulaIn as JSON to a path written here rather than taken
	 * from AppSettings, so a route change means editing this string. A gIn of another type fails
	 * with ClassCastException before any request is made.
	 */
	@Override
	public void getData() throws Exception 
	{
		//Create URL Route to Consume resource
		String route = AppSettingsUrl.getUrlRestWebservice() + "/apps/r/pi/pfgps";
		
		//Serialize gIn data to JSON in Json Format
		String jsonIn=GenericJsonSerializer.serialize((PAPFase3GestaoProgramaSimulaIn)this.gIn);
		
		//Do the request
		String retorno=super.getDataString(route, jsonIn);
		
		// Serialize retorno data to Obj in Json Format and pass to GenericOut gOut
		this.gOut=(PAPFase3GestaoProgramaSimulaOut)GenericJsonSerializer.deserialize(retorno, PAPFase3GestaoProgramaSimulaOut.class);

	}


}
