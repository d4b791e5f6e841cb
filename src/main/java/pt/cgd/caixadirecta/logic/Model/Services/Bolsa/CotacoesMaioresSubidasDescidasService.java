/*
 * Requests the largest rises and falls in quotations by sending the MaioresSubidasDescidasIn held
 * in gIn as JSON, then stores the reply as a MaioresSubidasDescidasOut in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.MaioresSubidasDescidasIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.MaioresSubidasDescidasOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class CotacoesMaioresSubidasDescidasService extends GenericRestInvokeService
{
    @Override
    public void getData() throws Exception
    {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaCotacoesMaioresSubidasDescidas;
        // gIn must be set to a MaioresSubidasDescidasIn before getData. Any other type makes this
        // cast throw ClassCastException and no request is sent.
        String jsonIn = GenericJsonSerializer.serialize((MaioresSubidasDescidasIn) gIn);
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest, jsonIn), MaioresSubidasDescidasOut.class);
    }
}
