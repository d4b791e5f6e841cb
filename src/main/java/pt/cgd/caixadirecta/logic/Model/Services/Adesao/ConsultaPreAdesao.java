/*
 * Queries pre-enrolment data: serializes the inherited gIn to JSON, sends it without
 * authentication to the REST base URL plus the consultation path, and parses the reply as
 * PreAdesaoOut into gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Adesao;

import pt.cgd.caixadirecta.logic.Model.InOut.Adesao.PreAdesaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ConsultaPreAdesao extends GenericRestInvokeService {

	@Override
	public void getData() throws Exception {

		// definir o url
		final String url = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartConsultaPreAdesao;

		String jsonRequest;
		jsonRequest = GenericJsonSerializer.serialize(this.gIn);
		// If the request or parsing throws, the exception leaves getData before this assignment,
		// so gOut keeps its earlier value.
		this.gOut = (GenericOut) GenericJsonSerializer.deserialize(
				super.getDataStringNotAuthenticated(url, jsonRequest), PreAdesaoOut.class);
	}

}
