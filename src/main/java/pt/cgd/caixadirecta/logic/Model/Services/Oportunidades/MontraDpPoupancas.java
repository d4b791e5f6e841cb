/*
 * Retrieves the savings deposits offered in the showcase by calling the configured URL with no
 * input. The JSON reply is deserialized into a MontraDpPoupancaOut, and that object becomes gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.MontraDpPoupancaOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Obter lista de depositos poupanca disponiveis na montra
 */
public class MontraDpPoupancas extends GenericRestInvokeService {

	@Override
	public void getData() throws Exception {
		String urlRequest = AppSettingsUrl.getUrlRestWebservice()
				+ AppSettings.UrlPartListaMontraDpPoupancas;
		// gIn has no effect here; the endpoint alone determines the list.
		gOut = (GenericOut) GenericJsonSerializer.deserialize(
				super.getDataString(urlRequest), MontraDpPoupancaOut.class);
	}

}
