/*
 * Fetches the balance-variation data for one account: fills the account into the configured path,
 * reads the response string through the inherited call and parses it as a JSON object into gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Contas;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheContaSaldosMovimentosBalanceVariationIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheContaSaldosMovimentosBalanceVariationOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DetalheContaSaldosMovimentosBalanceVariation extends GenericRestInvokeService {
	
	@Override
	public void getData() throws Exception {
		
		DetalheContaSaldosMovimentosBalanceVariationIn modelIn = (DetalheContaSaldosMovimentosBalanceVariationIn)gIn;
		
		// obtém o URL do WS e adiciona o final que corresponde ao serviço em questão
		String UrlRequest = AppSettingsUrl.getUrlRestWebservice() +AppSettings.UrlPartDetalheContaSaldosMovimentosBalenceVariation;

		// substitui a keyword
		String conta = "0";
		
		// A null input model, or a null or empty account, is sent as "0"; for example, "" turns
		// ".../{conta}" into ".../0".
		if (modelIn != null) {
			String auxStr = modelIn.getConta();
			if (auxStr != null && !auxStr.equals("")) {
				conta = auxStr;
			}else
				conta = "0";
		}  
		
        UrlRequest = UrlRequest.replace("{conta}", conta);
		
		// obtém resposta sob a forma de string
        String strResp = super.getDataString(UrlRequest);
        
        // A body that is not a JSON object makes the constructor throw, which leaves gOut as it
        // was.
        gOut = new DetalheContaSaldosMovimentosBalanceVariationOut(new JSONObject(strResp));
	}
}
