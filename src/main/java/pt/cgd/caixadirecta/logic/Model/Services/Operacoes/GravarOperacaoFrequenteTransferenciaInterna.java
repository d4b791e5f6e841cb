/*
 * Saves a frequent internal-transfer operation. The request object in gIn converts itself to JSON,
 * and the reply string is parsed with org.json and wrapped in
 * GravarOperacaoFrequenteTransferenciaInternaOut, which is stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Operacoes;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internas.GravarOperacaoFrequenteTransferenciaInternaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internas.GravarOperacaoFrequenteTransferenciaInternaOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class GravarOperacaoFrequenteTransferenciaInterna extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice()+ AppSettings.UrlPartGravarOperacaoFrequenteTransferenciaInterna;
        // gIn must be a GravarOperacaoFrequenteTransferenciaInternaIn, or the cast throws
        // ClassCastException before any request is made.
        String pIn = ((GravarOperacaoFrequenteTransferenciaInternaIn) gIn).toJsonObject().toString();
        // new JSONObject throws a JSONException when the reply is not a JSON object, and in that
        // case gOut keeps its previous value.
        gOut = new GravarOperacaoFrequenteTransferenciaInternaOut(new JSONObject( super.getDataString(urlRequest, pIn)));
    }
    
}
