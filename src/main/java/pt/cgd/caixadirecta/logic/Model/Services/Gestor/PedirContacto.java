package pt.cgd.caixadirecta.logic.Model.Services.Gestor;

import android.util.Log;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.SolicitarContactoOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * @description PedirContacto, estrutura que define o invoke ao serviço do PExpresso
 */
public class PedirContacto extends GenericRestInvokeService {

    /**
     * Must be set before getData. When true, the request uses the unauthenticated call.
     */
    public boolean anonymous = false;

    /**
     * @description método responsável pela conexão ao web service e
     * atualização da variável com output (gOut) deste serviço <br>
     * @exception Exception lança uma exceção, qualquer que seja, que ocorra durante a execução deste código.<br>
     */

    @Override
    public void getData() throws Exception {
        String requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartSolicitarContacto;

        // gIn is serialized once here; this is the body used by the anonymous branch.
        String jsonRequest = GenericJsonSerializer.serialize(this.gIn);
        Log.e("Gin", this.gIn.toString());

        // Both branches use the same URL and output type; only authentication differs.
        if (anonymous)
            gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataStringNotAuthenticated(requestUrl, jsonRequest), SolicitarContactoOut.class);
        else
            gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(requestUrl, GenericJsonSerializer.serialize(gIn)), SolicitarContactoOut.class);
    }
}
