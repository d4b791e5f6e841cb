/*
 * Fetches the details of a destination account from the REST webservice and flags whether it is
 * the same account as the origin. getData takes the destination from gIn, puts it into the {conta}
 * slot of the URL template and wraps the JSON reply in the output model. It then sets the
 * comparison flag on that model.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Internas;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.DetalheMoedaContaInternaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.DetalheMoedaContaInternaOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DetalheMoedaContaInterna extends GenericRestInvokeService {
    public DetalheMoedaContaInterna() {
    }

    public void getData() throws Exception {
        String urlRequest =
            AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDetalheMoedaContaInterna;
        urlRequest = urlRequest.replace("{conta}", ((DetalheMoedaContaInternaIn)gIn).getContaDestino());
        gOut = new DetalheMoedaContaInternaOut(new JSONObject(super.getDataString(urlRequest)));
        // Every "PT50" substring is removed from both accounts before comparing, not only a
        // leading one. For example, "PT5000123" and "00123" count as equal, so the flag is set to
        // true.
        boolean destinoOrigemIgual =
            (((DetalheMoedaContaInternaOut)gOut).getConta().replace("PT50", "")).equals(((DetalheMoedaContaInternaIn)gIn).getContaOrigem().replace("PT50", ""));
        ((DetalheMoedaContaInternaOut)gOut).setDestinoOrigemIgual(destinoOrigemIgual);
    }
}
