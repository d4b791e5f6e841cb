/*
 * Searches BIC/SWIFT data from an IBAN alone. The IBAN from BicSwiftIn fills the URL template,
 * getDataString fetches the reply, and GenericJsonSerializer maps it into a BicSwiftOut stored in
 * gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Internacionais;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.BicSwiftIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.BicSwiftOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class PesquisaBicSwiftFromIban extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {

        BicSwiftIn input = (BicSwiftIn) gIn;

        // Only {iban} is filled here and the country code in BicSwiftIn is not read, unlike
        // BicSwiftFromIban, which also fills {codPais}.
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartPesquisaBicSwiftFromIban.replace("{iban}", input.getIban());

        this.gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), BicSwiftOut.class);
    }
}
