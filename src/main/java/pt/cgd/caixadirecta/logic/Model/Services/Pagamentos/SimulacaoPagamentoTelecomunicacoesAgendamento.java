package pt.cgd.caixadirecta.logic.Model.Services.Pagamentos;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoTeleItIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.ResultadoPagamento;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
* Nome: SimulacaoPagamentoTelecomunicacoesAgendamento
*
* Descri√ßao:
* API Service para obtencao dos dados do API Rest
* Nome: SimulacaoPagamentoTelecomunicacoesAgendamento  
* 
*/

public class SimulacaoPagamentoTelecomunicacoesAgendamento extends GenericRestInvokeService {

	
	/**
	 * Scheduled variant of the telecom simulation on its own route. It posts gIn as JSON, reads a
	 * ResultadoPagamento, then copies amount and currency from the PagamentoTeleItIn into it, so
	 * those fields always reflect the request. Any other gIn type throws ClassCastException.
	 */
	@Override
	public void getData() throws Exception 
	{
		
		//Create URL Route to Consume resource
		String route = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartSimulacaoPagamentoTelecomunicacoesAgendamento;
		
		//Serialize gIn data to JSON in Json Format
		String jsonIn=GenericJsonSerializer.serialize(this.gIn);
		
		//Do the request
		String retorno = super.getDataString(route,jsonIn);
		
		// Serialize retorno data to Obj in Json Format and pass to GenericOut gOut
		this.gOut=(ResultadoPagamento) GenericJsonSerializer.deserialize(retorno, ResultadoPagamento.class);
		
		((ResultadoPagamento)this.gOut).setMontante(new MonetaryValue(((PagamentoTeleItIn)this.gIn).getMontante()));
		((ResultadoPagamento)this.gOut).setMoeda(((PagamentoTeleItIn)this.gIn).getMoeda());
	}


}
