package pt.cgd.caixadirecta.logic.Model.Services.Contas;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.SaldosMovimentosIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.SaldosMovimentosOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class SaldosMovimentos extends GenericRestInvokeService {

	/**
	 * gIn must be a SaldosMovimentosIn. Its account replaces every "{conta}", and a null account
	 * throws NullPointerException.
	 */
	@Override
	public void getData() throws Exception {

		// obtém o URL do WS e adiciona o final que corresponde ao serviço em questão
		String UrlRequest =  AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartSaldosMovimentos;
		
		// substitui a keyword
    	UrlRequest = UrlRequest.replace("{conta}", ((SaldosMovimentosIn)gIn).getConta());
		
		// obtém resposta sob a forma de string
    	String strResp = super.getDataString(UrlRequest);
    	
    	// If the reply cannot be parsed as a JSON object, JSONException propagates and gOut keeps
    	// its old value.
    	gOut = new SaldosMovimentosOut(new JSONObject(strResp));
	}
}
