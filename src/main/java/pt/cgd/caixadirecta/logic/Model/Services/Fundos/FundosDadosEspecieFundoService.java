/*
 * Fetches the data of one fund species. especieId replaces {especieId} in the fixed URL part, and
 * the getDataString reply is parsed into DadosEspecieFundoOut and stored as gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Fundos;

import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.DadosEspecieFundoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class FundosDadosEspecieFundoService extends GenericRestInvokeService {

	public void getData(String especieId) throws Exception {
		String urlRequest = AppSettingsUrl.getUrlRestWebservice()
				+ AppSettings.UrlPartFundosDadosEspecieFundo;

		// String.replace swaps every occurrence and throws NullPointerException on a null
		// especieId, before any request is sent.
		urlRequest = urlRequest.replace("{especieId}", especieId);
		
		gOut = (GenericOut) GenericJsonSerializer
				.deserialize(super.getDataString(urlRequest),
						DadosEspecieFundoOut.class);
	}

}
