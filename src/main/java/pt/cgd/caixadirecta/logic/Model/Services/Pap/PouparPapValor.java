/*
 * Puts an amount taken from a GuardarPapIn in gIn into the URL, keeps the reply as a PouparPapOut
 * in gOut, then fetches a balance and attaches it when that parses.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Pap;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.GuardarPapIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PouparPapOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.SaldoPapOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class PouparPapValor extends GenericRestInvokeService {
    @Override
    public void getData() throws Exception{
        // Every {montante} in the template is replaced by the amount's getValueInteiro result as
        // text, so a value of 150 yields the path segment 150; gIn must be a GuardarPapIn or this
        // cast throws.
        String url = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartPouparPapValor.replace("{montante}", ((GuardarPapIn) gIn).getMontante().getValueInteiro() + "");
        String resultado = super.getDataString(url);
        gOut = new PouparPapOut(new JSONObject(resultado));

        url = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartPouparPapSaldo;
        resultado = super.getDataString(url);

        // When deserialize yields null, gOut keeps its PouparPapOut without a balance.
        GenericOut out = (GenericOut) GenericJsonSerializer.deserialize(resultado, SaldoPapOut.class);
        if (out != null) // OK! Tenho um saldo do PAP a associar
        {
            ((PouparPapOut) gOut).setSaldo((SaldoPapOut) out);
        }

    }
}
