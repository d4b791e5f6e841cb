/*
 * Retrieves the data for joining by requesting the adesão address with no request body, then keeps
 * the parsed DadosAdesaoOut in gOut. gIn is neither read nor sent.
 */
package pt.cgd.caixadirecta.logic.Model.Services.MBNet;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.DadosAdesaoOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Serviço para obter os dados de adesão à MBNet
 */
public class DadosAdesao extends GenericRestInvokeService{
    public DadosAdesao() {}

    @Override
    public void getData() throws Exception {
        String requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlDadosAdesaoMBNet;

        // Uses the single-argument getDataString, so only the URL goes out.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(requestUrl), DadosAdesaoOut.class);
    }
}
