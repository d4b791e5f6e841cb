/*
 * Reads from a fixed URL with no placeholders and no body, so gIn is never read. The reply is
 * parsed as DadosCartoesOut and stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Cartoes;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DadosCartoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DadosCartoes extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDadosCartoes;
        // If getDataString or deserialize throws, the assignment is skipped and gOut keeps its
        // previous value.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), DadosCartoesOut.class);
    }
}
