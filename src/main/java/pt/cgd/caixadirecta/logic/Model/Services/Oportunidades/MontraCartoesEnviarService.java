/*
 * Asks the REST service to email suggestions for the chosen products. An EnvioEmailProdutoIn in
 * gIn is serialized to JSON and sent with the URL through getDataString. The reply is deserialized
 * into an EnvioEmailProdutoOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.EnvioEmailProdutoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.EnvioEmailProdutoOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Envia email com sugestões dos produtos selecionados
 */
public class MontraCartoesEnviarService extends GenericRestInvokeService{

	@Override
	public void getData() throws Exception {
		String urlRequest = AppSettingsUrl.getUrlRestWebservice()
				+ AppSettings.UrlPartMontraCartoesEnviar;
		
		// The cast makes any other input type fail with ClassCastException before the request.
		String jsonIn = GenericJsonSerializer.serialize((EnvioEmailProdutoIn)gIn);
		
		// The result is held through the GenericOut base type, so callers cast gOut back to
		// EnvioEmailProdutoOut.
		gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest, jsonIn),EnvioEmailProdutoOut.class);
	}
}
