/*
 * Inserts the card number from an AutorizacoesCartaoIn into the {card} placeholder. It fetches
 * that URL without a body and parses the reply as AutorizacoesCartaoOut into gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Cartoes;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.AutorizacoesCartaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.AutorizacoesCartaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DadosAutorizacoesCartao extends GenericRestInvokeService {



    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartAutorizacoesCartao;
        // Every {card} occurrence is replaced. A null card number makes replace throw
        // NullPointerException, so callers must set it before getData.
        urlRequest = urlRequest.replace("{card}",((AutorizacoesCartaoIn)gIn).getCartaoNumero());
        gOut = (GenericOut)GenericJsonSerializer.deserialize(super.getDataString(urlRequest), AutorizacoesCartaoOut.class);
    }
}
