/*
 * Submits a change to a scheduled international transfer. gIn is serialized to JSON, and the
 * CartaoMatriz, Nif and SmsToken credentials it carries are copied into the inherited credential
 * fields when non-empty. getDataStringCredentialed then sends the JSON with the scheduling URL,
 * and the reply is deserialized into a ResultadoOperacao kept in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Internacionais;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.ResultadoOperacao;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.AlteracaoAgendamentoTransferenciaInternacionalServiceIn;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ExecucaoAlteracaoAgendamentoTransferenciaInternacional extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {

        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartExecucaoAgendamentoTransferenciaInternacional;

        String jsonRequest = GenericJsonSerializer.serialize(gIn);

        AlteracaoAgendamentoTransferenciaInternacionalServiceIn inModel = (AlteracaoAgendamentoTransferenciaInternacionalServiceIn) gIn;

        // Each credential is copied only when non-empty, so an empty value leaves the inherited
        // field as it was; every getter must return non-null, because isEmpty is called on it
        // directly.
        if (!inModel.getCredencialCartaoMatriz().isEmpty())
        {
            credencialCartaoMatriz = inModel.getCredencialCartaoMatriz();
        }

        if (!inModel.getCredencialNif().isEmpty())
        {
            credencialNif = inModel.getCredencialNif();
        }

        if (!inModel.getCredencialSmsToken().isEmpty())
        {
            credencialSmsToken = inModel.getCredencialSmsToken();
        }

        // The credential fields are assigned before this call, so the credentialed request is made
        // after this input's values are in place.
        this.gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataStringCredentialed(urlRequest, jsonRequest), ResultadoOperacao.class);
    }
}
