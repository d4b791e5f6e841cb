/*
 * Searches stock orders: getData posts gIn, which must be a ListaOrdensBolsaIn, as JSON to the
 * order-search endpoint and parses the reply into gOut as ListaOrdensBolsaOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ListaOrdensBolsaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ListaOrdensBolsaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class OrdemPesquisarService extends GenericRestInvokeService {
    public OrdemPesquisarService() {
    }


    @Override
    public void getData() throws Exception {

        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaOrdemPesquisar;

        String jsonIn = GenericJsonSerializer.serialize((ListaOrdensBolsaIn) gIn);
        // The call runs inside the deserialize argument, so a transport failure and a parse
        // failure both leave gOut untouched.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest, jsonIn), ListaOrdensBolsaOut.class);

    }

}
