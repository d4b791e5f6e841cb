/*
 * Posts the card payment request in gIn as JSON to a simulation path and parses the reply into a
 * ResultadoPagamento, which is stored in gOut. It then overwrites the result's amount and currency
 * with the request's own values, so the caller gets back exactly the figures it sent.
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
 * Cartoes pagamento
 * 
 */
public class SimulacaoPagamentoCartoes extends GenericRestInvokeService {
	
	public SimulacaoPagamentoCartoes() {
		super();
	}
	
	@Override
	public void getData() throws Exception {
		
		String url= AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartSimulacaoPagamentoCartao;
		String json = GenericJsonSerializer.serialize(gIn); 
		// The amount and currency are copied after this assignment because they are written into
		// the object just stored in gOut. Any values the reply carried for those two fields are
		// replaced.
		gOut = (ResultadoPagamento)GenericJsonSerializer.deserialize(super.getDataString(url, json) , ResultadoPagamento.class);
		((ResultadoPagamento)gOut).setMontante(new MonetaryValue(((PagamentoCartaoIn)gIn).getMontante()));
		((ResultadoPagamento)gOut).setMoeda(((PagamentoCartaoIn)gIn).getMoeda());
		
	}

}
