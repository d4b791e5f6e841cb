/*
 * Asks the REST service which app features are active. It sends the caller's
 * FuncionalidadeActivadaIn as a JSON body and stores the reply in gOut as a
 * FuncionalidadeActivadaOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Core;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.FuncionalidadeActivadaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.FuncionalidadeActivadaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Servio para Verificao do estado das funcionalidades da app.
 *
 */
public class FuncionalidadeActivada extends GenericRestInvokeService {
    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartFuncActivada;

        // gIn must hold a FuncionalidadeActivadaIn set before getData, or this cast throws a
        // ClassCastException.
        String jsonIn = GenericJsonSerializer.serialize((FuncionalidadeActivadaIn) gIn);

        // The two-argument getDataString sends the serialized input together with the URL, and the
        // reply text is then mapped onto FuncionalidadeActivadaOut.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest, jsonIn), FuncionalidadeActivadaOut.class);
    }
}
