/*
 * Fetches data from the configured base URL plus a fixed path, sending no input, and deserializes
 * the JSON reply into a PAPFase3DadosEcranGestaoProgramaOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Pap;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PAPFase3DadosEcranGestaoProgramaOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class GetPAPFase3DadosEcranGestaoProgramaService extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception{
        String url = AppSettingsUrl.getUrlRestWebservice() + "/apps/r/pi/pfdegpf";
        String resultado = super.getDataString(url);
        // The cast to GenericOut lets the typed result sit in the shared gOut field, which callers
        // read once getData returns.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(resultado, PAPFase3DadosEcranGestaoProgramaOut.class);
    }
}
