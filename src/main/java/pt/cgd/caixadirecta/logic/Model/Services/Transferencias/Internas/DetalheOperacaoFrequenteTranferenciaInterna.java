/*
 * Loads one saved frequent internal transfer by its id. getData fills the {opid} slot of the URL
 * template from gIn and calls the webservice without a body or credentials. It wraps the parsed
 * JSON reply in the output model kept in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Internas;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internas.DetalheOperacaoFrequenteTranferenciaInternaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internas.DetalheOperacaoFrequenteTranferenciaInternaOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DetalheOperacaoFrequenteTranferenciaInterna extends GenericRestInvokeService {
    public DetalheOperacaoFrequenteTranferenciaInterna() {
    }

    public void getData() throws Exception {
        String urlRequest =
            AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDetalheOperacaoFrequenteTranferenciaInterna;
        // Concatenating with an empty string turns the id into its text form, as replace needs
        // one; for example, 42 becomes "42". Every {opid} occurrence in the URL is replaced.
        urlRequest = urlRequest.replace("{opid}", ((DetalheOperacaoFrequenteTranferenciaInternaIn)gIn).getIdOperacaoFrequente()+"");
        gOut = new DetalheOperacaoFrequenteTranferenciaInternaOut(new JSONObject(super.getDataString(urlRequest)));
    }
}
