/*
 * Fetches the detail of one fund species. especieId takes the place of {especieId} in the URL, and
 * the getDataString reply is parsed into EspecieOut and stored as gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Fundos;

import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.EspecieOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DetalheEspecieService extends GenericRestInvokeService {
	
	public void getData(String especieId) throws Exception {
		String urlRequest = AppSettingsUrl.getUrlRestWebservice()
				+ AppSettings.UrlPartFundosDetalheEspecie;
		
		// The substitution runs on the whole URL after the base is prepended, so a {especieId} in
		// the base would be replaced too; a null especieId throws NullPointerException.
		urlRequest = urlRequest.replace("{especieId}", especieId);
		
		gOut = (GenericOut) GenericJsonSerializer.deserialize(
				super.getDataString(urlRequest), EspecieOut.class);
	}

}
