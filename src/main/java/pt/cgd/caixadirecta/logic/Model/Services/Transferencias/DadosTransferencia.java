/*
 * Fetches transfer data without reading gIn. The fixed URL part is appended to the web service
 * base, and the reply from getDataString is parsed as a JSONObject. It is wrapped in a
 * DadosTransferenciaOut stored in gOut, and any request or parse error propagates out of getData.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Transferencias;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.DadosTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DadosTransferencia extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {

        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDadosTransferencia;

        this.gOut = new DadosTransferenciaOut(new JSONObject(super.getDataString(urlRequest)));
    }
}
