package pt.cgd.caixadirecta.logic.Model.Services.Contas;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ContaCCifListaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ContasCCIFService extends GenericRestInvokeService {

    /**
     * Needs no input. The request URL is just the base address followed by the UrlPartContasCif
     * path, with nothing substituted.
     */
    @Override
    public void getData() throws Exception {
        // obtém o URL do WS e adiciona o final que corresponde ao serviço em questão
        String UrlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartContasCif;

        // obtém resposta sob a forma de string
        String strResp = super.getDataString(UrlRequest);

        // Deserializes into ContaCCifListaOut. gOut then holds this result until another call
        // overwrites it.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(strResp, ContaCCifListaOut.class);
    }
}
