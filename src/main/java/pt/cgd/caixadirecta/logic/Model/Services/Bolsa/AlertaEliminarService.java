/*
 * Builds the URL for a single alert from the base address, a path containing {id}, and the id
 * taken from gIn. It then fetches that URL through getDataString and deserializes the reply into
 * an AlertaEliminarOut held in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaEliminarIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaEliminarOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Description: Implementação do Serviço que permite Eliminar um Alerta
 */
public class AlertaEliminarService extends GenericRestInvokeService{

    @Override
    public void getData() throws Exception{
        //build url get + metodo replace

        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaAlertaEliminar;

        // gIn must be an AlertaEliminarIn, or the cast throws ClassCastException. replace swaps
        // every {id} for the id: a path .../x/{id} with id 42 becomes .../x/42. A null id makes
        // replace throw NullPointerException.
        urlRequest=urlRequest.replace("{id}",((AlertaEliminarIn)gIn).getId());
        //call generic implementation of rest invoke
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), AlertaEliminarOut.class);
    }
}
