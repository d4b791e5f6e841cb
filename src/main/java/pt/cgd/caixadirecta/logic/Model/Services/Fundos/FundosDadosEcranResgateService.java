/*
 * Loads the data for the fund redemption screen without reading gIn. Only the fixed URL is given
 * to getDataString, and the reply is parsed into DadosEcranResgateFundoOut and stored as gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Fundos;

import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.DadosEcranResgateFundoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class FundosDadosEcranResgateService extends GenericRestInvokeService {

	@Override
	public void getData() throws Exception {
		String urlRequest = AppSettingsUrl.getUrlRestWebservice()
				+ AppSettings.UrlPartFundosDadosEcranResgateFundo;

		gOut = (GenericOut) GenericJsonSerializer
				.deserialize(super.getDataString(urlRequest),
						DadosEcranResgateFundoOut.class);
	}

}
