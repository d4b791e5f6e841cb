/*
 * Loads the quotations-screen data from a fixed endpoint, with no parameters, into a
 * BolsaDadosEcranCotacoesOut in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.BolsaDadosEcranCotacoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class CotacoesDadosEcranService extends GenericRestInvokeService
{
    @Override
    public void getData() throws Exception
    {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaCotacoesDados;
        // If the request or deserialization throws, the exception leaves getData and gOut keeps
        // its previous value.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), BolsaDadosEcranCotacoesOut.class);
    }
}
