package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaIndiceAddIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaIndiceAddOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Description: Implementação do serviço que permite Adicionar um novo índice à lista de alertas
 */
public class AlertaIndiceAdicionarService extends GenericRestInvokeService{

    /**
     * gIn must be an AlertaIndiceAddIn or the cast throws ClassCastException. The serialized input
     * goes to the two-argument getDataString, the same way as when adding a species.
     */
    @Override
    public void getData() throws Exception{
        //build url
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaAlertaIndicesAdicionar;
        //converter objecto java para jsonstring
        String jsonIn = GenericJsonSerializer.serialize((AlertaIndiceAddIn)gIn);
        //call generic implementation of rest invoke
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest, jsonIn), AlertaIndiceAddOut.class);
    }
}
