/*
 * Fetches brokerage activation and cancellation data from a fixed endpoint into a DadosAtivacaoOut
 * in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.DadosAtivacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class CorretagemDadosAtivacaoCancelamentoService extends GenericRestInvokeService
{
    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlDadosAtivacaoCancelamentos;
        // The reply is only read; no body is sent, unlike the execution service that submits an
        // AtivacaoIn.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), DadosAtivacaoOut.class);
    }
}
