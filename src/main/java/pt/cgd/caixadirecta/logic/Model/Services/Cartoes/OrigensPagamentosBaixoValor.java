/*
 * Reads from a fixed URL, sending no body and reading no input. The reply is parsed as
 * OrigensPagamentosBaixoValorOut and stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Cartoes;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.OrigensPagamentosBaixoValorOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class OrigensPagamentosBaixoValor extends GenericRestInvokeService {


    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartOrigensPagamentosBaixoValor;
        // A thrown exception leaves gOut untouched, since the assignment runs only after
        // deserialize returns.
        gOut = (GenericOut)GenericJsonSerializer.deserialize(super.getDataString(urlRequest), OrigensPagamentosBaixoValorOut.class);
    }
}
