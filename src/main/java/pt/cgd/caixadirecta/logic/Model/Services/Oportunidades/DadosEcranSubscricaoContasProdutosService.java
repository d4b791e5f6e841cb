/*
 * Fetches screen data for one product subscription. The family and product codes arrive as
 * arguments rather than through gIn and are substituted into the configured URL, and the reply is
 * parsed into DadosEcranSubscricaoContasProdutosOut and stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosEcranSubscricaoContasProdutosOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DadosEcranSubscricaoContasProdutosService extends GenericRestInvokeService{
    
    /**
     * This method is an overload with its own signature, not an override. Both arguments must be
     * non-null, because String.replace throws NullPointerException on a null replacement.
     */
    public void getData(String familia, String produto) throws Exception {
        
        String urlRequest = AppSettingsUrl.getUrlRestWebservice()+AppSettings.UrlPartDadosEcranSubscricaoContasProdutos;
        urlRequest = urlRequest.replace("{familia}",familia);
        urlRequest = urlRequest.replace("{produto}",produto);
        gOut = (GenericOut) GenericJsonSerializer.deserialize( super.getDataString(urlRequest), DadosEcranSubscricaoContasProdutosOut.class);
        
    }
    
}
