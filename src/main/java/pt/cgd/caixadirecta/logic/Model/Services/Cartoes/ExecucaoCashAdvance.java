/*
 * Serializes a GenericOperationIn as the request body and copies its three credentials into
 * inherited fields. It then parses the reply from the credentialed request as CashAdvanceOpOut
 * into gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Cartoes;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.CashAdvanceOpOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.GenericOperationIn;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ExecucaoCashAdvance extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartExecucaoCashAdvance;
        // Serialization runs before the casts below, so the body is built from any input type. If
        // gIn is not a GenericOperationIn, the first cast then throws before any request is sent.
        String jsonRequest = GenericJsonSerializer.serialize(gIn);

        // These assignments must stay before getDataStringCredentialed. Otherwise the fields would
        // still hold earlier values, or none, when the request is made.
        this.credencialCartaoMatriz = ((GenericOperationIn) gIn).getCredencialCartaoMatriz();
        this.credencialNif = ((GenericOperationIn) gIn).getCredencialNif();
        this.credencialSmsToken = ((GenericOperationIn) gIn).getCredencialSmsToken();

        gOut = (CashAdvanceOpOut) GenericJsonSerializer.deserialize(super.getDataStringCredentialed(urlRequest,jsonRequest), CashAdvanceOpOut.class);
    }
}
