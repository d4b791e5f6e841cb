/*
 * Builds the calendar URL from the configured REST base, fetches it through the inherited
 * one-argument getDataString, and deserializes the reply into a GestorCalendarioOut kept in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Gestor;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.GestorCalendarioOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class GestorCalendarioService extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        // No input model is read here, so the URL is only the base plus a fixed path part.
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartGestorDedicadoCalendario;

        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), GestorCalendarioOut.class);
    }
}
