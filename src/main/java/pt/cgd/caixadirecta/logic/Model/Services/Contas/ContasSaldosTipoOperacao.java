package pt.cgd.caixadirecta.logic.Model.Services.Contas;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ContasSaldosTipoOperacaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.ContasSaldosTipoOperacaoOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * 
 * Service que dado uma conta e um tipo de operação, devolve o saldo disponível para essa conta
 */
public class ContasSaldosTipoOperacao extends GenericRestInvokeService {

	/**
	 * Both placeholders are filled before the request: "{conta}" from the account and "{operacao}"
	 * from the op code of the operation type.
	 */
	@Override
	public void getData() throws Exception {
		// A gIn of another type throws ClassCastException. A null account, operation type or op
		// code makes the following steps throw NullPointerException.
		ContasSaldosTipoOperacaoIn modelIn = (ContasSaldosTipoOperacaoIn) gIn;
		
		// obtém o URL do WS e adiciona o final que corresponde ao serviço em questão
		String UrlRequest =  AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartContasSaldosTipoOperacao;	
		
		// substitui a keyword
    	UrlRequest = UrlRequest.replace("{conta}", modelIn.getConta());
    	
    	// substitui a keyword
    	UrlRequest = UrlRequest.replace("{operacao}", modelIn.getTipoOperacao().getOpCode());
		
		// obtém resposta sob a forma de string
    	String strResp = super.getDataString(UrlRequest);
    	
    	// instancia e devolve valor de resposta
    	gOut = new ContasSaldosTipoOperacaoOut(new JSONObject(strResp));
	}
}
