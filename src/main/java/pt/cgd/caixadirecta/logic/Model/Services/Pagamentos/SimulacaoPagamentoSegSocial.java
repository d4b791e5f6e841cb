/*
 * Sends the social security payment request in gIn as JSON to its simulation path, parses the
 * reply into a ResultadoPagamento in gOut, and then copies the request's amount and currency onto
 * that result. gIn must be a PagamentoSegSocialIn or the later casts throw.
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
 * Social Pagamentos Seguranca
 * 
 */
public class SimulacaoPagamentoSegSocial extends GenericRestInvokeService {

	public SimulacaoPagamentoSegSocial() {
		super();
	}

	@Override
	public void getData() throws Exception {
		
		String url= AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartSimulacaoPagamentoSegurancaSocial;
		String json = GenericJsonSerializer.serialize(gIn); 
		// The steps that follow depend on gOut being set here, because they write the amount and
		// currency into this same object rather than creating a new one.
		gOut = (ResultadoPagamento)GenericJsonSerializer.deserialize(super.getDataString(url, json) , ResultadoPagamento.class);
		((ResultadoPagamento)gOut).setMontante(new MonetaryValue(((PagamentoSegSocialIn)gIn).getMontante()));
		((ResultadoPagamento)gOut).setMoeda(((PagamentoSegSocialIn)gIn).getMoeda());
		
	}
	
}
