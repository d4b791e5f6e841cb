/*
 * Carries out a change of the card data: gIn is posted as JSON through the credentialed request,
 * and the reply is parsed into MBNetAlterarOut in gOut. SimulacaoAlteracaoMBNet returns the same
 * type from its call without credentials.
 */
package pt.cgd.caixadirecta.logic.Model.Services.MBNet;

import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetAlterarOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Serviço para executar uma alteração nos dados MBNet
 */
public class ExecucaoAlteracaoMBNet extends GenericRestInvokeService {

    public ExecucaoAlteracaoMBNet() {
    }

    @Override
    public void getData() throws Exception {
        String requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlExecuteAlteracaoMBNet;
        String jsonRequest = GenericJsonSerializer.serialize(gIn);

        // The credentials are taken from gIn and stored in the inherited fields before the
        // credentialed call. The cast throws ClassCastException if gIn is not a
        // GenericOperationIn.
        credencialCartaoMatriz = ((GenericOperationIn) gIn).getCredencialCartaoMatriz();
        credencialNif = ((GenericOperationIn) gIn).getCredencialNif();
        credencialSmsToken = ((GenericOperationIn) gIn).getCredencialSmsToken();

        gOut = (MBNetAlterarOut) GenericJsonSerializer.deserialize(super.getDataStringCredentialed(requestUrl, jsonRequest), MBNetAlterarOut.class);
    }
}
