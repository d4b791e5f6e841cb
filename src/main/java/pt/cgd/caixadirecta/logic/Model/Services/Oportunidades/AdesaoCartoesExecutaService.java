/*
 * Submits a card subscription with credentials. The object in gIn supplies both the JSON body and
 * three credentials, which are copied into inherited fields before the credentialed call is made.
 * The reply is parsed into AdesaoCartoesExecutaOut and stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.AdesaoCartoesExecutaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.AdesaoCartoesExecutaOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 *
 * @description Adesão de cartões  de Débito/Crédito
 */
public class AdesaoCartoesExecutaService extends GenericRestInvokeService {
    @Override
    public void getData() throws Exception {
    
        String urlRequest = AppSettingsUrl.getUrlRestWebservice()+"/apps/r/opp/eac";
        
        // The credential fields are set on this instance first, so they hold this request's values
        // by the time getDataStringCredentialed runs. gIn is cast again for each read.
        credencialCartaoMatriz = ((AdesaoCartoesExecutaIn) gIn).getCredencialCartaoMatriz();
        credencialNif = ((AdesaoCartoesExecutaIn) gIn).getCredencialNif();
        credencialSmsToken = ((AdesaoCartoesExecutaIn) gIn).getCredencialSmsToken();
        
        String mIn = GenericJsonSerializer.serialize((AdesaoCartoesExecutaIn) gIn);
        
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataStringCredentialed(urlRequest, mIn), AdesaoCartoesExecutaOut.class);
        
    }
    
}
