/*
 * Fetches the quotation detail of one fund species. especieId replaces {especieId} in the URL, and
 * the getDataString reply is parsed into DetalheCotacoesEspecieFundoOut and stored as gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Fundos;

import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.DetalheCotacoesEspecieFundoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class CotacoesDetalheService extends GenericRestInvokeService {


    public void getData(String especieId) throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartFundosCotacoesDetalhe;

        // Every occurrence is replaced, and a URL without the placeholder is left unchanged; a
        // null especieId throws NullPointerException.
        urlRequest = urlRequest.replace("{especieId}", especieId);
        
        gOut = (GenericOut) GenericJsonSerializer.deserialize(
                super.getDataString(urlRequest), DetalheCotacoesEspecieFundoOut.class);

    }
    
}
