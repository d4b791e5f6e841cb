/*
 * Loads the data for the fund subscription screen without reading gIn. Only the fixed URL is given
 * to getDataString, and the reply is parsed into DadosEcranSubscricaoFundoOut and stored as gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Fundos;

import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.DadosEcranSubscricaoFundoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class FundosDadosEcranSubscricaoService extends GenericRestInvokeService {

	@Override
	public void getData() throws Exception {
		String urlRequest = AppSettingsUrl.getUrlRestWebservice()
				+ AppSettings.UrlPartFundosDadosEcranSubscricaoFundo;

		gOut = (GenericOut) GenericJsonSerializer
				.deserialize(super.getDataString(urlRequest), DadosEcranSubscricaoFundoOut.class);
	}

}
