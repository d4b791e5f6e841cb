package pt.cgd.caixadirecta.logic.Model.Services.Contas;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.PosicaoGlobalOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class PosicaoGlobal extends GenericRestInvokeService {

    /**
     * Reads no input. The URL is the base plus the global position path, with nothing substituted.
     */
    @Override
    public void getData() throws Exception {
        // obtém o URL do WS e adiciona o final que corresponde ao serviço em questão
        String UrlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartPosicaoGlobal;

        // obtém resposta sob a forma de string
        String strResp = super.getDataString(UrlRequest);
        // The reply must be a JSON object, or JSONException propagates and gOut is unchanged.
        gOut = new PosicaoGlobalOut(new JSONObject(strResp));
    }

}
