/*
 * Fetches the data of one operation belonging to a scheduling plan. It serializes gIn to JSON and
 * sends it to the plan-operation URL through getDataString. The reply is turned into a
 * ConsultaOperacaoPlanoAgendamentoOut in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Comprovativos;

import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.ConsultaOperacaoPlanoAgendamentoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ConsultaOperacaoPlanoAgendamento extends GenericRestInvokeService {

	@Override
	public void getData() throws Exception {
		
		//criar Pedido
		String url = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDadosOperacaoPlanoAgendamento;
	    String json = GenericJsonSerializer.serialize(gIn);
	    
	    // The cast to GenericOut relies on the target class extending it; an exception during the
	    // call leaves gOut unchanged.
	    gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(url, json), ConsultaOperacaoPlanoAgendamentoOut.class);
	    
	    
	    
	    
	}
}
