/*
 * Serializes the AdesaoCartoesSimulaIn held in gIn to JSON and sends it to a fixed path under the
 * configured REST base URL. The reply is parsed as AdesaoCartoesSimulaOut and kept in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.AdesaoCartoesSimulaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.AdesaoCartoesSimulaOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 *
 * @description Simulação da adesão de cartões  de Débito/Crédito
 */
public class AdesaoCartoesSimulaService extends GenericRestInvokeService {
    @Override
    public void getData() throws Exception {
    
        String urlRequest = AppSettingsUrl.getUrlRestWebservice()+"/apps/r/opp/sac";
        String mIn = GenericJsonSerializer.serialize((AdesaoCartoesSimulaIn) gIn);
        // Unlike the executing service, this uses the plain getDataString, so no credential fields
        // are filled in first.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest, mIn), AdesaoCartoesSimulaOut.class);
        
    }
    
}
