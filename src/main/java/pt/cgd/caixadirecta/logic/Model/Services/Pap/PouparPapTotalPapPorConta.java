/*
 * Fetches data from the path in AppSettings.UrlPartPouparPapTotalPapPorConta under the configured
 * base URL, sending no input, and deserializes the JSON reply into an ObterTotalPapPorContaOut
 * stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Pap;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.ObterTotalPapPorContaOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class PouparPapTotalPapPorConta extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception{
        String url = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartPouparPapTotalPapPorConta;
        String resultado = super.getDataString(url);
        // Callers read the result back from gOut and must cast it to ObterTotalPapPorContaOut to
        // reach its fields.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(resultado, ObterTotalPapPorContaOut.class);
    }


}
