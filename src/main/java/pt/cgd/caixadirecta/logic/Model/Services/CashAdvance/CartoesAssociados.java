/*
 * Reads the cards linked to one card account by filling the account into a URL template, fetching
 * the reply as text and parsing its JSON into CartoesAssociadosOut, which becomes the output.
 */
package pt.cgd.caixadirecta.logic.Model.Services.CashAdvance;

import pt.cgd.caixadirecta.logic.Model.InOut.CashAdvance.CartoesAssociadosIn;
import pt.cgd.caixadirecta.logic.Model.InOut.CashAdvance.CartoesAssociadosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class CartoesAssociados extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception{

        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartCartoesAssociados;
        // gIn must be a CartoesAssociadosIn or the cast throws; a null account makes replace throw
        // NullPointerException.
        urlRequest = urlRequest.replace("{contacartao}",((CartoesAssociadosIn)gIn).getContaCartao());

        gOut = (GenericOut)GenericJsonSerializer.deserialize(
                super.getDataString(urlRequest),
                CartoesAssociadosOut.class);
    }
}
