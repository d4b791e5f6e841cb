/*
 * Posts the input as a JSON body to a fixed URL part. The reply is parsed as
 * DadosBaixoValorMovimentosCartoesOut and stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Cartoes;

import pt.cgd.caixadirecta.logic.Model.InOut.Cartoes.DadosBaixoValorMovimentosCartoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DadosMovimentosBaixoValorCartoes extends GenericRestInvokeService {


    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDadosMovimentosBaixoValorCartao;
        // gIn is serialized without a cast, so no ClassCastException can occur here. Whatever
        // fields the input object holds form the request body.
        gOut = (GenericOut)GenericJsonSerializer.deserialize(super.getDataString(urlRequest,GenericJsonSerializer.serialize(gIn) ),DadosBaixoValorMovimentosCartoesOut.class );
    }
}
