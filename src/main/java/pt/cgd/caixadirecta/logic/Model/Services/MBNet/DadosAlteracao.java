/*
 * Retrieves the data needed for a change request by calling the alteração address without any JSON
 * body, then stores the parsed DadosAlteracaoOut in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.MBNet;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.DadosAlteracaoOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Serviço para obter os dados para pedido de alteração dos dados MBNet do cliente
 */
public class DadosAlteracao extends GenericRestInvokeService {
    public DadosAlteracao() {
    }

    @Override
    public void getData() throws Exception {

        String requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlDadosAlteracaoMBNet;

        // gIn plays no part here; the request is defined only by the URL taken from AppSettings.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(requestUrl), DadosAlteracaoOut.class);
    }
}
