/*
 * Sends a change to a scheduled internal transfer, together with the user's credentials, and reads
 * back a generic operation result. getData serialises the whole input model to JSON first. It then
 * copies each non-empty credential into the fields inherited from GenericRestInvokeService. Only
 * after those assignments does it make the credentialed call.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Internas;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internas.AlteracaoAgendamentoTransferenciaInternaServiceIn;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ExecucaoAlteracaoAgendamentoTransferenciaInterna extends GenericRestInvokeService {
    public ExecucaoAlteracaoAgendamentoTransferenciaInterna() {}

    @Override
    public void getData() throws Exception {
        String requestUrl =
            AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartExecucaoAgendamentoTransferenciaInterna;

        // Serialisation runs before the cast, so the body reflects gIn as given. The cast on the
        // next statement throws ClassCastException if gIn is another type.
        String jsonRequest = GenericJsonSerializer.serialize(gIn);
        AlteracaoAgendamentoTransferenciaInternaServiceIn inModel =
            (AlteracaoAgendamentoTransferenciaInternaServiceIn)gIn;
        //Credentials are updated only if they are different from Empty-string
        if (!(inModel.getCredencialCartaoMatriz().isEmpty())) {
            super.credencialCartaoMatriz = inModel.getCredencialCartaoMatriz();
        }
        // An empty credential leaves the inherited field as it was, for example a value from an
        // earlier call on this same instance, instead of clearing it. A null from a getter would
        // throw NullPointerException at isEmpty.
        if (!(inModel.getCredencialNif().isEmpty())) {
            super.credencialNif = inModel.getCredencialNif();
        }
        if (!(inModel.getCredencialSmsToken().isEmpty())) {
            super.credencialSmsToken = inModel.getCredencialSmsToken();
        }
        // The reply is always mapped to ResultadoOperacao and stored in gOut as a GenericOut,
        // whatever the outcome of the change.
        gOut =
            (GenericOut)GenericJsonSerializer.deserialize(super.getDataStringCredentialed(requestUrl, jsonRequest), ResultadoOperacao.class);
    }
}
