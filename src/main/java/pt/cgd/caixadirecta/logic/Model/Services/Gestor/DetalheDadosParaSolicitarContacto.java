package pt.cgd.caixadirecta.logic.Model.Services.Gestor;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.DadosSolicitarContactoOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * @description DetalheDadosParaSolicitarContacto, estrutura que define o invoke ao serviço do PExpresso
 * para obtençao de dados para sugerir reunião (utilziador autenticado)
 */
public class DetalheDadosParaSolicitarContacto extends GenericRestInvokeService {

    /**
     * @description método responsável pela conexão ao web service e
     * atualização da variável com output (gOut) deste serviço <br>
     * @exception Exception lança uma exceção, qualquer que seja, que ocorra durante a execução deste código.<br>
     */
    @Override
    public void getData() throws Exception {
        // This service takes no input: gIn is ignored and the fixed URL is requested without a
        // body.
        String requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDadosSolicitarContacto;
        // If the request or parsing throws, gOut keeps its previous value. The parsed object must
        // be a GenericOut, or the cast fails.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(requestUrl), DadosSolicitarContactoOut.class);
    }
}
