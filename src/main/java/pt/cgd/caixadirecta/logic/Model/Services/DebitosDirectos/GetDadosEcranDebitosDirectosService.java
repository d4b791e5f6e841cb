/*
 * Loads the data for the direct debits screen without reading gIn. The URL is the REST base plus a
 * fixed part, and the text returned by the one-argument getDataString is parsed into
 * DadosEcranDebitosDirectosOut and stored as gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.DebitosDirectos;

import pt.cgd.caixadirecta.logic.Model.InOut.DebitosDirectos.DadosEcranDebitosDirectosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class GetDadosEcranDebitosDirectosService extends GenericRestInvokeService {

	@Override
	public void getData() throws Exception {
		String urlRequest = AppSettingsUrl.getUrlRestWebservice()
				+ AppSettings.UrlPartGetDadosEcranDebitosDirectos;

		gOut = (GenericOut) GenericJsonSerializer
				.deserialize(super.getDataString(urlRequest),
						DadosEcranDebitosDirectosOut.class);
	}

}
