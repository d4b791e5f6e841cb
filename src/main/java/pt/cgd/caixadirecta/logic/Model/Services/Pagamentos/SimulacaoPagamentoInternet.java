/*
 * Sends the payment request in gIn as JSON to the internet payment simulation path and stores the
 * reply, parsed as a ResultadoPagamento, in gOut. It then overwrites the result's amount and
 * currency with the request's values, so gIn must be a PagamentoTeleItIn.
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
 * Internet pagamento
 * 
 */
public class SimulacaoPagamentoInternet extends GenericRestInvokeService {
	
	public SimulacaoPagamentoInternet() {
		super();
	}
	
	@Override
	public void getData() throws Exception {
		
		String url= AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartSimulacaoPagamentoInternet;
		String json = GenericJsonSerializer.serialize(gIn); 
		// The cast of gIn happens only after the remote call, so a request of another type fails
		// with ClassCastException after it has already been sent.
		gOut = (ResultadoPagamento) GenericJsonSerializer.deserialize(super.getDataString(url, json) , ResultadoPagamento.class);
		((ResultadoPagamento)gOut).setMontante(new MonetaryValue(((PagamentoTeleItIn)gIn).getMontante()));
		((ResultadoPagamento)gOut).setMoeda(((PagamentoTeleItIn)gIn).getMoeda());
		
	}
	
}
