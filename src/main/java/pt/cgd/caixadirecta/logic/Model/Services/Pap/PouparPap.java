/*
 * Makes two calls in a fixed order: the first builds a PouparPapOut in gOut from its reply, the
 * second fetches a balance and, when that parses, attaches it to the same PouparPapOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Pap;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PouparPapOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.SaldoPapOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class PouparPap extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception{
        String url = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartPouparPap;
        String resultado = super.getDataString(url);
        gOut = new PouparPapOut(new JSONObject(resultado));

        // This call must come after the assignment above, because the cast below relies on gOut
        // already being a PouparPapOut.
        url = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartPouparPapSaldo;
        resultado = super.getDataString(url);

        // A null result from deserialize leaves the balance unset on gOut instead of failing the
        // whole call.
        GenericOut out = (GenericOut) GenericJsonSerializer.deserialize(resultado, SaldoPapOut.class);
        if (out != null) // OK! Tenho um saldo do PAP a associar
        {
            ((PouparPapOut) gOut).setSaldo((SaldoPapOut) out);
        }

    }
}
