/*
 * Fetches the DMIF profile questionnaire: getData reads the DMIF endpoint with no request body and
 * parses the reply into gOut as QuestionarioDmifOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.QuestionarioDmifOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class QuestionarioPerfilDMIFService extends GenericRestInvokeService {

    public QuestionarioPerfilDMIFService() {

    }


    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaOrdemDMIF;
        // gIn is not read; a request or parse exception propagates to the caller and gOut keeps
        // its earlier value.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), QuestionarioDmifOut.class);
    }

}
