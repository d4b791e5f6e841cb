package pt.cgd.caixadirecta.logic.Model.Services.Gestor;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.MensagemDetalheIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.MensagemDetalheOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * @description MensagensDetalhe, estrutura que define o invoke ao serviço do PExpresso
 * para obter o detalhe de uma mensagem  (utilizador autenticado)
 */
public class MensagensDetalhe extends GenericRestInvokeService {

    /**
     * @description método responsável pela conexão ao web service e
     * atualização da variável com output (gOut) deste serviço <br>
     * @exception Exception lança uma exceção, qualquer que seja, que ocorra durante a execução deste código.<br>
     */
    @Override

    public void getData() throws Exception {
        String requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDetalheMensagem;

        // The message is identified by three values: id, sequence number and type. All three are
        // substituted as text.
        requestUrl = requestUrl.replace("{idmensagem}", "" + ((MensagemDetalheIn) gIn).getmIdMensagem());
        requestUrl = requestUrl.replace("{numeroSequencial}", "" + ((MensagemDetalheIn) gIn).getmNumeroSequencial());
        requestUrl = requestUrl.replace("{tipomensagem}", "" + ((MensagemDetalheIn) gIn).getmTipoMensagem());

        // The placeholders are literal and replaced at every occurrence. A null field becomes the
        // text "null" in the URL.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(requestUrl), MensagemDetalheOut.class);
    }
}
