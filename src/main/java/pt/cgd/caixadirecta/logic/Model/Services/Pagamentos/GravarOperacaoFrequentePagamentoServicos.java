/*
 * Sends the request held in gIn as JSON to the REST path named by
 * UrlPartGravarPagamentoServicoCompras, then stores the reply in gOut after parsing it as a
 * ResultadoOperacao. gIn has to be set before getData is called.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Pagamentos;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Gravar operacao frequente (pagamento servicos).
 * 
 */
public class GravarOperacaoFrequentePagamentoServicos extends GenericRestInvokeService {

	public GravarOperacaoFrequentePagamentoServicos() {
		super();
	}

	@Override
	public void getData() throws Exception {

		String url = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartGravarPagamentoServicoCompras;
		String json = GenericJsonSerializer.serialize(gIn);
		// gOut is assigned only after the remote call and the parse both succeed, so an exception
		// from either leaves gOut holding its earlier value.
		gOut = (ResultadoOperacao) GenericJsonSerializer.deserialize(
				super.getDataString(url, json), ResultadoOperacao.class);

	}
}
