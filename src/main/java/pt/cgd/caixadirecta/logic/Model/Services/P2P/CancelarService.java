/*
 * Sends the cancellation request built from a P2PAdesaoCancelamentoIn in gIn and leaves a
 * P2PAdesaoCancelamentoOut in gOut. The steps run in a fixed order: URL, JSON body, credential
 * fields, then the call. The credential fields have to be filled before getDataStringCredentialed
 * runs, so that the request carries this input's values.
 */
package pt.cgd.caixadirecta.logic.Model.Services.P2P;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.P2P.P2PAdesaoCancelamentoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.P2P.P2PAdesaoCancelamentoOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Cancels the P2P adhesion. It posts the serialized cancellation input, with the credentials
 * typed on the authorisation step, and reads a P2PAdesaoCancelamentoOut.
 */
public class CancelarService extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartP2PCancelar;
        // gIn must be a P2PAdesaoCancelamentoIn. Any other type makes this cast throw
        // ClassCastException before any request is sent, and gOut then keeps whatever it held
        // before.
        String jsonIn = GenericJsonSerializer.serialize((P2PAdesaoCancelamentoIn) gIn);
        credencialCartaoMatriz = ((P2PAdesaoCancelamentoIn) gIn).getCredencialCartaoMatriz();
        credencialNif = ((P2PAdesaoCancelamentoIn) gIn).getCredencialNif();
        credencialSmsToken = ((P2PAdesaoCancelamentoIn) gIn).getCredencialSmsToken();
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataStringCredentialed(urlRequest, jsonIn), P2PAdesaoCancelamentoOut.class);
    }
}
