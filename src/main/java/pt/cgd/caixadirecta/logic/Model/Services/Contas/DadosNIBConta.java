package pt.cgd.caixadirecta.logic.Model.Services.Contas;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DadosNIBContaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DadosNIBContaOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DadosNIBConta extends GenericRestInvokeService {

	public DadosNIBConta() {

	}
	
	/**
	 * Fills "{conta}" with the id from DadosNIBContaIn and parses the reply with org.json. A reply
	 * that is not a JSON object throws JSONException, and gOut is not assigned.
	 */
	@Override
	public void getData() throws Exception {
		// obtém o URL do WS e adiciona o final que corresponde ao serviço em questão
		String UrlRequest =  AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDadosNIBConta;	
		
		// substitui a keyword
    	UrlRequest = UrlRequest.replace("{conta}", ((DadosNIBContaIn)gIn).getIdConta());
	
    	// obtém resposta sob a forma de string
    	String strResp = super.getDataString(UrlRequest);
				
    	// instancia e devolve valor de resposta
    	gOut = new DadosNIBContaOut(new JSONObject(strResp));
    	
	}


	
}
