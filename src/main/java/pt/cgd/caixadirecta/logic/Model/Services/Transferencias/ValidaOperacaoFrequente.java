/*
 * Validates a frequent operation. The ValidaOperacaoFrequenteIn in gIn builds its own JSONObject,
 * whose text is sent with the fixed URL through getDataString, and the reply is parsed into a
 * ValidaOperacaoFrequenteOut stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Transferencias;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.ValidaOperacaoFrequenteIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.ValidaOperacaoFrequenteOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ValidaOperacaoFrequente extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartValidaOperacaoFrequente;

        // The input serializes itself rather than going through GenericJsonSerializer; toString
        // yields the compact JSON text passed as the second argument.
        JSONObject jsonRequest = ((ValidaOperacaoFrequenteIn) gIn).toJsonObject();

        this.gOut = new ValidaOperacaoFrequenteOut(new JSONObject(super.getDataString(urlRequest, jsonRequest.toString())));
    }
}
