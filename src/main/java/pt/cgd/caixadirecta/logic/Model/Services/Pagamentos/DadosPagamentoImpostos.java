/*
 * Downloads the tax payment reference data from a fixed path and deserializes it into a
 * ReferenciasPagamentoImpostoOut stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Pagamentos;

import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.ReferenciasPagamentoImpostoOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DadosPagamentoImpostos extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDadosReferenciasPagamentoImpostos;
        // The request takes no input from gIn and sends no body, so only the base URL and the path
        // constant decide it.
        gOut = (ReferenciasPagamentoImpostoOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), ReferenciasPagamentoImpostoOut.class);
    }
}
