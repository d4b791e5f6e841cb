package pt.cgd.caixadirecta.logic.Model.Services.Contas;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ConsultaDetalhePendentesCobrancaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class PendentesCobrancaListaService extends GenericRestInvokeService {

    /**
     * Takes the account key as an argument rather than from gIn. The placeholder is filled in the
     * path before the base URL is prepended, and a null key throws NullPointerException.
     */
    public void getData(String mChave) throws Exception {
        // obtém o URL do WS e adiciona o final que corresponde ao serviço em questão
        String UrlRequest = AppSettingsUrl.getUrlRestWebservice() +
                AppSettings.UrlPartListaPendentesCobranca.replace("{accountFullKey}", mChave);

        // obtém resposta sob a forma de string
        String strResp = super.getDataString(UrlRequest);

        // The reply is deserialized into ConsultaDetalhePendentesCobrancaOut and stored in gOut.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(strResp, ConsultaDetalhePendentesCobrancaOut.class);
    }

    @Override
    public void getData() throws Exception {

    }
}
