/*
 * Calls a REST web service, without authentication, to fetch account-benefit data. The request
 * object gIn, which the inherited service supplies, must be set before getData runs; the reply is
 * turned into a VantagensCaixaOut held in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.VantagensCaixa;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.VantagensCaixa.VantagensCaixaOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class VantagensCaixa extends GenericRestInvokeService{

	public VantagensCaixa() {
		super();
	}

	@Override
	public void getData() throws Exception {
		// get the ws url
		String urlIn = AppSettingsUrl.getUrlRestWebservice()
				+ AppSettings.UrlPartVantagensCaixa;
		// gIn is turned into JSON here, so any state missing from it is missing from the request
		// body.
		String data = GenericJsonSerializer.serialize(gIn);

		// The reply text is turned into a VantagensCaixaOut and stored in gOut; parsing or network
		// exceptions are not caught here and reach the caller.
		gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataStringNotAuthenticated(urlIn, data), VantagensCaixaOut.class);
	}

}
