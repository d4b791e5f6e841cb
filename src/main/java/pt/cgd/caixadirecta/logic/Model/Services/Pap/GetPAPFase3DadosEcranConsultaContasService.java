/*
 * Reads data from the configured base URL plus a fixed path, sending no input through the
 * one-argument getDataString, and deserializes the JSON reply into a
 * PAPFase3DadosEcranConsultaContasOut stored in the inherited gOut field for the caller to read.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Pap;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3DadosEcranConsultaContasOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class GetPAPFase3DadosEcranConsultaContasService extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception{
        String url = AppSettingsUrl.getUrlRestWebservice() + "/apps/r/pi/pfdecc";
        String resultado = super.getDataString(url);
        gOut = (GenericOut) GenericJsonSerializer.deserialize(resultado, PAPFase3DadosEcranConsultaContasOut.class);

    }
}
