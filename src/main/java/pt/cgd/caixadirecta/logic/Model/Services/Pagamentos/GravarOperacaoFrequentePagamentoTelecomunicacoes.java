/*
 * Serializes the request in gIn to JSON, sends it to the REST path named by
 * UrlPartGravarPagamentoFrequenteTelecomunicacoes, and puts the reply, parsed as a
 * ResultadoOperacao, into gOut. The caller sets gIn first and reads gOut afterwards.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Pagamentos;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Gravar operacao frequente (pagamento telecomunicacoes).
 * 
 */
public class GravarOperacaoFrequentePagamentoTelecomunicacoes extends GenericRestInvokeService {

	public GravarOperacaoFrequentePagamentoTelecomunicacoes() {
		super();
	}

	@Override
	public void getData() throws Exception {

		String url = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartGravarPagamentoFrequenteTelecomunicacoes;
		// gIn is serialized as it stands, with no cast, so this class does not require any
		// particular request type of its own.
		String json = GenericJsonSerializer.serialize(gIn);
		gOut = (ResultadoOperacao) GenericJsonSerializer.deserialize(
				super.getDataString(url, json), ResultadoOperacao.class);

	}
}
