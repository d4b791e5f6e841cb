/*
 * Reads the P2P service status by calling getDataString with only the URL, passing no body and no
 * credentials. It deserializes the reply into a P2PConsultarEstadoServicoOut stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.P2P;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.P2P.P2PConsultarEstadoServicoOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class EstadoService extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartP2PEstadoServico;
        // gIn is never read, so the request depends only on the configured base URL and the status
        // path constant.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), P2PConsultarEstadoServicoOut.class);
    }
}
