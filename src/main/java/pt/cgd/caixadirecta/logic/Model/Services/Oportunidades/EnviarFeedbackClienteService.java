/*
 * Sends a client feedback request to the REST service and turns the JSON reply into the service
 * output. The input is serialized with GenericJsonSerializer and passed with the URL to the
 * inherited getDataString. The reply is then deserialized into gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.GuardarFeedbackClienteIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.GuardarPesquisaClienteOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class EnviarFeedbackClienteService extends GenericRestInvokeService {

	@Override
	public void getData() throws Exception {
		String urlRequest = AppSettingsUrl.getUrlRestWebservice()
				+ AppSettings.UrlPartFeedbackCliente;
		// Casting first means a gIn of another type fails here with ClassCastException.
		String jsonIn = GenericJsonSerializer.serialize((GuardarFeedbackClienteIn)gIn);
		// The reply is read as a GuardarPesquisaClienteOut and stored through the GenericOut base
		// type.
		gOut = (GenericOut) GenericJsonSerializer.deserialize(
				super.getDataString(urlRequest, jsonIn),
				GuardarPesquisaClienteOut.class);
	}
}
