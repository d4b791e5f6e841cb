/*
 * Sends the request held in gIn as JSON to the REST path named by
 * UrlPartGravarOperacaoFrequentePagamentoTransportes, and stores the reply in gOut once it has
 * been parsed as a ResultadoOperacao. gIn must be set before getData runs.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Pagamentos;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Gravar operacao frequente (pagamento transportes).
 * 
 */
public class GravarOperacaoFrequentePagamentoTransportes extends GenericRestInvokeService {

	public GravarOperacaoFrequentePagamentoTransportes() {
		super();
	}

	@Override
	public void getData() throws Exception {

		// The path constant is appended directly to the base web-service URL, with no separator
		// added in between.
		String url = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartGravarOperacaoFrequentePagamentoTransportes;
		String json = GenericJsonSerializer.serialize(gIn);
		gOut = (ResultadoOperacao) GenericJsonSerializer.deserialize(
				super.getDataString(url, json), ResultadoOperacao.class);

	}
}
