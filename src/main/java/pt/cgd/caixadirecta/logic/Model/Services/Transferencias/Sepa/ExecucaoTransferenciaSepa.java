/*
 * Executes a SEPA transfer. getData serialises the TransferenciaSepaServiceIn input and copies
 * each non-empty credential onto the inherited fields. It then calls the credentialed endpoint and
 * deserialises the reply into TransferenciaSepaServiceOut, which is kept in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Sepa;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Sepa.TransferenciaSepaServiceIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Sepa.TransferenciaSepaServiceOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ExecucaoTransferenciaSepa extends GenericRestInvokeService {
    public ExecucaoTransferenciaSepa() {
    }

    public void getData() throws Exception {
        String requestUrl =
            AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartExecucaotransferenciaSepa;
        // The body is serialised before the cast and includes the credentials as fields of the
        // model.
        String jsonRequest = GenericJsonSerializer.serialize(gIn);
        TransferenciaSepaServiceIn inModel = (TransferenciaSepaServiceIn)gIn;
        //Credentials are updated only if they are different from Empty-string
        if (!(inModel.getCredencialCartaoMatriz().isEmpty())) {
            super.credencialCartaoMatriz = inModel.getCredencialCartaoMatriz();
        }
        // An empty credential leaves whatever the instance already held, so reusing one service
        // object can send an older value.
        if (!(inModel.getCredencialNif().isEmpty())) {
            super.credencialNif = inModel.getCredencialNif();
        }
        if (!(inModel.getCredencialSmsToken().isEmpty())) {
            super.credencialSmsToken = inModel.getCredencialSmsToken();
        }
        // The reply type matches the one used by SimulacaoTransferenciaSepa.
        gOut =
(GenericOut) GenericJsonSerializer.deserialize(super.getDataStringCredentialed(requestUrl, jsonRequest),
                                                   TransferenciaSepaServiceOut.class);
    }
}
