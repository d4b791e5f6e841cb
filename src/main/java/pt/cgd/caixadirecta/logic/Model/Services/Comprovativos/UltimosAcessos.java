/*
 * Fetches the most recent logins with no input. The reply to the last-accesses URL is parsed as a
 * JSON object and handed to UltimosAcessosOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Comprovativos;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.UltimosAcessosOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * <ul>
 * <li>Caso de uso: Caixa Directa - Mostrar Últimos acessos</li>
 * </ul>
 *
 */
public class UltimosAcessos extends GenericRestInvokeService
{

	@Override
	public void getData() throws Exception
	{
		String url = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartUltimosAcessos;
		// gIn is not used, and a non-object reply throws JSONException before gOut is set.
		gOut = new UltimosAcessosOut( new JSONObject( super.getDataString( url ) ) );
	}

}
