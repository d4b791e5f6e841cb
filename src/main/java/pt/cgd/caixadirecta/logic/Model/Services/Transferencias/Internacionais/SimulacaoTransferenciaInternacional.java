/*
 * Simulates an international transfer. gIn is serialized by GenericJsonSerializer, and the JSON is
 * passed with the simulation URL to the two-argument getDataString without copying any
 * credentials. The reply is deserialized into TransferenciaInternacionalServiceOut, the same
 * output type the execution service produces, and stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Internacionais;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TransferenciaInternacionalServiceOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class SimulacaoTransferenciaInternacional extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {

        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartSimulacaotransferenciaInternacional;

        String jsonRequest = GenericJsonSerializer.serialize(gIn);

        this.gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest, jsonRequest), TransferenciaInternacionalServiceOut.class);
    }
}
