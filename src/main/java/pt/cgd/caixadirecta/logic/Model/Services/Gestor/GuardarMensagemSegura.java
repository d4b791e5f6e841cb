package pt.cgd.caixadirecta.logic.Model.Services.Gestor;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.GuardarMensagemOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * @description GuardarMensagemSegura, estrutura que define o invoke ao serviço do PExpresso
 * para guardar nova mensagens (utilizador autenticado)
 */
public class GuardarMensagemSegura extends GenericRestInvokeService {

    /**
     * @description método responsável pela conexão ao web service e
     * atualização da variável com output (gOut) deste serviço <br>
     * @exception Exception lança uma exceção, qualquer que seja, que ocorra durante a execução deste código.<br>
     */
    @Override
    public void getData() throws Exception {
        // Saves a new message. The whole payload comes from gIn.
        String requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartGuardarMensagem;

        // gIn is sent as the JSON body. A failure in the request or in parsing leaves gOut
        // unchanged.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(requestUrl, GenericJsonSerializer.serialize(gIn)), GuardarMensagemOut.class);
    }
}
