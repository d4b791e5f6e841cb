/*
 * Sends an AgenciaChequesFavoritaIn, serialised to JSON, as the body of a request to the
 * favourite-branch add path, using the fetch overload that takes a body, and parses the reply into
 * AgenciaChequesFavoritaOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Cheques;

import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.AgenciaChequesFavoritaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.AgenciaChequesFavoritaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class AgenciasFavoritaAdicionarService extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {

        String urlRequest = AppSettingsUrl.getUrlRestWebservice() +  AppSettings.UrlPartAgenciasFavoritasAdicionar;
        AgenciaChequesFavoritaIn inModel = (AgenciaChequesFavoritaIn)gIn;
        // The whole input object becomes the request body, so any field added to
        // AgenciaChequesFavoritaIn is sent as well.
        String jsonRequest = GenericJsonSerializer.serialize(inModel);
        gOut = (GenericOut)GenericJsonSerializer.deserialize(
                super.getDataString(urlRequest, jsonRequest),
                AgenciaChequesFavoritaOut.class);
    }
}
