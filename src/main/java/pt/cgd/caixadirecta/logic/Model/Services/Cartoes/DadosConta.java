/*
 * Puts the card account from a DadosSaldosMovimentosCartoesIn into {contacartao}. It fetches that
 * URL without a body and parses the reply as DadosCartoesSaldosMovimentosOut into gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Cartoes;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DadosCartoesSaldosMovimentosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DadosSaldosMovimentosCartoesIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DadosConta extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDadosSaldosMovimentosCartoes;
        // A null account makes replace throw NullPointerException, and a template without the
        // token is sent as is. The input type differs from the output's name order
        // (DadosSaldosMovimentosCartoesIn vs DadosCartoesSaldosMovimentosOut).
        urlRequest = urlRequest.replace("{contacartao}",((DadosSaldosMovimentosCartoesIn) gIn).getContaCartao());
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), DadosCartoesSaldosMovimentosOut.class);

    }
}
