/*
 * Fetches the list of temporary cards by posting gIn as JSON to the temporary-cards address, then
 * stores the parsed ConsultaMBNetOut in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.MBNet;

import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.ConsultaMBNetOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Serviço para consultar cartões MBNet disponíveis
 */

public class ConsultaCartoesMBNet extends GenericRestInvokeService {

    public ConsultaCartoesMBNet() {
    }

    @Override
    public void getData() throws Exception {
        String requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlCartoesTemporariosMBNet;
        // gIn is serialized as whatever type it holds, with no cast, so any input object is
        // accepted.
        String jsonRequest = GenericJsonSerializer.serialize(gIn);

        gOut = (ConsultaMBNetOut) GenericJsonSerializer.deserialize(super.getDataString(requestUrl, jsonRequest), ConsultaMBNetOut.class);
    }
}
