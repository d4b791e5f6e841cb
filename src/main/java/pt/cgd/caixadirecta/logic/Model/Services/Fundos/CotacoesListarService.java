/*
 * Lists quotations of fund species without reading gIn. The fixed URL goes to the one-argument
 * getDataString, and the reply is parsed into CotacoesEspecieFundoOut and stored as gOut; a parse
 * failure leaves gOut unassigned.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Fundos;

import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.CotacoesEspecieFundoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class CotacoesListarService extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartFundosCotacoesListar;

        gOut = (GenericOut) GenericJsonSerializer.deserialize(
                super.getDataString(urlRequest), CotacoesEspecieFundoOut.class);

    }
}
