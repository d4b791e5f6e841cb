/*
 * Lists frequent operations of one type. The op code from gIn is substituted into the configured
 * URL, and the reply is parsed with org.json into ListaOperacoesFrequentesTipoOperacaoOut, which
 * is stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Operacoes;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.ListaOperacoesFrequentesTipoOperacaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.ListaOperacoesFrequentesTipoOperacaoOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ListaOperacoesFrequentesTipoOperacao extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice()+ AppSettings.UrlPartListaOperacoesFrequentesTipoOperacao;
        
        // If the configured URL has no "{operacao}" placeholder, replace leaves it unchanged and
        // the request goes out without the type.
        urlRequest = urlRequest.replace("{operacao}", ((ListaOperacoesFrequentesTipoOperacaoIn)gIn).getTipoOperacao().getOpCode());
        gOut = new ListaOperacoesFrequentesTipoOperacaoOut(new JSONObject(super.getDataString(urlRequest)));
        
    }
    
}
