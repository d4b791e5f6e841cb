package pt.cgd.caixadirecta.logic.Model.Services.Pap;

import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3ConsultaContasGraficoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3ConsultaContasGraficoOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
* Nome: GetPAPFase3ConsultaContasGraficoService
*
* Descri√ßao:
* API Service para obtencao dos dados do API Rest
* Nome: GetPAPFase3ConsultaContasGraficoService  
* 
*/

public class GetPAPFase3ConsultaContasGraficoService extends GenericRestInvokeService {

	
	/**
	 * Posts the PAPFase3ConsultaContasGraficoIn as JSON to a path written here rather than taken
	 * from AppSettings. Unlike DetalhePoupancaDadosExtratoGrafico, the reply is only deserialized
	 * and no image file is written. A gIn of another type throws ClassCastException.
	 */
	@Override
	public void getData() throws Exception 
	{
		//Create URL Route to Consume resource
		String route = AppSettingsUrl.getUrlRestWebservice() + "/apps/r/pi/pfccg";
		
		//Serialize gIn data to JSON in Json Format
		String jsonIn = GenericJsonSerializer.serialize((PAPFase3ConsultaContasGraficoIn)this.gIn);
		
		//Do the request
		String retorno = super.getDataString(route, jsonIn);
		
		// Serialize retorno data to Obj in Json Format and pass to GenericOut gOut
		this.gOut = (PAPFase3ConsultaContasGraficoOut) GenericJsonSerializer.deserialize(retorno, PAPFase3ConsultaContasGraficoOut.class);
	}


}
