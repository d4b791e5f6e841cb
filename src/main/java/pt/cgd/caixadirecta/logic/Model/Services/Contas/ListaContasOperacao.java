package pt.cgd.caixadirecta.logic.Model.Services.Contas;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContasOperacaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ListaContasOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ListaContasOperacao extends GenericRestInvokeService {

    public ListaContasOperacao() {
    }

    @Override
    public void getData() throws Exception {
        // gIn must be a ListaContasOperacaoIn, or the cast throws ClassCastException.
        ListaContasOperacaoIn in=(ListaContasOperacaoIn)gIn;
        // obtém o URL do WS e adiciona o final que corresponde ao serviço em questão
        String UrlRequest = AppSettingsUrl.getUrlRestWebservice() +  AppSettings.UrlPartListaContasOperacao;
        // "{op}" takes the value of getCod(), not a separately named operation field.
        UrlRequest = UrlRequest.replace("{op}", in.getCod());
        // The predefined account fills "{conta}". A null value throws NullPointerException.
        UrlRequest = UrlRequest.replace("{conta}", in.getContaPreDefinida());
        // obtém resposta sob a forma de string
        String strResp = super.getDataString(UrlRequest);

        // Shares the ListaContasOut output type with ListaContasInicial.
        gOut = new ListaContasOut(new JSONObject(strResp));

    }

}
