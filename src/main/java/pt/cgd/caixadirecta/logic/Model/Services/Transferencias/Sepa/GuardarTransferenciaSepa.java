/*
 * Saves a SEPA transfer. getData serialises gIn to JSON, sends it through the uncredentialed
 * getDataString, and maps the reply to a ResultadoOperacao kept in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Sepa;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class GuardarTransferenciaSepa extends GenericRestInvokeService {
    public GuardarTransferenciaSepa() {
    }

    public void getData() throws Exception {
        String requestUrl =
            AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartGuardarTransferenciaSepa;
        // No cast is made, so any model that GenericJsonSerializer can serialise is accepted. No
        // credential fields are touched.
        String jsonRequest = GenericJsonSerializer.serialize(gIn);
        
        gOut =
(GenericOut) GenericJsonSerializer.deserialize(super.getDataString(requestUrl, jsonRequest),
                                                   ResultadoOperacao.class);
    }
}
