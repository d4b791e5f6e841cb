/*
 * Looks up a BIC/SWIFT for an IBAN. The IBAN and country code from BicSwiftIn fill the URL
 * template, the inherited getDataString fetches the reply, and GenericJsonSerializer maps it into
 * a BicSwiftOut stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Internacionais;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.BicSwiftIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.BicSwiftOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class BicSwiftFromIban extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {

        BicSwiftIn input = (BicSwiftIn) gIn;

        // {iban} is replaced only in the path template, before the base URL is prepended, while
        // {codPais} below is replaced across the whole URL; a null IBAN or country code makes
        // String.replace throw NullPointerException.
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlGetBicSwiftFromIban.replace("{iban}", input.getIban());
        urlRequest = urlRequest.replace("{codPais}", input.getCountryCode());

        this.gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), BicSwiftOut.class);
    }
}
