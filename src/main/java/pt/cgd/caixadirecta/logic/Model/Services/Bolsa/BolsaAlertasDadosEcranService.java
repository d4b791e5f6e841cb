package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaDadosEcranOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Description: Implementação do Serviço que permite Consultar os Dados necessários para o ecrã de Alertas da Bolsa de Valores
 */
public class BolsaAlertasDadosEcranService extends GenericRestInvokeService{

    /**
     * Takes no input, so gIn is ignored. The URL is built only from the base address and the
     * alerts-data part.
     */
    @Override
    public void getData() throws Exception{
        //build url
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaAlertasDados;
        //call generic implementation of rest invoke
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), AlertaDadosEcranOut.class);
    }
}
