/*
 * Puts the account number from a SaldosCartaoIn into {contacartao}. It fetches that URL without a
 * body and parses the reply as SaldosCartaoOut into gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Cartoes;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.SaldosCartaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.SaldosCartaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class SaldosCartao extends GenericRestInvokeService {


    @Override
    public void getData() throws Exception {

        String urlRequest = AppSettingsUrl.getUrlRestWebservice() +  AppSettings.UrlPartSaldosCartao;
        // Fills the same {contacartao} token as other card services but reads it from
        // getAccountNumber rather than getContaCartao. A null value throws NullPointerException.
        urlRequest = urlRequest.replace("{contacartao}",((SaldosCartaoIn)gIn).getAccountNumber());
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), SaldosCartaoOut.class);
    }

}
