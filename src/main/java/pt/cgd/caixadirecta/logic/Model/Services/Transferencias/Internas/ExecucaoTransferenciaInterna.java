/*
 * Executes an internal transfer. getData builds the JSON body from the input model's own
 * toJsonObject and sets all three credentials on the inherited fields. It then calls the
 * credentialed endpoint and wraps the reply in the output model. The amount and currency are
 * copied from the input onto that output afterwards.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Internas;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internas.ExecucaoTransferenciaInternaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internas.ExecucaoTransferenciaInternaOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ExecucaoTransferenciaInterna extends GenericRestInvokeService {
    public ExecucaoTransferenciaInterna() {
    }

    public void getData() throws Exception {
        ExecucaoTransferenciaInternaIn inModel = (ExecucaoTransferenciaInternaIn)gIn;
        String requestUrl =
            AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartExecucaoTransferenciaInterna;
        String jsonRequest = inModel.toJsonObject().toString();
        // Unlike the scheduling and SEPA services, these fields are overwritten even with empty
        // values, so no credential carries over from an earlier call.
        super.credencialCartaoMatriz = inModel.getCredencialCartaoMatriz();
        super.credencialNif = inModel.getCredencialNif();
        super.credencialSmsToken = inModel.getCredencialSmsToken();
        gOut =
                new ExecucaoTransferenciaInternaOut(new JSONObject(super.getDataStringCredentialed(requestUrl,
                                                                                     jsonRequest)));
        ((ExecucaoTransferenciaInternaOut)gOut).setMontante(inModel.getMontante());
        ((ExecucaoTransferenciaInternaOut)gOut).setMoedaOriginal(((ExecucaoTransferenciaInternaIn)gIn).getMoeda());

    }
}
