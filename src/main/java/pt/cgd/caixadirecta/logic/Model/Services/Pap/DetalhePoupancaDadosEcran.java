package pt.cgd.caixadirecta.logic.Model.Services.Pap;

import pt.cgd.caixadirecta.logic.Model.InOut.Pap.DetalhePoupancaDadosEcranOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
* Nome: DetalhePoupancaDadosEcran
*
* Descri√ßao:
* API Service para obtencao dos dados do API Rest
* Nome: DetalhePoupancaDadosEcran  
* 
*/

public class DetalhePoupancaDadosEcran extends GenericRestInvokeService {

	
	/**
	 * Serializing before building the route makes no difference, since neither step depends on the
	 * other. The JSON is posted and the reply is mapped to DetalhePoupancaDadosEcranOut through
	 * the generic serializer rather than org.json.
	 */
	@Override
	public void getData() throws Exception 
	{
			
		
		//Serialize gIn data to JSON in Json Format
		String jsonIn=GenericJsonSerializer.serialize(this.gIn);
		
		//Create URL Route to Consume resource
		String route = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartdetalhePoupancaDadosEcran;
		
		//Do the request
		String retorno = super.getDataString(route,jsonIn);
		
		// Serialize retorno data to Obj in Json Format and pass to GenericOut gOut
		this.gOut=(DetalhePoupancaDadosEcranOut) GenericJsonSerializer.deserialize(retorno, DetalhePoupancaDadosEcranOut.class);
	
	}


}
