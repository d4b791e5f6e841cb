/*
 * Sends an AgenciaChequesFavoritaIn, serialised to JSON, as the body of a request to the
 * favourite-branch removal path and parses the reply into AgenciaChequesFavoritaOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Cheques;

import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.AgenciaChequesFavoritaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.AgenciaChequesFavoritaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class AgenciasFavoritaRemoverService extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {

        String urlRequest = AppSettingsUrl.getUrlRestWebservice() +  AppSettings.UrlPartAgenciasFavoritasRemover;
        AgenciaChequesFavoritaIn inModel = (AgenciaChequesFavoritaIn)gIn;
        // Input and output types match AgenciasFavoritaAdicionarService exactly and only the URL
        // part differs, so a change to the model's shape affects both requests.
        String jsonRequest = GenericJsonSerializer.serialize(inModel);
        gOut = (GenericOut)GenericJsonSerializer.deserialize(
                super.getDataString(urlRequest, jsonRequest),
                AgenciaChequesFavoritaOut.class);
    }
}
