/*
 * Fetches data from the UrlPartDadosContactoCliente endpoint and builds a DadosContactoClienteOut
 * from it with org.json rather than Jackson.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Gestor;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.DadosContactoClienteOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DadosContactoCliente extends GenericRestInvokeService{

	@Override
	public void getData() throws Exception {
		String requestUrl = AppSettingsUrl.getUrlRestWebservice()+
				AppSettings.UrlPartDadosContactoCliente;
		// A malformed reply makes the JSONObject constructor throw, so the error reaches the
		// caller instead of leaving gOut null.
		gOut = new DadosContactoClienteOut(new JSONObject(super.getDataString(requestUrl)));
	}
}
