/*
 * Serializes the services payment request in gIn, posts it to the services simulation path, and
 * stores the reply in gOut as a ResultadoPagamento. It then overwrites the result's amount and
 * currency with the request's own values, so gIn must be a PagamentoServicosIn.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Pagamentos;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoServicosIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.ResultadoPagamento;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Servicos pagamento
 * 
 */
public class SimulacaoPagamentoServicos extends GenericRestInvokeService {
	
	public SimulacaoPagamentoServicos() {
		super();
	}
	
	@Override
	public void getData() throws Exception {
		
		String url= AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartSimulacaoPagamentoServicosCompras;
		String json = GenericJsonSerializer.serialize(gIn); 
		// Whatever amount or currency the reply held is discarded by the two setters below. The
		// amount is taken from the request and wrapped in a new MonetaryValue.
		gOut = (ResultadoPagamento) GenericJsonSerializer.deserialize(super.getDataString(url, json) , ResultadoPagamento.class);
		((ResultadoPagamento)gOut).setMontante(new MonetaryValue(((PagamentoServicosIn)gIn).getMontante()));
		((ResultadoPagamento)gOut).setMoeda(((PagamentoServicosIn)gIn).getMoeda());
		
	}
	
}
