/*
 * Saves an international transfer. gIn is serialized by GenericJsonSerializer, and the JSON is
 * passed with the save URL to the two-argument getDataString. The reply is deserialized into a
 * ResultadoOperacao stored in gOut, and unlike the execution services no credentials are copied
 * before the call.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Internacionais;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class GuardarTransferenciaInternacional extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {

        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartGuardarTransferenciaInternacional;

        String jsonRequest = GenericJsonSerializer.serialize(gIn);

        this.gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest, jsonRequest), ResultadoOperacao.class);
    }
}
