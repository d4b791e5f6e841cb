/*
 * Searches BIC/SWIFT entries for a country and a BIC/SWIFT value. Both come from BicSwiftIn and
 * fill the URL template, getDataString fetches the reply, and GenericJsonSerializer maps it into a
 * BicSwiftOut stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Internacionais;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.BicSwiftIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.BicSwiftOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class PesquisaBicSwift extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {

        BicSwiftIn input = (BicSwiftIn) gIn;

        // Both placeholders are replaced in the path part before the base URL is prepended; a null
        // country code or BIC/SWIFT makes String.replace throw NullPointerException.
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartPesquisaBicSwift.replace("{codigopais}", input.getCountryCode()).replace("{bicswift}", input.getBicSwift());

        this.gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), BicSwiftOut.class);
    }
}
