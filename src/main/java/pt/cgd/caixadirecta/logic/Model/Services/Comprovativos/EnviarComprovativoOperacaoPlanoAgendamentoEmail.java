/*
 * Asks the service to email the receipt of a scheduling-plan operation. It serializes gIn as the
 * JSON body for the plan-email URL. The reply is deserialized into
 * EnviarComprovativoOperacaoPlanoAgendamentoEmailOut in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Comprovativos;

import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.EnviarComprovativoOperacaoPlanoAgendamentoEmailOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class EnviarComprovativoOperacaoPlanoAgendamentoEmail extends GenericRestInvokeService {

	@Override
	public void getData() throws Exception {

        //criar Pedido
		String url = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartEnviarComprovativoOperacaoPlanoAgendamentoEmail;
        // The whole input object is serialized, so every field on gIn becomes part of the request.
        String json = GenericJsonSerializer.serialize(gIn);
        
        // An exception from the call or the parse leaves gOut untouched.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(url, json), EnviarComprovativoOperacaoPlanoAgendamentoEmailOut.class);

	}

}
