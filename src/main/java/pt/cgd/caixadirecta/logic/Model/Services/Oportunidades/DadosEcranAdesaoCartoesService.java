/*
 * Sends the DadosEcranAdesaoCartoesIn in gIn as JSON to a fixed path under the configured REST
 * base URL. The reply is parsed into DadosEcranAdesaoCartoesOut and kept in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosEcranAdesaoCartoesIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosEcranAdesaoCartoesOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 *
 * serviço que disponibiliza os dados para a página (validação/pendentes/conforme o combinado)
 */
public class DadosEcranAdesaoCartoesService extends GenericRestInvokeService {
    @Override
    public void getData() throws Exception {
     
        String urlRequest = AppSettingsUrl.getUrlRestWebservice()+"/apps/r/opp/deac";
        // A gIn of any type other than DadosEcranAdesaoCartoesIn fails the cast with
        // ClassCastException before the request is sent.
        String mIn= GenericJsonSerializer.serialize((DadosEcranAdesaoCartoesIn) gIn);
        gOut = (GenericOut) GenericJsonSerializer.deserialize( super.getDataString(urlRequest,mIn), DadosEcranAdesaoCartoesOut.class);
        
    }
    
}
