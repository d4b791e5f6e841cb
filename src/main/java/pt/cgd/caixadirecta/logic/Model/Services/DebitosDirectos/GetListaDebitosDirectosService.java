/*
 * Lists the direct debits of one account. The account value replaces the {conta} placeholder in
 * the URL, the request goes through getDataString, and the reply is parsed into
 * ListaDebitosDirectosOut and stored as gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.DebitosDirectos;

import pt.cgd.caixadirecta.logic.Model.InOut.DebitosDirectos.ListaDebitosDirectosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class GetListaDebitosDirectosService extends
		GenericRestInvokeService {
	
	/**
	 * String.replace swaps every occurrence, so a part such as debitos/{conta} with conta 123
	 * gives debitos/123; a null conta throws NullPointerException before any request.
	 */
	public void getData(String conta) throws Exception {
		String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartGetListaDebitosDirectos.replace("{conta}", conta);
		gOut = (GenericOut) GenericJsonSerializer.deserialize(
				super.getDataString(urlRequest), ListaDebitosDirectosOut.class);
	}

}
