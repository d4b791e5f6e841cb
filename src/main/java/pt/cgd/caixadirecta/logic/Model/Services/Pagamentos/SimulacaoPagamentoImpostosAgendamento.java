/*
 * Posts the tax payment request in gIn as JSON to the scheduled tax simulation path, parses the
 * reply into a ResultadoPagamento in gOut, then copies the request's amount and currency into it.
 * The casts require gIn to be a PagamentoImpostosIn.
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
 * Impostos pagamento agendamento
 * 
 */
public class SimulacaoPagamentoImpostosAgendamento extends GenericRestInvokeService {
	
	public SimulacaoPagamentoImpostosAgendamento() {
		super();
	}
	
	@Override
	public void getData() throws Exception {
		
		String url= AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartSimulacaoPagamentoImpostosAgendamento;
		String json = GenericJsonSerializer.serialize(gIn); 
		// The setters below must come after this assignment, since they modify the object gOut now
		// refers to. If the call or the parse throws, gOut is left unchanged and no copy happens.
		gOut = (ResultadoPagamento) GenericJsonSerializer.deserialize(super.getDataString(url, json) , ResultadoPagamento.class);
		((ResultadoPagamento)gOut).setMontante(new MonetaryValue(((PagamentoImpostosIn)gIn).getMontante()));
		((ResultadoPagamento)gOut).setMoeda(((PagamentoImpostosIn)gIn).getMoeda());
		
	}
	
}
