/*
 * Adds a frequent-operation image. gIn, which must be an AddOperacoesFrequentesImagemIn, is
 * serialized to JSON and sent to a configured endpoint, and the reply is parsed into
 * AddOperacoesFrequentesImagemOut and kept in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Operacoes;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.AddOperacoesFrequentesImagemIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.AddOperacoesFrequentesImagemOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ListaOperacoesFrequentesImagemTipoOperacaoAdicionarService extends GenericRestInvokeService {
    @Override
    public void getData() throws Exception {
        
        String urlRequest = AppSettingsUrl.getUrlRestWebservice()+ AppSettings.UrlPartListaOperacoesFrequentesImagemAdicionar;
        // The cast runs before serialization, so a wrong input type fails with ClassCastException
        // before any network call.
        String mIn = GenericJsonSerializer.serialize((AddOperacoesFrequentesImagemIn) gIn);
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest,mIn), AddOperacoesFrequentesImagemOut.class);
        
    }   
}
