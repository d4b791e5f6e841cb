/*
 * Fetches highlighted card data from a configured endpoint with no request body. The reply is
 * parsed as DadosSimuladorCartoesCreditoOut and stored in gOut, and gIn is never read.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosSimuladorCartoesCreditoOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class CartoesDestaqueService extends GenericRestInvokeService
{
    /**
     * The explicit no-argument constructor adds nothing beyond the implicit superclass
     * construction.
     */
    public CartoesDestaqueService(){}
    
    @Override
    public void getData() throws Exception
    {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDadosCartoesDestaque;
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), DadosSimuladorCartoesCreditoOut.class);
    }
}
