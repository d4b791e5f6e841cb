/*
 * Fetches the favourite branches from a fixed path with no body and parses the JSON reply into
 * AgenciaChequesListOut, the same list type that LocalidadeService returns.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Cheques;

import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.AgenciaChequesListOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class AgenciasFavoritaService extends GenericRestInvokeService {
    @Override
    public void getData() throws Exception {

        String urlRequest = AppSettingsUrl.getUrlRestWebservice() +  AppSettings.UrlPartAgenciasFavoritas;
        // getData reads no input model here; the URL has no placeholders to fill.
        gOut = (GenericOut)GenericJsonSerializer.deserialize(super.getDataString(urlRequest), AgenciaChequesListOut.class);
    }
}
