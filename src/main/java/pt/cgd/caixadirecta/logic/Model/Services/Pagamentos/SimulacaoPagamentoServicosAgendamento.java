/*
 * Posts the services payment request in gIn as JSON to the scheduled services simulation path,
 * parses the reply into a ResultadoPagamento held in gOut, then copies the request's amount and
 * currency into it. The casts require gIn to be a PagamentoServicosIn.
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
 * Servicos pagamento agendamento
 * 
 */
public class SimulacaoPagamentoServicosAgendamento extends GenericRestInvokeService {
	
	public SimulacaoPagamentoServicosAgendamento() {
		super();
	}
	
	@Override
	public void getData() throws Exception {
		
		String url= AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartSimulacaoPagamentoServicosComprasAgendamento;
		String json = GenericJsonSerializer.serialize(gIn); 
		// If the remote call or the parse throws, gOut keeps its earlier value and the amount and
		// currency are not copied. On success, the setters below act on this new object.
		gOut = (ResultadoPagamento) GenericJsonSerializer.deserialize(super.getDataString(url, json) , ResultadoPagamento.class);
		((ResultadoPagamento)gOut).setMontante(new MonetaryValue(((PagamentoServicosIn)gIn).getMontante()));
		((ResultadoPagamento)gOut).setMoeda(((PagamentoServicosIn)gIn).getMoeda());
		
	}
	
}
