/*
 * Fetches the account list tied to the balance-and-movements detail of one account, reading the
 * account from the input model in gIn and parsing the JSON reply into gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Contas;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheContaSaldosMovimentosListaContasIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheContaSaldosMovimentosListaContasOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DetalheContaSaldosMovimentosListaContas extends GenericRestInvokeService {
	
	@Override
	public void getData() throws Exception {
		
		// A null gIn casts without error and falls through to the "0" default below; an input of
		// any other type throws ClassCastException.
		DetalheContaSaldosMovimentosListaContasIn dCSMLCIn = (DetalheContaSaldosMovimentosListaContasIn)gIn;
		
		// obtém o URL do WS e adiciona o final que corresponde ao serviço em questão
		String UrlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDetalheContaSaldosMovimentosListaContas;

		// substitui a keyword
		String conta = "0";
		
		if (dCSMLCIn != null) {
			String auxStr = dCSMLCIn.getConta();
			if (auxStr != null && !auxStr.equals("")) {
				conta = auxStr;
			}else
				conta = "0";
		}  
		
        // String.replace substitutes every "{conta}" in the URL, not just the first.
        UrlRequest = UrlRequest.replace("{conta}", conta);
		
		// obtém resposta sob a forma de string
        String strResp = super.getDataString(UrlRequest);
        
        gOut = new DetalheContaSaldosMovimentosListaContasOut(new JSONObject(strResp));
	}
}
