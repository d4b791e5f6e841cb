/*
 * Fills a URL template with three account values from a SaldoOrdemCasadaIn and reads the reply
 * into gOut. The reply is parsed as SaldosDetalheContaOut, a type from the Fundos package, not a
 * Bolsa one.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.SaldoOrdemCasadaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.SaldosDetalheContaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class SaldoOrdensCasadasService extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlOrdensEncadeadasSaldos;
        // Each replace swaps every occurrence of its placeholder. A placeholder missing from the
        // template leaves the URL unchanged. A null getter value makes replace throw
        // NullPointerException. The three calls touch different tokens, so their order does not
        // matter.
        urlRequest=urlRequest.replace("{kdo}", ((SaldoOrdemCasadaIn)gIn).getAccountKeySaldosDO());
        urlRequest=urlRequest.replace("{accKey}",((SaldoOrdemCasadaIn)gIn).getAccountKeySaldos());
        urlRequest=urlRequest.replace("{numTitular}",((SaldoOrdemCasadaIn)gIn).getNumTitular());
        // Only the URL is passed, with no JSON body, because all three input values are already in
        // the URL.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), SaldosDetalheContaOut.class);
    }
}
