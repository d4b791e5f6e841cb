package pt.cgd.caixadirecta.logic.Model.Services.Pap;

import pt.cgd.caixadirecta.logic.Model.InOut.Pap.ConsultaPoupancaListaProgramasFidelizacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.GuardarPapIn;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
* Nome: ConsultaPoupancaListaProgramasFidelizacao
*
* Descri√ßao:
* API Service para obtencao dos dados do API Rest
* Nome: ConsultaPoupancaListaProgramasFidelizacao  
* 
*/

public class ConsultaPoupancaListaProgramasFidelizacao extends GenericRestInvokeService {

	
	/**
	 * GET with no body. The destination account of the GuardarPapIn in gIn replaces every {conta}
	 * placeholder in the route. A null account makes replace throw NullPointerException, and a gIn
	 * of another type throws ClassCastException.
	 */
	@Override
	public void getData() throws Exception 
	{
		
		
		//Create URL Route to Consume resource
		String route = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartPoupancaListaProgramasFidelizaca.replace("{conta}", ((GuardarPapIn)this.gIn).getContaDestino());
		
		
		//Do the request
		String retorno = super.getDataString(route);
		
		// Serialize retorno data to Obj in Json Format and pass to GenericOut gOut
		this.gOut=(ConsultaPoupancaListaProgramasFidelizacaoOut) GenericJsonSerializer.deserialize(retorno, ConsultaPoupancaListaProgramasFidelizacaoOut.class);
	
	}


}
