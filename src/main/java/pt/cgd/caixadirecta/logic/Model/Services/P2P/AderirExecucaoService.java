/*
 * Submits a P2P adhesion for execution. getData serializes the P2PAdesaoIn held in gIn and copies
 * its three credentials into the inherited credential fields. It then posts the JSON through the
 * credentialed request and deserializes the reply into a P2PAdesaoOut stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.P2P;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.P2P.P2PAdesaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.P2P.P2PAdesaoOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class AderirExecucaoService extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartP2PAderirExecucao;
        String jsonIn = GenericJsonSerializer.serialize((P2PAdesaoIn) gIn);
        credencialCartaoMatriz = ((P2PAdesaoIn) gIn).getCredencialCartaoMatriz();
        credencialNif = ((P2PAdesaoIn) gIn).getCredencialNif();
        credencialSmsToken = ((P2PAdesaoIn) gIn).getCredencialSmsToken();
        // The credential fields are assigned above, before this call, so they already hold this
        // input's values when the credentialed request runs. If the request or deserialization
        // throws, gOut is not assigned here.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataStringCredentialed(urlRequest, jsonIn), P2PAdesaoOut.class);
    }
}
