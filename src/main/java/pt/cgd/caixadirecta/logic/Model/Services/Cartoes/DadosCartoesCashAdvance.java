/*
 * Follows the same flow as DadosCartoes but against the cash-advance URL part. It takes no input
 * and sends no body, and the reply is parsed into DadosCartoesOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Cartoes;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DadosCartoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DadosCartoesCashAdvance extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDadosCartoesCashAdvance;
        // Reuses DadosCartoesOut rather than a type of its own, so the reply must fit that class's
        // fields.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), DadosCartoesOut.class);
    }
}
