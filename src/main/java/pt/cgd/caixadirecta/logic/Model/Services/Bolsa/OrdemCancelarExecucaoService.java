/*
 * Executes the cancellation of a stock order with the user's credentials. getData serializes gIn,
 * which must be an ExecutaCancelamentoOrdemBolsaIn, copies its card-matrix, NIF and SMS-token
 * values onto the inherited credential fields, then posts through getDataStringCredentialed and
 * parses the reply into gOut as ExecutaCancelamentoOrdemBolsaOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ExecutaCancelamentoOrdemBolsaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ExecutaCancelamentoOrdemBolsaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class OrdemCancelarExecucaoService extends GenericRestInvokeService {
    public OrdemCancelarExecucaoService() {

    }


    @Override
    public void getData() throws Exception {

        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaOrdemCancelarExecutar;

        String jsonIn = GenericJsonSerializer.serialize((ExecutaCancelamentoOrdemBolsaIn) gIn);
        // On any exception gOut keeps its previous value.
        // The credentials typed on the authorisation step go with the request.
        credencialCartaoMatriz = ((ExecutaCancelamentoOrdemBolsaIn) gIn).getCredencialCartaoMatriz();
        // The three credential fields are inherited and written on every call, so each call
        // carries the values of the current gIn rather than those left by an earlier call on the
        // same instance.
        credencialNif = ((ExecutaCancelamentoOrdemBolsaIn) gIn).getCredencialNif();
        credencialSmsToken = ((ExecutaCancelamentoOrdemBolsaIn) gIn).getCredencialSmsToken();
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataStringCredentialed(urlRequest, jsonIn), ExecutaCancelamentoOrdemBolsaOut.class);

    }

}
