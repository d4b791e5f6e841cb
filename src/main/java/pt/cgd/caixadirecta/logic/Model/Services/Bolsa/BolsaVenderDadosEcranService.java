package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.BolsaDadosEcranNegociacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Description: Implementação do Serviço que permite Consultar os Dados necessários para Vender Especies na Bolsa de Valores
 */
public class BolsaVenderDadosEcranService extends GenericRestInvokeService{

    /**
     * Shares its output class with BolsaComprarDadosEcranService, so changes to that class affect
     * both screens. Takes no input.
     */
    @Override
    public void getData() throws Exception{
        //build url
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaVenderDados;
        //call generic implementation of rest invoke
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), BolsaDadosEcranNegociacaoOut.class);
    }
}
