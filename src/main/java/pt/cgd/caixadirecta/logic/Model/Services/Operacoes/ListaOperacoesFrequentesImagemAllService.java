/*
 * Fetches the full list of frequent-operation images from a configured endpoint without sending a
 * request body. The reply is parsed as ConsultaOperacoesFrequentesImagemOut and stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Operacoes;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.ConsultaOperacoesFrequentesImagemOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ListaOperacoesFrequentesImagemAllService extends GenericRestInvokeService {
    @Override
    public void getData() throws Exception {
        
        String urlRequest = AppSettingsUrl.getUrlRestWebservice()+AppSettings.UrlPartListaOperacoesFrequentesImagemAll;
        // gIn is not read here, because the single-argument getDataString call receives only the
        // URL.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), ConsultaOperacoesFrequentesImagemOut.class);
        
    }  
}
