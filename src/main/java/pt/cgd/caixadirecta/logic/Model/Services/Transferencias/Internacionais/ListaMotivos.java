/*
 * Retrieves the list of transfer reasons without reading gIn. The fixed URL part is appended to
 * the web service base, and the single-argument getDataString fetches it. GenericJsonSerializer
 * maps the reply into a MotivosTransferenciaOut held in gOut, and failures propagate as the
 * Exception getData declares.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Internacionais;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.MotivosTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ListaMotivos extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {

        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartListaMotivos;
        this.gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), MotivosTransferenciaOut.class);
    }
}
