/*
 * Sends the DadosEcranAdesaoCartoesMadeByIn in gIn as JSON to a fixed path appended to the REST
 * base URL. The reply is parsed as DadosEcranAdesaoCartoesMadeByOut and kept in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosEcranAdesaoCartoesMadeByIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.DadosEcranAdesaoCartoesMadeByOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 *
 * @description serviço que disponibiliza os dados para a página de adesão de cartões madeby (validação)
 */
public class DadosEcranAdesaoCartoesMadeByService extends GenericRestInvokeService {
    @Override
    public void getData() throws Exception {
     
        // The path is a literal here rather than an AppSettings constant, so it has to be edited
        // in this class if the endpoint changes.
        String urlRequest = AppSettingsUrl.getUrlRestWebservice()+"/apps/r/opp/deacmb";
        String mIn= GenericJsonSerializer.serialize((DadosEcranAdesaoCartoesMadeByIn) gIn);
        gOut = (GenericOut) GenericJsonSerializer.deserialize( super.getDataString(urlRequest,mIn), DadosEcranAdesaoCartoesMadeByOut.class);
        
    }
    
}
