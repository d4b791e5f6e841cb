/*
 * Fills the {contacartao} and {dataextrato} placeholders with the card account and date from a
 * DadosCartoesMovimentosIn. It fetches that URL without a body and parses the reply as
 * DadosCartoesMovimentosOut into gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Cartoes;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DadosCartoesMovimentosIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DadosCartoesMovimentosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DadosMovimentosCartoes extends GenericRestInvokeService {


    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDadosMovimentosCartoes;
        // Placeholders are filled one at a time on the reassigned string. Each value must be
        // non-null, or replace throws NullPointerException.
        urlRequest = urlRequest.replace("{contacartao}",((DadosCartoesMovimentosIn) gIn).getContaCartao());

        // The date text is inserted exactly as getData returns it; no formatting is applied here.
        urlRequest = urlRequest.replace("{dataextrato}",((DadosCartoesMovimentosIn) gIn).getData());

        gOut = (GenericOut)GenericJsonSerializer.deserialize(super.getDataString(urlRequest), DadosCartoesMovimentosOut.class);

    }
}
