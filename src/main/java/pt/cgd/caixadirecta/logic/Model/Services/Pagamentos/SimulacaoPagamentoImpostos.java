/*
 * Serializes the tax payment request in gIn, posts it to the tax simulation path, and stores the
 * reply in gOut as a ResultadoPagamento. It then replaces the result's amount and currency with
 * those taken from the request, which must be a PagamentoImpostosIn.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Pagamentos;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoImpostosIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.ResultadoPagamento;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Impostos pagamento
 * 
 */
public class SimulacaoPagamentoImpostos extends GenericRestInvokeService {
	
	public SimulacaoPagamentoImpostos() {
		super();
	}
	
	@Override
	public void getData() throws Exception {
		
		String url= AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartSimulacaoPagamentoImpostos;
		String json = GenericJsonSerializer.serialize(gIn); 
		// Any amount or currency that deserialization fills in here is overwritten by the two
		// setters that follow. The request's amount is wrapped in a new MonetaryValue.
		gOut = (ResultadoPagamento) GenericJsonSerializer.deserialize(super.getDataString(url, json) , ResultadoPagamento.class);
		((ResultadoPagamento)gOut).setMontante(new MonetaryValue(((PagamentoImpostosIn)gIn).getMontante()));
		((ResultadoPagamento)gOut).setMoeda(((PagamentoImpostosIn)gIn).getMoeda());
		
	}
	
}
