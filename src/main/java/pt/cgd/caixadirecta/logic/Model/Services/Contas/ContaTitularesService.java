package pt.cgd.caixadirecta.logic.Model.Services.Contas;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ContaTitularesListaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ContaTitularesService extends GenericRestInvokeService {

    /**
     * Reads nothing from gIn. The URL is only the base address plus the titulares path, with no
     * placeholder to fill.
     */
    @Override
    public void getData() throws Exception {
        // obtém o URL do WS e adiciona o final que corresponde ao serviço em questão
        String UrlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartContaTitulares;

        // obtém resposta sob a forma de string
        String strResp = super.getDataString(UrlRequest);

        // The reply is deserialized into ContaTitularesListaOut and kept in gOut until the next
        // call.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(strResp, ContaTitularesListaOut.class);
    }
}
