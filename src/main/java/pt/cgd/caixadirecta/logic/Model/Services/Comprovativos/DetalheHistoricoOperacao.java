/*
 * Fetches the detail of one past operation. The id is read from a DetalheHistoricoOperacaoIn and
 * placed in the URL template. The reply is deserialized into a DetalheHistoricoOperacaoOut in
 * gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Comprovativos;

import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.DetalheHistoricoOperacaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.DetalheHistoricoOperacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DetalheHistoricoOperacao extends GenericRestInvokeService {

	@Override
	public void getData() throws Exception {
		
		String url = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDetalheHistoricoOperacao;

        // The cast requires gIn to be a DetalheHistoricoOperacaoIn.
        String opid=((DetalheHistoricoOperacaoIn)gIn).getmIdOperacao();

        // Every {opid} in the template becomes the id, e.g. a template ending in /{opid} with id
        // 77 ends in /77. A null id makes replace throw.
        url = url.replace("{opid}", opid);

        // An empty string is passed as the body instead of serialized gIn, because the id already
        // travels in the URL.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(url, ""), DetalheHistoricoOperacaoOut.class);

	}

}
