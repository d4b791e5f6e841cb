package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaListaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaListaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Description: Implementação do Serviço que permite pesquisar a lista dos Alertas existentes
 */
public class AlertaListaService extends GenericRestInvokeService{

    /**
     * gIn must be an AlertaListaIn or the cast throws ClassCastException. The search criteria
     * travel as serialized JSON rather than in the URL.
     */
    @Override
    public void getData() throws Exception{
        //build url
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaAlertaLista;
        //converter objecto java para jsonstring
        String jsonIn = GenericJsonSerializer.serialize((AlertaListaIn)gIn);
        //call generic implementation of rest invoke
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest, jsonIn), AlertaListaOut.class);
    }
}
