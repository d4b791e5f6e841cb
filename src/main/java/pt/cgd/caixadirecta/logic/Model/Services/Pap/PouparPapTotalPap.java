/*
 * Fetches data from the path in AppSettings.UrlPartPouparPapTotalPap under the configured base
 * URL, sending no input, and deserializes the JSON reply into an ObterTotalPapOut held in gOut for
 * the caller.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Pap;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.ObterTotalPapOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class PouparPapTotalPap extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception{
        String url = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartPouparPapTotalPap;
        String resultado = super.getDataString(url);
        // Because gOut is typed as GenericOut, callers must cast it back to ObterTotalPapOut to
        // reach its fields.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(resultado, ObterTotalPapOut.class);
    }


}
