/*
 * Posts the social security payment request in gIn as JSON to the scheduled simulation path and
 * keeps the reply, parsed as a ResultadoPagamento, in gOut. It then replaces the result's amount
 * and currency with the values from gIn, which must be a PagamentoSegSocialIn.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Pagamentos;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoSegSocialIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.ResultadoPagamento;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Social Pagamentos Seguranca agendamento
 * 
 */
public class SimulacaoPagamentoSegSocialAgendamento extends GenericRestInvokeService {
	
	public SimulacaoPagamentoSegSocialAgendamento() {
		super();
	}
	
	@Override
	public void getData() throws Exception {
		
		String url= AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartSimulacaoPagamentoSegurancaSocialAgendamento;
		String json = GenericJsonSerializer.serialize(gIn); 
		// gIn is cast only after the server has replied, so a request of the wrong type is sent
		// first and fails afterwards with ClassCastException. gOut at that point already holds the
		// parsed reply.
		gOut = (ResultadoPagamento) GenericJsonSerializer.deserialize(super.getDataString(url, json) , ResultadoPagamento.class);
		((ResultadoPagamento)gOut).setMontante(new MonetaryValue(((PagamentoSegSocialIn)gIn).getMontante()));
		((ResultadoPagamento)gOut).setMoeda(((PagamentoSegSocialIn)gIn).getMoeda());
		
	}
	
}
