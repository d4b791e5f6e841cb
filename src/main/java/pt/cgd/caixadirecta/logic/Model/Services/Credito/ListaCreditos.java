/*
 * Fetches the credit list for one account, taking the account key from gIn and storing the parsed
 * reply in gOut as a CreditoListaOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Credito;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheContasGatIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Credito.CreditoListaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ListaCreditos extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {

        // gIn must hold a DetalheContasGatIn or the cast fails. Its key replaces every {conta} in
        // the path without encoding, so "x/{conta}" with key "77" gives "x/77".
        String requestUrl = AppSettingsUrl.getUrlRestWebservice()
                + AppSettings.UrlPartListaCreditos.replace("{conta}", ((DetalheContasGatIn) this.gIn).getChave());

        this.gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(requestUrl), CreditoListaOut.class);
    }
}
