/*
 * Downloads the card payment data from the UrlPartCartoesPagamentoCartao path and deserializes it
 * into a CartoesPagamentoOut stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Pagamentos;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.CartoesPagamentoOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DadosPagamentosCartoes extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartCartoesPagamentoCartao;
        // No input or credentials are sent; the URL is only the configured base plus the path
        // constant.
        gOut = (CartoesPagamentoOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), CartoesPagamentoOut.class);
    }
}
