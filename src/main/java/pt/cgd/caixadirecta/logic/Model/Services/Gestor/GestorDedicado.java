/*
 * Loads the client's dedicated-manager info, then gives each listed manager a photo. The JSON text
 * from the web service is parsed into a JSONObject and handed to the GestorDedicadoOut
 * constructor. For every ListaGestores entry, a separate GestorDedicadoFoto call is run with that
 * entry's photo key.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Gestor;

import android.util.Log;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.GestorDedicadoFotoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.GestorDedicadoFotoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.GestorDedicadoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.ListaGestores;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class GestorDedicado extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartInfoGestaoDedicadaCliente;
        String dataString = super.getDataString(requestUrl);
        JSONObject jsonObj = new JSONObject(dataString);
        gOut = new GestorDedicadoOut(jsonObj);
        for (ListaGestores lg : ((GestorDedicadoOut) gOut).getListaGestores()) {
            GestorDedicadoFotoIn gestFotoIn = new GestorDedicadoFotoIn();
            gestFotoIn.setChaveFotoGestor(lg.getChaveFotoGestor());

            GestorDedicadoFoto gestFoto = new GestorDedicadoFoto();
            gestFoto.setInModel(gestFotoIn);
            // A failed photo fetch is logged and skipped, so that entry keeps no new image, but
            // the whole call still completes.
            try {
                gestFoto.getData();
                lg.setImagem(((GestorDedicadoFotoOut) gestFoto.getOutModel()).getImagem());
            } catch (Exception e) {
                Log.d(this.getClass().getName(), "Method getData", e);
            }

        }
    }
}
