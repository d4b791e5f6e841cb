/*
 * Fetches data from the configured base URL plus a fixed path through the one-argument
 * getDataString, sending no input, and deserializes the JSON reply into a
 * PAPFase3DadosEcranConsultaResumoOut stored in the inherited gOut for the caller to read.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Pap;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3DadosEcranConsultaResumoOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class GetPAPFase3DadosEcranConsultaResumoService extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception{
        String url = AppSettingsUrl.getUrlRestWebservice() + "/apps/r/pi/pfdecr";
        String resultado = super.getDataString(url);
        gOut = (GenericOut) GenericJsonSerializer.deserialize(resultado, PAPFase3DadosEcranConsultaResumoOut.class);
    }
}
