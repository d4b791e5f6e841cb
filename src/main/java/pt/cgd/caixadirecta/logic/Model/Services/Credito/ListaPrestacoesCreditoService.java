/*
 * Fetches credit instalment data by sending the caller's ListaPrestacoesCreditoIn as JSON to a
 * fixed REST path. It stores the reply in gOut as a ListaPrestacoesCreditoOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Credito;

import pt.cgd.caixadirecta.logic.Model.InOut.Credito.ListaPrestacoesCreditoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Credito.ListaPrestacoesCreditoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Servio para obter informao relativa  crdito.
 *
 */
public class ListaPrestacoesCreditoService extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartListaPrestacaoesCredito;

        // gIn must be a ListaPrestacoesCreditoIn set before getData, or this cast throws a
        // ClassCastException.
        String jsonIn = GenericJsonSerializer.serialize((ListaPrestacoesCreditoIn) gIn);

        // The serialized input goes with the request through the two-argument getDataString, and
        // the reply is mapped onto ListaPrestacoesCreditoOut.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest, jsonIn), ListaPrestacoesCreditoOut.class);

    }
}
