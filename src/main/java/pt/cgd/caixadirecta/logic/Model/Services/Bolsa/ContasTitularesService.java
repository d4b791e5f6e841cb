/*
 * Fetches the trading accounts and their holders from a fixed endpoint with no parameters,
 * deserialized into a ContasTitularesOut in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ContasTitularesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ContasTitularesService extends GenericRestInvokeService
{
    @Override
    public void getData() throws Exception
    {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaContasTitulares;
        // An exception from the request or from deserialization leaves getData before this
        // assignment, so gOut keeps whatever it held before.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), ContasTitularesOut.class);
    }
}
