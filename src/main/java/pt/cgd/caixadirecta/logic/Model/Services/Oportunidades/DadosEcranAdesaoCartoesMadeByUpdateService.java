/*
 * Serializes the DadosEcranAdesaoCartoesMadeByUpdateIn held in gIn and sends it to a fixed path
 * under the REST base URL. The reply is parsed as DadosEcranAdesaoCartoesMadeByUpdateOut and
 * stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosEcranAdesaoCartoesMadeByUpdateIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosEcranAdesaoCartoesMadeByUpdateOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 *
 * @description serviço que disponibiliza os dados para a página de adesão de cartões madeby pendentes ou conforme o combinado (update)
 */
public class DadosEcranAdesaoCartoesMadeByUpdateService extends GenericRestInvokeService {
    @Override
    public void getData() throws Exception {
     
        String urlRequest = AppSettingsUrl.getUrlRestWebservice()+"/apps/r/opp/deacmbu";
        String mIn= GenericJsonSerializer.serialize((DadosEcranAdesaoCartoesMadeByUpdateIn) gIn);
        // The parsed reply is cast to GenericOut, so DadosEcranAdesaoCartoesMadeByUpdateOut must
        // be a GenericOut subtype or the assignment throws ClassCastException.
        gOut = (GenericOut) GenericJsonSerializer.deserialize( super.getDataString(urlRequest,mIn), DadosEcranAdesaoCartoesMadeByUpdateOut.class);
        
    }
    
}
