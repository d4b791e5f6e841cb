/*
 * Fetches only the balance from the path in AppSettings.UrlPartPouparPapSaldo, sending no input,
 * and deserializes the JSON reply into a SaldoPapOut stored in gOut; PouparPap and PouparPapValor
 * call the same path as their second step.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Pap;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.SaldoPapOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class PouparPapSaldo extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception{
        String url = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartPouparPapSaldo;
        String resultado = super.getDataString(url);
        gOut = (GenericOut) GenericJsonSerializer.deserialize(resultado, SaldoPapOut.class);
    }
}
