/*
 * Posts the serialized P2PAdesaoIn from gIn to the simulation path and deserializes the reply into
 * a P2PAdesaoOut kept in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.P2P;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.P2P.P2PAdesaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.P2P.P2PAdesaoOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class AderirSimulacaoService extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartP2PAderirSimulacao;
        String jsonIn = GenericJsonSerializer.serialize((P2PAdesaoIn) gIn);
        // Unlike the execution service, this uses the plain getDataString with a body and sets no
        // credential fields. gIn must be a P2PAdesaoIn, or the cast above throws
        // ClassCastException.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest, jsonIn), P2PAdesaoOut.class);
    }
}
