/*
 * Submits a pre-enrolment: serializes the inherited gIn to JSON, sends it without authentication
 * to the REST base URL plus the pre-enrolment path, and stores the reply parsed as PreAdesaoOut in
 * gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Adesao;

import pt.cgd.caixadirecta.logic.Model.InOut.Adesao.PreAdesaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class PreAdesao extends GenericRestInvokeService
{
	@Override
	public void getData() throws Exception {
		// definir o url
		final String url = AppSettingsUrl.getUrlRestWebservice()+AppSettings.UrlPartPreAdesao;
		String jsonRequest;
		jsonRequest = GenericJsonSerializer.serialize(gIn);
		// Same flow and response class as ConsultaPreAdesao with only the URL path differing, so
		// both calls leave a PreAdesaoOut in gOut.
		this.gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataStringNotAuthenticated(url, jsonRequest), PreAdesaoOut.class);
	}	
}
