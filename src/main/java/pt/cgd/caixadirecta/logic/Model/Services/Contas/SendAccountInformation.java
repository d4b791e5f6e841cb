package pt.cgd.caixadirecta.logic.Model.Services.Contas;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.SendAccountInformationIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.SendAccountInformationOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class SendAccountInformation extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        // obtém o URL do WS e adiciona o final que corresponde ao serviço em questão
        String UrlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlSendAccountInformation;

        // gIn must be a SendAccountInformationIn, or the cast throws ClassCastException.
        SendAccountInformationIn saii = (SendAccountInformationIn)gIn;
        // The whole input object is serialized by GenericJsonSerializer instead of through
        // toJsonObject(). The resulting text goes as the second argument of getDataString.
        String strJsonIn=GenericJsonSerializer.serialize(saii);
        // obtém resposta sob a forma de string
        String strResp = super.getDataString(UrlRequest,strJsonIn);


        // devolve serialização da resposta
        gOut = (GenericOut) GenericJsonSerializer.deserialize(strResp, SendAccountInformationOut.class);

    }
}
