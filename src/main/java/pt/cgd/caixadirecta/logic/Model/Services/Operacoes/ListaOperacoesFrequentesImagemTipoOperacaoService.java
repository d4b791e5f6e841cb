/*
 * Lists frequent-operation images for one operation type and shares the reply type
 * ConsultaOperacoesFrequentesImagemOut with the unfiltered listing. The type travels in the URL
 * rather than in a request body.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Operacoes;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.ConsultaOperacoesFrequentesImagemOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.ListaOperacoesFrequentesTipoOperacaoIn;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ListaOperacoesFrequentesImagemTipoOperacaoService extends GenericRestInvokeService {
    @Override
    public void getData() throws Exception {
        
        String urlRequest = AppSettingsUrl.getUrlRestWebservice()+AppSettings.UrlPartListaOperacoesFrequentesImagemTipoOperacao;
        // Every "{operacao}" in the configured URL is replaced with the op code from gIn, so a
        // template ending in "/{operacao}" with code "X" gives ".../X". A null op code makes
        // replace throw NullPointerException.
        urlRequest = urlRequest.replace("{operacao}", ((ListaOperacoesFrequentesTipoOperacaoIn)gIn).getTipoOperacao().getOpCode());
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), ConsultaOperacoesFrequentesImagemOut.class);
        
    }    
}
