/*
 * Posts the serialized input to the simulation URL part and stores the reply as CashAdvanceOpOut
 * in gOut. It parses into the same output type as ExecucaoCashAdvance.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Cartoes;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.CashAdvanceOpOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class SimulacaoCashAdvance extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartSimulacaoCashAdvance;
        String jsonRequest = GenericJsonSerializer.serialize(gIn);
        // Unlike ExecucaoCashAdvance, this uses plain getDataString and sets no credential fields
        // from the input.
        gOut = (CashAdvanceOpOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest,jsonRequest), CashAdvanceOpOut.class);
    }
}
