/*
 * Posts the payment request in gIn as JSON to the scheduled internet payment simulation path,
 * stores the reply in gOut as a ResultadoPagamento, then sets the result's amount and currency
 * from the request. The request must be a PagamentoTeleItIn for those steps to succeed.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Pagamentos;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoTeleItIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.ResultadoPagamento;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Internet pagamento agendamento
 * 
 */
public class SimulacaoPagamentoInternetAgendamento extends GenericRestInvokeService {
	
	public SimulacaoPagamentoInternetAgendamento() {
		super();
	}
	
	@Override
	public void getData() throws Exception {
		
		String url= AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartSimulacaoPagamentoInternetAgendamento;
		String json = GenericJsonSerializer.serialize(gIn); 
		// After this line the amount is wrapped in a new MonetaryValue and the currency is copied
		// as is. Both replace whatever the reply held for those fields.
		gOut = (ResultadoPagamento) GenericJsonSerializer.deserialize(super.getDataString(url, json) , ResultadoPagamento.class);
		((ResultadoPagamento)gOut).setMontante(new MonetaryValue(((PagamentoTeleItIn)gIn).getMontante()));
		((ResultadoPagamento)gOut).setMoeda(((PagamentoTeleItIn)gIn).getMoeda());
		
	}
	
}
