/*
 * Fetches the latest operations with no input. The reply to the recent-operations URL is parsed as
 * a JSON object and passed to UltimasOperacoesOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Comprovativos;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.UltimasOperacoesOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/** Invoke service "UltimasOperacoes".
 * @see UltimasOperacoesOut
 */
public class UltimasOperacoes extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String url = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartUltimasOperacoes;
        // A reply that is not a JSON object makes the JSONObject constructor throw, so gOut is not
        // assigned.
        gOut = new UltimasOperacoesOut( new JSONObject( super.getDataString( url ) ) );
    }

}
