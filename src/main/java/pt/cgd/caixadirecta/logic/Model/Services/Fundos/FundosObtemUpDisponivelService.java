/*
 * Fetches UPDisponivelEspecieOut for one species, account and holder. Three arguments replace
 * their placeholders in the fixed URL, and the getDataString reply is parsed and stored as gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Fundos;

import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.UPDisponivelEspecieOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class FundosObtemUpDisponivelService extends GenericRestInvokeService {
	
	public void getData(String especieId, String conta, String numClienteTitular) throws Exception {
		String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartFundosUpDisponivel;
		
		// The replacements run in this order, and any null argument throws NullPointerException.
		// For example, 7, 100 and 5 turn {especieId}/{conta}/{numClienteTitular} into 7/100/5.
		urlRequest = urlRequest
				.replace("{especieId}", especieId)
				.replace("{conta}", conta)
				.replace("{numClienteTitular}", numClienteTitular);
		
		gOut = (GenericOut) GenericJsonSerializer.deserialize(
				super.getDataString(urlRequest), UPDisponivelEspecieOut.class);
	}

}
