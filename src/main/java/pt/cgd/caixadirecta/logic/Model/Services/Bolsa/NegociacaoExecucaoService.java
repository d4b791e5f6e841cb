/*
 * Executes a trading operation. The NegociacaoExecucaoIn in gIn becomes the JSON body, its three
 * credentials are copied into the inherited credential fields, and getDataStringCredentialed sends
 * the request, whose reply becomes a NegociacaoExecucaoOut in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoExecucaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoExecucaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class NegociacaoExecucaoService extends GenericRestInvokeService
{
    @Override
    public void getData() throws Exception
    {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaNegociacaoExecucao;
        // gIn must hold a NegociacaoExecucaoIn. A wrong type makes this cast throw before anything
        // is sent or any credential field changes.
        String jsonIn = GenericJsonSerializer.serialize((NegociacaoExecucaoIn) gIn);
        // The credentials typed on the authorisation step go with the request.
        credencialCartaoMatriz = ((NegociacaoExecucaoIn) gIn).getCredencialCartaoMatriz();
        credencialNif = ((NegociacaoExecucaoIn) gIn).getCredencialNif();
        credencialSmsToken = ((NegociacaoExecucaoIn) gIn).getCredencialSmsToken();
        // All three credential fields are assigned before this call, replacing any values left by
        // an earlier use of the same instance.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataStringCredentialed(urlRequest, jsonIn), NegociacaoExecucaoOut.class);
    }
}
