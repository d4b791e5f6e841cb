/*
 * Executes a fund redemption. The ResgateExecutaIn in gIn is serialized as the JSON body, and its
 * three credential values are copied into the inherited credential fields.
 * getDataStringCredentialed then sends the request, and the reply is parsed into ResgateExecutaOut
 * and stored as gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Fundos;

import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.ResgateExecutaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.ResgateExecutaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class FundosResgateExecucaoService extends GenericRestInvokeService {

	@Override
	public void getData() throws Exception {
		String urlRequest = AppSettingsUrl.getUrlRestWebservice()
				+ AppSettings.UrlPartFundosResgateExecucao;

		// Serializing first means a gIn of another type throws ClassCastException here, before any
		// credential field is changed.
		String jsonIn = GenericJsonSerializer.serialize((ResgateExecutaIn) gIn);

		// If the call or the parse throws, gOut is not reassigned.
		// The credentials typed on the authorisation step go with the request.
		credencialCartaoMatriz = ((ResgateExecutaIn) gIn).getCredencialCartaoMatriz();
		credencialNif = ((ResgateExecutaIn) gIn).getCredencialNif();
		credencialSmsToken = ((ResgateExecutaIn) gIn).getCredencialSmsToken();
		// The three fields are set before this call, so they hold this input's values when
		// getDataStringCredentialed runs; the simulation service uses plain getDataString instead.
		gOut = (GenericOut) GenericJsonSerializer.deserialize(
				super.getDataStringCredentialed(urlRequest, jsonIn),
				ResgateExecutaOut.class);
	}

}
