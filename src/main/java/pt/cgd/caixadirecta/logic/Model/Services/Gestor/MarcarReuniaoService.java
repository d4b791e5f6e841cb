/*
 * Books a meeting with the manager. The MarcarReuniaoIn in gIn is serialized to JSON and sent
 * through the two-argument getDataString, and the reply is deserialized into a MarcarReuniaoOut
 * kept in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Gestor;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.MarcarReuniaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.MarcarReuniaoOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class MarcarReuniaoService extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartGestorDedicadoReuniaoMarcar;
        // gIn must be a MarcarReuniaoIn set beforehand; any other type throws ClassCastException
        // here.
        MarcarReuniaoIn inModel = (MarcarReuniaoIn) gIn;
        String jsonRequest = GenericJsonSerializer.serialize(inModel);
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest, jsonRequest), MarcarReuniaoOut.class);
    }
}
