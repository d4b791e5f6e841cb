/*
 * Sends the whole CartoesAssociadosContaCartaoSimplificadoIn as a JSON body to a fixed URL. The
 * reply is parsed as CartoesAssociadosContaCartaoSimplificadoOut and stored in gOut. Unlike the
 * URL-template services, nothing is substituted into the URL.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Cartoes;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.CartoesAssociadosContaCartaoSimplificadoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.CartoesAssociadosContaCartaoSimplificadoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class CartoesAssociadosContaCartaoSimplificado  extends GenericRestInvokeService{
    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlCartoesAssociadosContaCartaoSimplificado;
        // The cast only checks the input type, and a wrong type fails here with
        // ClassCastException. Serialization then takes whatever fields the object holds as the
        // request body.
        String jsonIn = GenericJsonSerializer.serialize((CartoesAssociadosContaCartaoSimplificadoIn)gIn);
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest,jsonIn), CartoesAssociadosContaCartaoSimplificadoOut.class);
    }
}
