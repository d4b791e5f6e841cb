package pt.cgd.caixadirecta.logic.Model.Services.Pap;

import pt.cgd.caixadirecta.logic.Model.InOut.Pap.DetalhePoupancaDadosExtratoOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
* Nome: DetalhePoupancaDadosExtrato
*
* Descri√ßao:
* API Service para obtencao dos dados do API Rest
* Nome: DetalhePoupancaDadosExtrato  
* 
*/

public class DetalhePoupancaDadosExtrato extends GenericRestInvokeService {

	
	/**
	 * Posts gIn as JSON to the statement route and maps the reply to
	 * DetalhePoupancaDadosExtratoOut with the generic serializer.
	 */
	@Override
	public void getData() throws Exception 
	{
			
		
		//Create URL Route to Consume resource
		String route = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartdetalhePoupancaDadosExtrato;
		
		// gIn is not cast here, so its JSON form is sent whatever its type.
		String jsonIn=GenericJsonSerializer.serialize(this.gIn);
		
		//Do the request
		String retorno = super.getDataString(route,jsonIn);
		
		// Serialize retorno data to Obj in Json Format and pass to GenericOut gOut
		this.gOut=(DetalhePoupancaDadosExtratoOut) GenericJsonSerializer.deserialize(retorno, DetalhePoupancaDadosExtratoOut.class);
	
	}


}
