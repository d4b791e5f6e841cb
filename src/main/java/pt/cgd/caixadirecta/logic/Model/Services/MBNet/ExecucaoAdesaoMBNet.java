/*
 * Carries out the joining operation: gIn, a GenericOperationIn, is posted as JSON through the
 * credentialed request, and the reply becomes an MBNetAderirOut in gOut. SimulacaoAderirMBNet
 * returns the same output type through a plain request.
 */
package pt.cgd.caixadirecta.logic.Model.Services.MBNet;

import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetAderirOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ExecucaoAdesaoMBNet extends GenericRestInvokeService {


    public ExecucaoAdesaoMBNet() {
    }

    @Override
    public void getData() throws Exception {
        String requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlExecuteAdesaoMBNet;
        String jsonRequest = GenericJsonSerializer.serialize(gIn);

        // Copies the card-matrix, NIF and SMS-token credentials into the inherited fields before
        // getDataStringCredentialed runs, so the call sees the values from this request.
        credencialCartaoMatriz = ((GenericOperationIn) gIn).getCredencialCartaoMatriz();
        credencialNif = ((GenericOperationIn) gIn).getCredencialNif();
        credencialSmsToken = ((GenericOperationIn) gIn).getCredencialSmsToken();

        gOut = (MBNetAderirOut) GenericJsonSerializer.deserialize(super.getDataStringCredentialed(requestUrl, jsonRequest), MBNetAderirOut.class);
    }
}
