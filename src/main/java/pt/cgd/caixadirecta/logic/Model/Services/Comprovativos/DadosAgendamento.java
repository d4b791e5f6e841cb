/*
 * Fetches scheduling data with no input. It calls the scheduling-data URL through the one-argument
 * getDataString and deserializes the reply into a DadosAgendamentosOut in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Comprovativos;

import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.DadosAgendamentosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DadosAgendamento extends GenericRestInvokeService {

	@Override
	public void getData() throws Exception {
		//criar Pedido
		String url = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDadosAgendamentos;
	    
	    // gIn is never read here, so no request body is built and any input set on the service is
	    // ignored.
	    gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(url), DadosAgendamentosOut.class);
	    
	    
	    
	}

}
