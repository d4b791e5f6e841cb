package pt.cgd.caixadirecta.logic.Model.Services.Contas;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ConsultaDetalheCativoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 *
 * Esta class corresponde ao service da invocação da lista de cativos da detalhe de conta
 *
 */
public class CativosListaService extends GenericRestInvokeService {

    /**
     * Takes the account key as an argument instead of reading it from gIn. Every
     * "{accountFullKey}" in the URL is replaced, and a null key makes replace throw
     * NullPointerException before any request is made.
     */
    public void getData(String mChave) throws Exception {

        // obtém o URL do WS e adiciona o final que corresponde ao serviço em questão
        String UrlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartListaCativos;

        // substitui a keyword
        UrlRequest = UrlRequest.replace("{accountFullKey}", mChave);

        // obtém resposta sob a forma de string
        String strResp = super.getDataString(UrlRequest);

        // The reply becomes a ConsultaDetalheCativoOut held in gOut. It replaces any earlier
        // result.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(strResp, ConsultaDetalheCativoOut.class);
    }
}
