/*
 * Lists the transactions of a temporary card by posting gIn as JSON, with no cast, to the
 * transactions address, then keeps the parsed MovimentosCartaoTempOut in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.MBNet;

import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MovimentosCartaoTempOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Serviço para obter a lista de movimentos efectuados com um determinado cartão MBNet
 */
public class MovimentosMBNet extends GenericRestInvokeService {

    public MovimentosMBNet() {
    }

    @Override
    public void getData() throws Exception {

        String requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlMovimentosCartaoTemporarioMBNet;
        String jsonRequest = GenericJsonSerializer.serialize(gIn);

        // This is a plain getDataString call: unlike the Execucao services, it sets no credential
        // fields first.
        gOut = (MovimentosCartaoTempOut) GenericJsonSerializer.deserialize(super.getDataString(requestUrl, jsonRequest), MovimentosCartaoTempOut.class);
    }
}
