package pt.cgd.caixadirecta.logic.Model.Services.Pagamentos;

import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.ResultadoCalculoSegSocial;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
* Nome: ValorPagamentoSegSocial
*
* Descri√ßao:
* API Service para obtencao dos dados do API Rest
* Nome: ValorPagamentoSegSocial  
* 
*/

public class ValorPagamentoSegSocial extends GenericRestInvokeService {

	
	/**
	 * Posts gIn as JSON to the social security amount route and maps the reply to
	 * ResultadoCalculoSegSocial. Unlike the payment simulations, nothing from the request is
	 * copied into gOut, and gIn is never cast to a specific type.
	 */
	@Override
	public void getData() throws Exception 
	{
		
		//Create URL Route to Consume resource
		String route = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartValorPagamentoSegurancaSocial;
		
		//Serialize gIn data to JSON in Json Format
		String jsonIn=GenericJsonSerializer.serialize(this.gIn);
		
		//Do the request
		String retorno = super.getDataString(route,jsonIn);
		
		// Serialize retorno data to Obj in Json Format and pass to GenericOut gOut
		this.gOut=(ResultadoCalculoSegSocial) GenericJsonSerializer.deserialize(retorno, ResultadoCalculoSegSocial.class);
	}


}
