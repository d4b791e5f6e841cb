/*
 * Fetches the flags for new portfolio-consultation features from a fixed configured endpoint and
 * stores them as a CheckFuncionalidadesOut in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.CheckFuncionalidadesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ConsultaCarteiraNovasFuncionalidadesService extends GenericRestInvokeService
{
    @Override
    public void getData() throws Exception
    {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlConsultaCarteiraNovasFuncionalidades;
        // No input object or URL placeholder is involved, so every call requests the same address.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), CheckFuncionalidadesOut.class);
    }
}
