/*
 * Loads the operations calendar for one operation type. The op code of the type in
 * CalendarioOperacoesIn fills the URL template, the inherited getDataString fetches the reply, and
 * the reply is parsed into a CalendarioOperacoesOut kept in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Transferencias;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.CalendarioOperacoesIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.CalendarioOperacoesOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class CalendarioOperacoes extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {

        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartCalendarioOperacoes;
        // Appending "" converts the op code to text, so a code of 7 replaces {codigooperacao} with
        // "7".
        urlRequest = urlRequest.replace("{codigooperacao}", ((CalendarioOperacoesIn) gIn).getTipoOperacao().getOpCode() + "");

        this.gOut = new CalendarioOperacoesOut(new JSONObject(super.getDataString(urlRequest)));
    }
}
