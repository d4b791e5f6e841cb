package pt.cgd.caixadirecta.logic.Model.Services.Pap;

import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3ConsultaResumoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3ConsultaResumoOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
* Nome: GetPAPFase3ConsultaResumoService
*
* Descri√ßao:
* API Service para obtencao dos dados do API Rest
* Nome: GetPAPFase3ConsultaResumoService  
* 
*/

public class GetPAPFase3ConsultaResumoService extends GenericRestInvokeService {

	
	/**
	 * Posts the PAPFase3ConsultaResumoIn as JSON to a path written here rather than taken from
	 * AppSettings, so a route change means editing this string. A gIn of another type throws
	 * ClassCastException before the request.
	 */
	@Override
	public void getData() throws Exception 
	{
		//Create URL Route to Consume resource
		String route = AppSettingsUrl.getUrlRestWebservice() + "/apps/r/pi/pfcr";
		
		//Serialize gIn data to JSON in Json Format
		String jsonIn=GenericJsonSerializer.serialize((PAPFase3ConsultaResumoIn)this.gIn);
		
		//Do the request
		String retorno = super.getDataString(route, jsonIn);
		
		// Serialize retorno data to Obj in Json Format and pass to GenericOut gOut
		this.gOut=(PAPFase3ConsultaResumoOut) GenericJsonSerializer.deserialize(retorno, PAPFase3ConsultaResumoOut.class);
	}


}
