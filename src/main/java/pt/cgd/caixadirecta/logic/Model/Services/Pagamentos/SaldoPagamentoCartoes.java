/*
 * Fetches card balance data. It puts the card key from the request into a URL template, calls the
 * inherited getDataString with the URL alone and no JSON body, and stores the reply, parsed as a
 * CartaoInfoSaldo, in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Pagamentos;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.CartaoInfoSaldo;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.SaldoPagamentoCartoesIn;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Cartoes saldo pagamento
 * 
 */
public class SaldoPagamentoCartoes extends GenericRestInvokeService {
	
	public SaldoPagamentoCartoes() {
		super();
	}
	
	@Override
	public void getData() throws Exception {
		
		String url= AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartSaldosCartoesPagamentoCartao;
		// String.replace swaps every "{cardKey}" in the URL, so a base of ".../{cardKey}" with key
		// "K1" becomes ".../K1". gIn must be a SaldoPagamentoCartoesIn, otherwise the cast throws
		// ClassCastException. A null key makes replace throw NullPointerException.
		url = url.replace("{cardKey}", ((SaldoPagamentoCartoesIn) gIn).getCardKey());
		gOut = (CartaoInfoSaldo) GenericJsonSerializer.deserialize(super.getDataString(url), CartaoInfoSaldo.class);		
		
	}
	
}
