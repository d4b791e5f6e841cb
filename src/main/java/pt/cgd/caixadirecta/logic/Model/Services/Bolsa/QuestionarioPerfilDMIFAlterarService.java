/*
 * Submits a DMIF profile change: getData posts gIn, which must be an AlteracaoDmifIn, as JSON to
 * the DMIF-change endpoint and parses the reply into gOut as AlteracaoDmifOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlteracaoDmifIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlteracaoDmifOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class QuestionarioPerfilDMIFAlterarService extends GenericRestInvokeService{

	String mProfileId;
	
	public QuestionarioPerfilDMIFAlterarService(){}
	
	public void setProfileId(String profileId){
		mProfileId = profileId;
	}

    @Override
    public void getData() throws Exception {

        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaOrdemDMIFAlterar;
        String jsonIn = GenericJsonSerializer.serialize((AlteracaoDmifIn) gIn);
        // The request goes through plain getDataString, so no credential fields are set for this
        // change; the cast throws ClassCastException before any request when gIn is another type.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest, jsonIn), AlteracaoDmifOut.class);

    }

}
