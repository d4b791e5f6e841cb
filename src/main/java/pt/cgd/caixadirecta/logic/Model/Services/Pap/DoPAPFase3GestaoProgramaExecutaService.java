package pt.cgd.caixadirecta.logic.Model.Services.Pap;

import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3GestaoProgramaExecutaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3GestaoProgramaExecutaOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
* Nome: DoPAPFase3GestaoProgramaExecutaService
*
* Descri√ßao:
* API Service para executar a gestao do PAP
* Nome: DoPAPFase3GestaoProgramaExecutaService  
* 
*/

public class DoPAPFase3GestaoProgramaExecutaService extends GenericRestInvokeService {

	
	/**
	 * Posts the PAPFase3GestaoProgramaExecutaIn as JSON to a path written here rather than taken
	 * from AppSettings, so a route change means editing this string. A gIn of another type fails
	 * with ClassCastException before any request is made.
	 */
	@Override
	public void getData() throws Exception 
	{
		//Create URL Route to Consume resource
		String route = AppSettingsUrl.getUrlRestWebservice() + "/apps/r/pi/pfgpe";
		
		//Serialize gIn data to JSON in Json Format
		String jsonIn = GenericJsonSerializer.serialize((PAPFase3GestaoProgramaExecutaIn)this.gIn);
		
		//Do the request
		// The credentials typed on the authorisation step go with the request.
		credencialCartaoMatriz = ((PAPFase3GestaoProgramaExecutaIn) this.gIn).getCredencialCartaoMatriz();
		credencialNif = ((PAPFase3GestaoProgramaExecutaIn) this.gIn).getCredencialNif();
		credencialSmsToken = ((PAPFase3GestaoProgramaExecutaIn) this.gIn).getCredencialSmsToken();
		String retorno=super.getDataStringCredentialed(route, jsonIn);
		
		// Serialize retorno data to Obj in Json Format and pass to GenericOut gOut
		this.gOut=(PAPFase3GestaoProgramaExecutaOut) GenericJsonSerializer.deserialize(retorno, PAPFase3GestaoProgramaExecutaOut.class);
	}


}
