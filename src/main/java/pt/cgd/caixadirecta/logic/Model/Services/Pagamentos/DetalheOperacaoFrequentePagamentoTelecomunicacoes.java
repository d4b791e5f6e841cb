/*
 * Loads the stored detail of one frequent telecommunications payment. It fills {opid} in the
 * template with the id from the FrequentOperationIn in gIn and deserializes the reply into a
 * PagamentoTeleItIn, the same output type the internet and transport services use.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Pagamentos;

import pt.cgd.caixadirecta.logic.Model.InOut.Operations.FrequentOperationIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoTeleItIn;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DetalheOperacaoFrequentePagamentoTelecomunicacoes extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String requestUrl;

        // download params
        requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDetalhePagamentoFrequenteTelecomunicacoes;
        // The id becomes text by concatenation and replaces each {opid}, so id 3 gives a path
        // ending in 3. A gIn of any other type makes this cast throw ClassCastException.
        requestUrl = requestUrl.replace("{opid}", ((FrequentOperationIn) gIn).getIdOperacaoFrequente() + "");

        // success
        gOut = (PagamentoTeleItIn) GenericJsonSerializer.deserialize(super.getDataString(requestUrl), PagamentoTeleItIn.class);

    }

}
