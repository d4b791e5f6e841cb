/*
 * Runs the fund subscription simulation: the SubscricaoSimulaIn held in gIn is serialized to JSON
 * and sent through the device-typed getDataString path without credentials. The reply is parsed
 * into a SubscricaoSimulaOut and stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Fundos;

import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.SubscricaoSimulaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.SubscricaoSimulaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class FundosSubscricaoSimulacaoService extends GenericRestInvokeService{


	@Override
	public void getData() throws Exception {
		String urlRequest = AppSettingsUrl.getUrlRestWebservice()+
				AppSettings.UrlPartFundosSubscricaoSimulacao;
		// The cast throws ClassCastException unless setInModel was given a SubscricaoSimulaIn
		// before getData.
		String jsonIn = GenericJsonSerializer.serialize((SubscricaoSimulaIn)gIn);
		// gOut becomes null when the reply cannot be parsed, because deserialize catches the
		// error.
		gOut = (GenericOut)GenericJsonSerializer.deserialize(super.getDataString(urlRequest,jsonIn), SubscricaoSimulaOut.class);
	}



}
