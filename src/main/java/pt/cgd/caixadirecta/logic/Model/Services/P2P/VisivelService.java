/*
 * Reads a P2PFuncionalidadeServicoOut from the path in AppSettings.UrlPartP2PVisivelServico,
 * calling getDataString with no body and no credentials, and stores the result in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.P2P;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.P2P.P2PFuncionalidadeServicoOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class VisivelService extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartP2PVisivelServico;
        // No input is used, so every call with the same settings sends the same request.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), P2PFuncionalidadeServicoOut.class);
    }
}
