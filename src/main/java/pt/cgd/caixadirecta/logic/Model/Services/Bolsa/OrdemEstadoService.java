/*
 * Loads the list of order states: getData reads the order-states endpoint with no request body and
 * parses the reply into gOut as EstadosOrdemOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.EstadosOrdemOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class OrdemEstadoService extends GenericRestInvokeService {
    public OrdemEstadoService() {
    }


    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaOrdemEstados;
        // gIn is not used, so the service needs no input before getData is called.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), EstadosOrdemOut.class);
    }

}
