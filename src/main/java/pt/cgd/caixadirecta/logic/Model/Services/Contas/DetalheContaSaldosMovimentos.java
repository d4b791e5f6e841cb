package pt.cgd.caixadirecta.logic.Model.Services.Contas;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheContaSaldosMovimentosIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheContaSaldosMovimentosOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DetalheContaSaldosMovimentos extends GenericRestInvokeService {
	
	/**
	 * gIn must be a DetalheContaSaldosMovimentosIn with a non-null account. Every "{conta}" in the
	 * URL is replaced by it.
	 */
	@Override
	public void getData() throws Exception {
		
		// obtém o URL do WS e adiciona o final que corresponde ao serviço em questão
		String UrlRequest = AppSettingsUrl.getUrlRestWebservice() +AppSettings.UrlPartDetalheContaSaldosMovimentos;

		// substitui a keyword
        UrlRequest = UrlRequest.replace("{conta}", ((DetalheContaSaldosMovimentosIn)gIn).getConta());
		
		// obtém resposta sob a forma de string
        String strResp = super.getDataString(UrlRequest);
        
        // The reply must be a JSON object. Otherwise JSONException propagates and gOut is left
        // unchanged.
        gOut = new DetalheContaSaldosMovimentosOut(new JSONObject(strResp));
	}
}
