/*
 * Builds the request URL by putting the card account from a DadosEcranBaixoValorIn into the
 * {contacartao} slot. It fetches that URL without a body and stores the parsed
 * DadosEcranBaixoValorOut in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Cartoes;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DadosEcranBaixoValorIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DadosEcranBaixoValorOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class BaixoValorCartoesCredito extends GenericRestInvokeService  {
    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDadosEcranBaixoValor;
        // If getContaCartao returns null, replace throws NullPointerException before any request
        // is made. If the template has no {contacartao}, the URL is sent unchanged.
        urlRequest = urlRequest.replace("{contacartao}",((DadosEcranBaixoValorIn)gIn).getContaCartao());
        gOut = (GenericOut)GenericJsonSerializer.deserialize(super.getDataString(urlRequest), DadosEcranBaixoValorOut.class);
    }
}
