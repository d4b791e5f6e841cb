package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaEspecieListaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaEspecieListaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Description: Implementação do serviço que lista as espécies para alertas da bolsa de valores
 */
public class AlertaEspecieService extends GenericRestInvokeService{

    /**
     * gIn must be an AlertaEspecieListaIn or the cast throws ClassCastException. The filter goes
     * out as serialized JSON through the two-argument getDataString rather than in the URL.
     */
    @Override
    public void getData() throws Exception{
        //build url
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaAlertaEspecies;
        //converter objecto java para jsonstring
        String jsonIn = GenericJsonSerializer.serialize((AlertaEspecieListaIn)gIn);
        //call generic implementation of rest invoke
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest, jsonIn), AlertaEspecieListaOut.class);
    }
}
