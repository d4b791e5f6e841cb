/*
 * Sends the request in gIn as JSON to the REST path named by UrlPartGravarPagamentoSegurancaSocial
 * and stores the reply, parsed as a ResultadoOperacao, in gOut. The caller must set gIn before
 * calling getData.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Pagamentos;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Gravar operacao frequente (pagamento seg social).
 * 
 */
public class GravarOperacaoFrequentePagamentoSegSocial extends GenericRestInvokeService {

	public GravarOperacaoFrequentePagamentoSegSocial() {
		super();
	}

	@Override
	public void getData() throws Exception {

		String url = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartGravarPagamentoSegurancaSocial;
		String json = GenericJsonSerializer.serialize(gIn);
		// The parsed reply is cast to ResultadoOperacao, so a deserializer result of any other
		// type throws ClassCastException here.
		gOut = (ResultadoOperacao) GenericJsonSerializer.deserialize(
				super.getDataString(url, json), ResultadoOperacao.class);

	}
}
