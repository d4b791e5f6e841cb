/*
 * Sends the ConteudoAdvertenciaIn held in gIn as JSON to the warning-content endpoint and stores
 * the reply as a ConteudoAdvertenciaOut in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ConteudoAdvertenciaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ConteudoAdvertenciaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ConteudoAdvertenciaService extends GenericRestInvokeService
{
    @Override
    public void getData() throws Exception
    {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaConteudoAdvertencia;
        // gIn must hold a ConteudoAdvertenciaIn before getData runs. Any other type makes this
        // cast throw ClassCastException before a request is made.
        String jsonIn = GenericJsonSerializer.serialize((ConteudoAdvertenciaIn) gIn);
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest, jsonIn), ConteudoAdvertenciaOut.class);
    }
}
