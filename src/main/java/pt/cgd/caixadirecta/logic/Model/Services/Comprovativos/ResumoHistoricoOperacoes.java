/*
 * Fetches the operation-history summary for one account. The account from
 * ResumoHistoricoOperacoesIn replaces {conta} in the URL template, and the full serialized gIn is
 * sent as the body. The reply is deserialized into ResumoHistoricoOperacoesOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Comprovativos;

import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.ResumoHistoricoOperacoesIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.ResumoHistoricoOperacoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ResumoHistoricoOperacoes extends GenericRestInvokeService {

	@Override
	public void getData() throws Exception {
        //criar Pedido
		String url = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartResumoHistoricoOperacoes.replace("{conta}", ((ResumoHistoricoOperacoesIn) gIn).getConta());
        // The body repeats the account that the URL already carries, together with every other
        // field of gIn.
        String json = GenericJsonSerializer.serialize(gIn);
        
        // gIn must be a ResumoHistoricoOperacoesIn, since the cast in the URL line runs before any
        // request.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(url, json), ResumoHistoricoOperacoesOut.class);
	}
}
