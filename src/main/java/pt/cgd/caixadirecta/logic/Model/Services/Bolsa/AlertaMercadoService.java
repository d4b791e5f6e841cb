package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.MercadoListaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.MercadoListaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Description: Implementação do serviço de mercado da bolsa de valores
 */
public class AlertaMercadoService extends GenericRestInvokeService{

    /**
     * gIn must be a MercadoListaIn or the cast throws ClassCastException. The input goes out as
     * serialized JSON through the two-argument getDataString.
     */
    @Override
    public void getData() throws Exception{
        //build url
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaAlertaMercados;
        //converter objecto java para jsonstring
        String jsonIn = GenericJsonSerializer.serialize((MercadoListaIn)gIn);
        //call generic implementation of rest invoke
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest, jsonIn), MercadoListaOut.class);
    }
}
