package pt.cgd.caixadirecta.logic.Model.Services.Pagamentos;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoTeleItIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.ResultadoPagamento;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
* Nome: SimulacaoPagamentoTransportesAgendamento
*
* Descri√ßao:
* API Service para obtencao dos dados do API Rest
* Nome: SimulacaoPagamentoTransportesAgendamento  
* 
*/

public class SimulacaoPagamentoTransportesAgendamento extends GenericRestInvokeService {

	
	/**
	 * Scheduled transport simulation. It posts gIn as JSON and reads a ResultadoPagamento, then
	 * sets amount and currency from the PagamentoTeleItIn input. These two fields therefore always
	 * match the request. A gIn that is not a PagamentoTeleItIn throws ClassCastException.
	 */
	@Override
	public void getData() throws Exception 
	{
		
		//Create URL Route to Consume resource
		String route = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartSimulacaoPagamentoTransportesAgendamento;
		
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
