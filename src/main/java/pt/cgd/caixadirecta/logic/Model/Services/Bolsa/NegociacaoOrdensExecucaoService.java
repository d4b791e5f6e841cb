/*
 * Sends a stock-order execution request with the user's authorisation credentials and stores the
 * reply. getData serializes the inherited input gIn to JSON, copies the three credentials from it
 * onto inherited fields, posts to the execution endpoint through getDataStringCredentialed and
 * parses the reply into gOut as OrdensSimulacaoOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoOrdensExecucaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OrdensSimulacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class NegociacaoOrdensExecucaoService extends GenericRestInvokeService {

    public NegociacaoOrdensExecucaoService() {
    }


    @Override
    public void getData() throws Exception {

        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaNegociacaoOrdensExecucao;

        // gIn is serialized here without a cast, but the casts below need it to be a
        // NegociacaoOrdensExecucaoIn, so any other input type throws ClassCastException after
        // serializing and before any request is sent.
        String jsonIn = GenericJsonSerializer.serialize(gIn);
        // The credentials typed on the authorisation step go with the request.
        credencialCartaoMatriz = ((NegociacaoOrdensExecucaoIn) gIn).getCredencialCartaoMatriz();
        credencialNif = ((NegociacaoOrdensExecucaoIn) gIn).getCredencialNif();
        credencialSmsToken = ((NegociacaoOrdensExecucaoIn) gIn).getCredencialSmsToken();
        String jsonOut = super.getDataStringCredentialed(urlRequest, jsonIn);

        gOut = (GenericOut) GenericJsonSerializer.deserialize(jsonOut, OrdensSimulacaoOut.class);

    }


}
