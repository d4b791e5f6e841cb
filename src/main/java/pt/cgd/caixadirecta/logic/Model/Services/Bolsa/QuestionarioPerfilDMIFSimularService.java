/*
 * Simulates a DMIF profile result: getData posts gIn, cast to SimulacaoDmifIn, to the
 * DMIF-simulation endpoint and parses the reply into gOut as SimulacaoDmifOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.SimulacaoDmifIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.SimulacaoDmifOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class QuestionarioPerfilDMIFSimularService extends GenericRestInvokeService{

	public QuestionarioPerfilDMIFSimularService() {}

	@Override
	public void getData() throws Exception {

		String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaOrdemDMIFSimular;
		String jsonIn = GenericJsonSerializer.serialize((SimulacaoDmifIn) gIn);

		// The cast above throws ClassCastException before any request when gIn holds another input
		// type; otherwise an exception from the call leaves gOut unchanged.
		gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest, jsonIn), SimulacaoDmifOut.class);
	}

}
