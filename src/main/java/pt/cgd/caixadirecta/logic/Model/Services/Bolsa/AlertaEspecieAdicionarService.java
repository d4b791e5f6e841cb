package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaEspecieAddIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaEspecieAddOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Description: Implementação do Serviço que permite Adicionar uma nova espécie à lista de alertas
 */
public class AlertaEspecieAdicionarService extends GenericRestInvokeService{

    /**
     * gIn must be an AlertaEspecieAddIn or the cast throws ClassCastException. The serialized
     * input goes to the two-argument getDataString, while the lookup services pass only the URL.
     */
    @Override
    public void getData() throws Exception{
        //build url
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaAlertaEspeciesAdicionar;

        //converter objecto java para jsonstring
        String jsonIn = GenericJsonSerializer.serialize((AlertaEspecieAddIn)gIn);
        //call generic implementation of rest invoke
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest, jsonIn), AlertaEspecieAddOut.class);
    }
}
