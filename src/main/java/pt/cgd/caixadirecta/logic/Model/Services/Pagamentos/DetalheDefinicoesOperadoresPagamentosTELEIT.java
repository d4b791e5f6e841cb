/*
 * Fetches the operator settings detail for TELE/IT payments into a
 * DetalheDefinicoesOperadoresPagamentosEspeciaisOut. Unlike its sibling services, it does not go
 * through GenericJsonSerializer.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Pagamentos;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.DetalheDefinicoesOperadoresPagamentosEspeciaisOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DetalheDefinicoesOperadoresPagamentosTELEIT extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String urlRequest;
        urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDetalheDefinicoesOperadoresPagamentosTELEIT;

        // The response text is parsed into an org.json JSONObject and passed to the constructor. A
        // reply that is not a JSON object makes the JSONObject constructor throw a JSONException.
        gOut = new DetalheDefinicoesOperadoresPagamentosEspeciaisOut(new JSONObject(super.getDataString(urlRequest)));
    }
}
