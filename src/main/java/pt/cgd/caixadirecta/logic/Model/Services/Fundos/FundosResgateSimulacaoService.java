/*
 * Simulates a fund redemption. The ResgateSimulaIn in gIn is serialized as the JSON body and sent
 * with the fixed URL through getDataString, and the reply is parsed into ResgateSimulaOut and
 * stored as gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Fundos;

import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.ResgateSimulaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.ResgateSimulaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class FundosResgateSimulacaoService extends GenericRestInvokeService {

	@Override
	public void getData() throws Exception {
		String urlRequest = AppSettingsUrl.getUrlRestWebservice()
				+ AppSettings.UrlPartFundosResgateSimulacao;

		String jsonIn = GenericJsonSerializer.serialize((ResgateSimulaIn) gIn);

		// No credential fields are set here, and plain getDataString is used, not the credentialed
		// call that the execution service makes.
		gOut = (GenericOut) GenericJsonSerializer.deserialize(
				super.getDataString(urlRequest, jsonIn),
				ResgateSimulaOut.class);
	}

}
