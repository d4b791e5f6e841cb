/*
 * Sends the model in gIn to the UrlPartCancelaAgendamento endpoint and reads the reply as a
 * ResultadoOperacao, which becomes gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Generic;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class CancelarAgendamentoOperacao extends GenericRestInvokeService{


	@Override
	public void getData() throws Exception {
		String requestUrl = AppSettingsUrl.getUrlRestWebservice()+AppSettings.UrlPartCancelaAgendamento;
		// There is no cast, so any GenericIn subclass is serialized as it stands.
		String jsonRequest = GenericJsonSerializer.serialize(gIn);
		// An unparseable reply leaves gOut null.
		gOut = (GenericOut)GenericJsonSerializer.deserialize(super.getDataString(requestUrl,jsonRequest), ResultadoOperacao.class);

	}

}
