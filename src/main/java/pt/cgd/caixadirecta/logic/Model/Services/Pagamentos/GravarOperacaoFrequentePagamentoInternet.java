/*
 * Sends the request object held in the inherited gIn field as JSON to a fixed REST path, and
 * stores the reply, parsed as a ResultadoOperacao, in the inherited gOut field. The caller must
 * set gIn before getData runs and read gOut after it returns.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Pagamentos;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Gravar operacao frequente (pagamento internet).
 * 
 */
public class GravarOperacaoFrequentePagamentoInternet extends GenericRestInvokeService {

	public GravarOperacaoFrequentePagamentoInternet() {
		super();
	}

	@Override
	public void getData() throws Exception {

		// The base URL and the path are joined by plain concatenation, so any slash between them
		// must come from one of the two values.
		String url = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartGravarOperacaoFrequentePagamentoInternet;
		String json = GenericJsonSerializer.serialize(gIn);
		gOut = (ResultadoOperacao) GenericJsonSerializer.deserialize(
				super.getDataString(url, json), ResultadoOperacao.class);

	}
}
