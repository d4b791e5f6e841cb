/*
 * Sends a cheque-book simulation: the SimulacaoRequisitarChequesIn input is serialised to a JSON
 * body and sent through the plain body-taking fetch, without setting the credential fields that
 * ExecucaoRequisitarChequesService sets, and the reply becomes SimulacaoRequisitarChequesOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Cheques;

import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.SimulacaoRequisitarChequesIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Cheques.SimulacaoRequisitarChequesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class SimulacaoRequisitarChequesService extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {

        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartChequesRequisitarSimulacao;
        // The cast throws ClassCastException if gIn holds another input type.
        String jsonIn = GenericJsonSerializer.serialize((SimulacaoRequisitarChequesIn)gIn);
        gOut = (GenericOut)GenericJsonSerializer.deserialize(
                super.getDataString(urlRequest, jsonIn),
                SimulacaoRequisitarChequesOut.class);
    }
}
