/*
 * Executes an alteration of an existing stock order. getData serializes gIn, which must be an
 * ExecutaAlteracaoOrdemBolsaIn, copies its card-matrix, NIF and SMS-token credentials onto the
 * inherited fields and posts through getDataStringCredentialed, parsing the reply as
 * ExecutaAlteracaoOrdemBolsaOut. Its counterpart OrdemAlterarSimulacaoService posts without
 * credentials.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ExecutaAlteracaoOrdemBolsaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ExecutaAlteracaoOrdemBolsaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class OrdemAlterarExecucaoService extends GenericRestInvokeService {
    public OrdemAlterarExecucaoService() {
    }


    @Override
    public void getData() throws Exception {

        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaOrdemAlterarExecutar;

        // Serialization and the credential copies read the same gIn object, and a wrong input type
        // fails with ClassCastException before any request is made.
        String jsonIn = GenericJsonSerializer.serialize((ExecutaAlteracaoOrdemBolsaIn) gIn);
        // gOut is set only after the call and the parse both succeed.
        // The credentials typed on the authorisation step go with the request.
        credencialCartaoMatriz = ((ExecutaAlteracaoOrdemBolsaIn) gIn).getCredencialCartaoMatriz();
        credencialNif = ((ExecutaAlteracaoOrdemBolsaIn) gIn).getCredencialNif();
        credencialSmsToken = ((ExecutaAlteracaoOrdemBolsaIn) gIn).getCredencialSmsToken();
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataStringCredentialed(urlRequest, jsonIn), ExecutaAlteracaoOrdemBolsaOut.class);

    }

}
