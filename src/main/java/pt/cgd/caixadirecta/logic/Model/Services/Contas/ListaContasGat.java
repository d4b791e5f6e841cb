package pt.cgd.caixadirecta.logic.Model.Services.Contas;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ContasGatOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheContasGatIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ListaContasGat extends GenericRestInvokeService  {


    /**
     * Shares DetalheContasGatIn with DetalheContasGat but uses only the key. The group number is
     * ignored. The key is put into the path before the base URL is prepended.
     */
    @Override
    public void getData() throws Exception {

        // obtém o URL do WS e adiciona o final que corresponde ao serviço em questão
        String UrlRequest = AppSettingsUrl.getUrlRestWebservice() +
                AppSettings.UrlPartListaContasGat.replace("{conta}", ((DetalheContasGatIn)gIn).getChave());

        // obtém resposta sob a forma de string
        String strResp = super.getDataString(UrlRequest);

        // devolve serialização da resposta
        gOut = (GenericOut) GenericJsonSerializer.deserialize(strResp, ContasGatOut.class);
    }
}
