package pt.cgd.caixadirecta.logic.Model.Services.Contas;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContasInicialIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContasOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ListaContasInicial extends GenericRestInvokeService {

    public ListaContasInicial() {
    }
    
    @Override
    public void getData() throws Exception {
        // gIn must be a ListaContasInicialIn. Any other type throws ClassCastException.
        ListaContasInicialIn in=(ListaContasInicialIn)gIn;
        // obtém o URL do WS e adiciona o final que corresponde ao serviço em questão
        String UrlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartListaContasInicial;
        // "{cod}" is filled from getCod(). A null code throws NullPointerException here, before
        // any request.
        UrlRequest = UrlRequest.replace("{cod}", in.getCod());
        // obtém resposta sob a forma de string
        String strResp = super.getDataString(UrlRequest);

        // Parses into ListaContasOut, the same output type used by ListaContasOperacao.
        gOut = new ListaContasOut(new JSONObject(strResp));

    }
}
