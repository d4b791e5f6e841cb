/*
 * Fetches addresses for one account. The account from MoradasIn replaces the {conta} placeholder
 * in the URL, and the reply, requested without a body, is parsed into MoradasOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Generic;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MoradasIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MoradasOut;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class MoradasService extends GenericRestInvokeService{


	@Override
	public void getData() throws Exception {
		String urlRequest = AppSettingsUrl.getUrlRestWebservice()+
				AppSettings.UrlPartMoradas;
		// getConta must not return null, or replace throws NullPointerException. Every occurrence
		// of the placeholder is replaced.
		urlRequest = urlRequest.replace("{conta}", ((MoradasIn)gIn).getConta());
		gOut = (GenericOut)GenericJsonSerializer.deserialize(super.getDataString(urlRequest), MoradasOut.class);
	}

}
