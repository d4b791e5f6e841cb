/*
 * Creates a temporary card: the operation input in gIn is serialized to JSON and sent through the
 * credentialed request to the creation address. The reply is parsed into MBNetGerarOut in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.MBNet;

import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetGerarOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Serviço para executar a geração de um cartão temporário MBNet
 */
public class ExecucaoGerarMBNet extends GenericRestInvokeService {

    public ExecucaoGerarMBNet() {
    }

    @Override
    public void getData() throws Exception {

        String requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlExecuteCriacaoCartaoTemporarioMBNet;
        String jsonRequest = GenericJsonSerializer.serialize(gIn);

        // The credential fields are filled before the request rather than after it, because the
        // credentialed call runs on this same instance and its inherited state.
        credencialCartaoMatriz = ((GenericOperationIn) gIn).getCredencialCartaoMatriz();
        credencialNif = ((GenericOperationIn) gIn).getCredencialNif();
        credencialSmsToken = ((GenericOperationIn) gIn).getCredencialSmsToken();

        gOut = (MBNetGerarOut) GenericJsonSerializer.deserialize(super.getDataStringCredentialed(requestUrl, jsonRequest), MBNetGerarOut.class);
    }
}
