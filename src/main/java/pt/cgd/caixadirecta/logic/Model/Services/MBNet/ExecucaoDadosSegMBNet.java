/*
 * Queries the security data of a card as a credentialed operation: gIn is posted as JSON to the
 * security-data address, and the reply is parsed into MBNetDadosSegOut in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.MBNet;

import pt.cgd.caixadirecta.logic.Model.InOut.MBNet.MBNetDadosSegOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ExecucaoDadosSegMBNet extends GenericRestInvokeService {

    public ExecucaoDadosSegMBNet() {
    }

    @Override
    public void getData() throws Exception {

        String requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlExecuteConsultaDadosSegurancaMBNet;
        String jsonRequest = GenericJsonSerializer.serialize(gIn);

        // The three credentials are read from gIn, cast to GenericOperationIn, and set on the
        // inherited fields. They are in place before getDataStringCredentialed is invoked on this
        // same instance.
        credencialCartaoMatriz = ((GenericOperationIn) gIn).getCredencialCartaoMatriz();
        credencialNif = ((GenericOperationIn) gIn).getCredencialNif();
        credencialSmsToken = ((GenericOperationIn) gIn).getCredencialSmsToken();

        gOut = (MBNetDadosSegOut) GenericJsonSerializer.deserialize(super.getDataStringCredentialed(requestUrl, jsonRequest), MBNetDadosSegOut.class);
    }
}
