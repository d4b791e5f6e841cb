/*
 * Sends the serialized input as the request body to a fixed URL part. The reply is parsed as
 * DadosPagFracMovimentosCartoesOut and stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Cartoes;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DadosPagFracMovimentosCartoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DadosMovimentosPagamentosFraccionados extends GenericRestInvokeService  {

    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDadosMovimentosPagamentosFracionadosCartao;
        // No cast is applied to gIn, so its type is not checked here; whatever it holds becomes
        // the JSON body.
        gOut= (GenericOut)GenericJsonSerializer.deserialize(super.getDataString(urlRequest,GenericJsonSerializer.serialize(gIn)),DadosPagFracMovimentosCartoesOut.class );
    }
}
