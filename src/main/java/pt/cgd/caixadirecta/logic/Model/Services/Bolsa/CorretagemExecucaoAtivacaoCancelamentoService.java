/*
 * Submits a brokerage activation or cancellation. The AtivacaoIn in gIn is serialized to JSON, its
 * three credentials are copied into the inherited credential fields, and getDataStringCredentialed
 * sends the request, whose reply becomes a ResultadoOperacao in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AtivacaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class CorretagemExecucaoAtivacaoCancelamentoService extends GenericRestInvokeService
{
    @Override
    public void getData() throws Exception
    {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlExecucaoAtivacaoCancelamentos;
        // gIn must hold an AtivacaoIn. The cast is done once, and the same object feeds both the
        // JSON body and the credential fields.
        AtivacaoIn ativacaoIn = (AtivacaoIn) gIn;
        String jsonIn = GenericJsonSerializer.serialize(ativacaoIn);
        // The credentials typed on the authorisation step go with the request.
        credencialCartaoMatriz = ativacaoIn.getCredencialCartaoMatriz();
        credencialNif = ativacaoIn.getCredencialNif();
        credencialSmsToken = ativacaoIn.getCredencialSmsToken();
        // All three credential fields are assigned before this call, replacing any values left by
        // an earlier submission on the same instance.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataStringCredentialed(urlRequest, jsonIn), ResultadoOperacao.class);
    }
}
