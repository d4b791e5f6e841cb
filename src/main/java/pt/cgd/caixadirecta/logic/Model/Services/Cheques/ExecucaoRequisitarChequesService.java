/*
 * Executes a cheque-book request: the input model is serialised as the JSON body, its three
 * credential values are copied into inherited fields, and the credentialed fetch sends the
 * request, with the reply parsed into ExecucaoRequisitarChequesOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Cheques;

import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.ExecucaoRequisitarChequesIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.ExecucaoRequisitarChequesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ExecucaoRequisitarChequesService extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {

        String requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartChequesRequisitarExecucao;
        ExecucaoRequisitarChequesIn inModel = (ExecucaoRequisitarChequesIn)gIn;
        String jsonRequest = GenericJsonSerializer.serialize(inModel);
        // These inherited fields must be set before getDataStringCredentialed runs, because the
        // credentials reach it only through fields and not as arguments.
        credencialCartaoMatriz = inModel.getCredencialCartaoMatriz();
        credencialNif = inModel.getCredencialNif();
        credencialSmsToken = inModel.getCredencialSmsToken();

        gOut = (GenericOut)GenericJsonSerializer.deserialize(
                super.getDataStringCredentialed(requestUrl, jsonRequest),
                ExecucaoRequisitarChequesOut.class);
    }
}
