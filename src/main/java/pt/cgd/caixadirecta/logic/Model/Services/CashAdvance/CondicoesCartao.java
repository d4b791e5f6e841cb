/*
 * Reads the conditions of one card account: the account fills the URL template, the fetched text
 * is parsed as CondicoesCartaoOut, and that object becomes the output.
 */
package pt.cgd.caixadirecta.logic.Model.Services.CashAdvance;

import pt.cgd.caixadirecta.logic.Model.InOut.CashAdvance.CondicoesCartaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.CashAdvance.CondicoesCartaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class CondicoesCartao extends GenericRestInvokeService{

    @Override
    public void getData() throws Exception{

        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartCondicoesCartao;
        // If the template has no {contacartao} placeholder the URL is sent unchanged; an input
        // that is not a CondicoesCartaoIn fails at the cast.
        urlRequest = urlRequest.replace("{contacartao}",((CondicoesCartaoIn)gIn).getContaCartao());

        gOut = (GenericOut)GenericJsonSerializer.deserialize(
                super.getDataString(urlRequest),
                CondicoesCartaoOut.class);
    }
}
