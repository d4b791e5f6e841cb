/*
 * Fetches GAT detail for one account and group: fills the key and group number into the configured
 * path, reads the response and deserializes it into gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Contas;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheContaGatOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheContasGatIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DetalheContasGat extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {

        // The placeholders are filled in the path only, before it is joined to the base URL; a
        // null key makes String.replace throw NullPointerException. The group number is turned
        // into text by concatenation.
        String UrlRequest = AppSettingsUrl.getUrlRestWebservice() +
                AppSettings.UrlPartDetalheContaGat.replace("{conta}", ((DetalheContasGatIn)gIn).getChave()).
                        replace("{numGrupoGat}",""+((DetalheContasGatIn)gIn).getNumGrupoGat());


        // obtém resposta sob a forma de string
        String strResp = super.getDataString(UrlRequest);

        // devolve serialização da resposta
        gOut = (GenericOut) GenericJsonSerializer.deserialize(strResp, DetalheContaGatOut.class);
    }
}
