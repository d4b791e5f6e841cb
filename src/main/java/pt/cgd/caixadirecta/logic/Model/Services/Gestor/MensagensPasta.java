package pt.cgd.caixadirecta.logic.Model.Services.Gestor;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.MensagensPastaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.MensagensPastaOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * @description MensagensPasta, estrutura que define o invoke ao serviço do PExpresso
 * para obtençao de uma lista de mensagens ja associadas a uma pasta (utilzador autenticado)
 */
public class MensagensPasta extends GenericRestInvokeService {

    /**
     * @description método responsável pela conexão ao web service e
     * atualização da variável com output (gOut) deste serviço <br>
     * @exception Exception lança uma exceção, qualquer que seja, que ocorra durante a execução deste código.<br>
     */
    @Override
    public void getData() throws Exception {
        String requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartMensagensPasta;

        // Uses the same four placeholders as Mensagens, but reads them from MensagensPastaIn and
        // uses the folder URL.
        requestUrl = requestUrl.replace("{codigopasta}", "" + ((MensagensPastaIn) gIn).getNomePastaCodigo());
        requestUrl = requestUrl.replace("{numpagina}", "" + ((MensagensPastaIn) gIn).getNumeroPagina());
        requestUrl = requestUrl.replace("{nextdb}", "" + ((MensagensPastaIn) gIn).getNumeroProximaPaginaDB());
        // "" + value turns each number into decimal text. For example, page 2 replaces {numpagina}
        // with "2".
        requestUrl = requestUrl.replace("{nextalerta}", "" + ((MensagensPastaIn) gIn).getNumeroProximaPaginaAlertas());

        // The result is parsed as MensagensPastaOut. On failure gOut keeps its previous value.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(requestUrl), MensagensPastaOut.class);
    }
}
