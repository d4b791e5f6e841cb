/*
 * Fetches the balance data of one card, with the card number placed into the URL, and stores the
 * parsed DadosSaldoMBNetOut in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.MBNet;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.DadosSaldoMBNetOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Serviço para obter os dados de saldo de um cartão MBNet
 */
public class DadosSaldoMBNet extends GenericRestInvokeService {

    public DadosSaldoMBNet() {
    }


    /**
     * This is an overload, not an override, so callers must pass the card number. For example, a
     * template ending in {numCartao} with "123" ends in 123. A null number makes replace throw
     * NullPointerException.
     */
    public void getData(String cartao) throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlDadosCartaoMBNet.replace("{numCartao}", cartao);
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), DadosSaldoMBNetOut.class);
    }
}
