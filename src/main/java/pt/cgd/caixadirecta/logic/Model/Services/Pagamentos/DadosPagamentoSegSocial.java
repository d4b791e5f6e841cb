/*
 * Downloads the social security payment options from a fixed path and deserializes them into a
 * SegSocialOptions stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Pagamentos;

import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.SegSocialOptions;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DadosPagamentoSegSocial extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDadosPagamentoSegurancaSocial;
        // gIn is not read; if the reply does not deserialize into SegSocialOptions, the exception
        // propagates and gOut is left unassigned.
        gOut = (SegSocialOptions) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), SegSocialOptions.class);
    }
}
