package pt.cgd.caixadirecta.logic.Model.Services.Contas;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.SaldosIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.SaldosOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class Saldos extends GenericRestInvokeService {
	
	public Saldos() {
	}

	/**
	 * gIn must be a SaldosIn with a non-null account. Every "{conta}" in the URL is replaced by
	 * it.
	 */
	@Override
	public void getData() throws Exception {
		
		// obtém o URL do WS e adiciona o final que corresponde ao serviço em questão
		String UrlRequest =  AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartSaldos;
		
		// substitui a keyword
	    UrlRequest = UrlRequest.replace("{conta}", ((SaldosIn)gIn).getConta());
		
		// obtém resposta sob a forma de string
        String strResp = super.getDataString(UrlRequest);
        
		// A reply that is not a JSON object throws JSONException before gOut is assigned.
		gOut = new SaldosOut(new JSONObject(strResp));
	}

}
