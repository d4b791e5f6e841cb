package pt.cgd.caixadirecta.logic.Model.Services.Gestor;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.MensagensIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.MensagensOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * @description Mensagens, estrutura que define o invoke ao serviço do PExpresso
 * para obtençao de uma lista de mensagens  (utilzador autenticado)
 */
public class Mensagens extends GenericRestInvokeService {

    /**
     * @description método responsável pela conexão ao web service e
     * atualização da variável com output (gOut) deste serviço <br>
     * @exception Exception lança uma exceção, qualquer que seja, que ocorra durante a execução deste código.<br>
     */
    @Override
    public void getData() throws Exception {
        String requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartMensagens;

        // Each placeholder is replaced literally, at every occurrence. "" + value gives the
        // value's text form, so a null becomes the text "null".
        requestUrl = requestUrl.replace("{codigopasta}", "" + ((MensagensIn) gIn).getNomePastaCodigo());
        requestUrl = requestUrl.replace("{numpagina}", "" + ((MensagensIn) gIn).getNumeroPagina());
        // Separate next-page values are sent for the database messages and the alert messages.
        requestUrl = requestUrl.replace("{nextdb}", "" + ((MensagensIn) gIn).getNumeroProximaPaginaDB());
        requestUrl = requestUrl.replace("{nextalerta}", "" + ((MensagensIn) gIn).getNumeroProximaPaginaAlertas());

        // If the template lacks a placeholder, its value is silently not sent.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(requestUrl), MensagensOut.class);
    }
}
