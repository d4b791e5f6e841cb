/*
 * Checks which new brokerage features are available through a fixed endpoint and stores the flags
 * in a CheckNovasFuncionalidadesOut in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.CheckNovasFuncionalidadesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class CorretagemNovasFuncionalidadesService extends GenericRestInvokeService
{

    @Override
    public void getData() throws Exception {

        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlContaCorretagemNovasFuncionalidades;
        // Calls the base getDataString with the URL alone; no input or placeholders are involved.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), CheckNovasFuncionalidadesOut.class);
    }
}
