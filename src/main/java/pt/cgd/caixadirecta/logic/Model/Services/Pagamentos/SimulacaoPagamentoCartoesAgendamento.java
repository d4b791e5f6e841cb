/*
 * Posts the card payment request in gIn as JSON to the scheduled-payment simulation path and
 * stores the reply, parsed as a ResultadoPagamento, in gOut. It then sets the result's amount,
 * wrapped in a new MonetaryValue, and its currency from the request. gIn must be a
 * PagamentoCartaoIn.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Pagamentos;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoCartaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.ResultadoPagamento;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Cartoes pagamento agendamento
 * 
 */
public class SimulacaoPagamentoCartoesAgendamento extends GenericRestInvokeService {
	
	public SimulacaoPagamentoCartoesAgendamento() {
		super();
	}
	
	@Override
	public void getData() throws Exception {
		
		String url= AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartSimulacaoPagamentoCartaoAgendamento;
		String json = GenericJsonSerializer.serialize(gIn); 
		// gIn is cast to PagamentoCartaoIn only after this line, so a request of the wrong type
		// still reaches the server before the ClassCastException is thrown.
		gOut = (ResultadoPagamento)GenericJsonSerializer.deserialize(super.getDataString(url, json) , ResultadoPagamento.class);
		((ResultadoPagamento)gOut).setMontante(new MonetaryValue(((PagamentoCartaoIn)gIn).getMontante()));
		((ResultadoPagamento)gOut).setMoeda(((PagamentoCartaoIn)gIn).getMoeda());
		
	}

}
