package pt.cgd.caixadirecta.logic.Model.Services.Gestor;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.EnviarMensagemOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * @description EnviarMensagemSegura, estrutura que define o invoke ao serviço do PExpresso
 */
public class EnviarMensagemSegura extends GenericRestInvokeService {

    /**
     * @description método responsável pela conexão ao web service e
     * atualização da variável com output (gOut) deste serviço <br>
     * @exception Exception lança uma exceção, qualquer que seja, que ocorra durante a execução deste código.<br>
     */
    @Override
    public void getData() throws Exception {
        // The message to send comes entirely from gIn. The URL has no placeholders.
        String requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartEnviarMensagem;

        // gIn is serialized to JSON and sent as the request body. If anything throws, gOut is left
        // unchanged.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(requestUrl, GenericJsonSerializer.serialize(gIn)), EnviarMensagemOut.class);
    }
}
