/*
 * Fetches the list of past operations. It serializes gIn to JSON, sends it to the history-list URL
 * through the inherited getDataString, and deserializes the reply text into a
 * ConsultaHistoricoOperacaoOut stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Comprovativos;

import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.ConsultaHistoricoOperacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ConsultaHistoricoOperacao extends GenericRestInvokeService {

	@Override
	public void getData() throws Exception {
    	String url = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartListaHistoricoOperacoes;
	    String json = GenericJsonSerializer.serialize(gIn);
	    // If the request or the deserialization throws, the exception leaves getData before the
	    // assignment, so gOut keeps whatever value it had before.
	    gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(url, json), ConsultaHistoricoOperacaoOut.class);
	}
}
