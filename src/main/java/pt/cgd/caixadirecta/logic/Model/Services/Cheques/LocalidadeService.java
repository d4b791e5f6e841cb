/*
 * Lists branches for a district and municipality pair: both values, set in the constructor, fill
 * their placeholders in the URL template, and the reply is parsed into AgenciaChequesListOut, the
 * type the favourites list also uses.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Cheques;

import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.AgenciaChequesListOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class LocalidadeService extends GenericRestInvokeService {

    /**
     * Both fields are fixed per instance; a null in either makes the matching replace throw
     * NullPointerException.
     */
    private String mDistrito;
    private String mConcelho;

    public LocalidadeService(String distrito, String concelho) {
        mDistrito = distrito;
        mConcelho = concelho;
    }

    @Override
    public void getData() throws Exception {

        String urlRequest = AppSettingsUrl.getUrlRestWebservice() +  AppSettings.UrlPartLocalidades;
        urlRequest = urlRequest.replace("{distrito}", mDistrito);
        urlRequest = urlRequest.replace("{concelho}", mConcelho);
        gOut = (GenericOut)GenericJsonSerializer.deserialize(super.getDataString(urlRequest), AgenciaChequesListOut.class);
    }
}
