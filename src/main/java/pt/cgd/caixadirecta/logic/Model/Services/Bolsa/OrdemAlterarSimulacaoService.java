/*
 * Simulates an alteration of a stock order: getData posts gIn, cast to
 * SimulaAlteracaoOrdemBolsaIn, as JSON to the alteration-simulation endpoint and parses the reply
 * into gOut as SimulaAlteracaoOrdemBolsaOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.SimulaAlteracaoOrdemBolsaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.SimulaAlteracaoOrdemBolsaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class OrdemAlterarSimulacaoService extends GenericRestInvokeService {
    public OrdemAlterarSimulacaoService() {

    }


    @Override
    public void getData() throws Exception {

        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaOrdemAlterarSimular;

        String jsonIn = GenericJsonSerializer.serialize((SimulaAlteracaoOrdemBolsaIn) gIn);
        // No credential fields are set here, unlike OrdemAlterarExecucaoService; the request goes
        // through plain getDataString.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest, jsonIn), SimulaAlteracaoOrdemBolsaOut.class);

    }

}
