/*
 * Loads the stored detail of one frequent social security payment. It fills {opid} in the template
 * with the id from the FrequentOperationIn in gIn, and deserializes the reply into a
 * PagamentoSegSocialIn stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Pagamentos;

import pt.cgd.caixadirecta.logic.Model.InOut.Operations.FrequentOperationIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoSegSocialIn;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DetalheOperacaoFrequentePagamentoSegSocial extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String requestUrl;

        // download params
        requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDetalheOperacaoFrequentePagamentoSegurancaSocial;
        // The id is turned into text by concatenation, so id 7 gives a path ending in 7. If the
        // template lacks {opid}, the URL is sent unchanged.
        requestUrl = requestUrl.replace("{opid}", ((FrequentOperationIn) gIn).getIdOperacaoFrequente() + "");

        // success
        gOut = (PagamentoSegSocialIn) GenericJsonSerializer.deserialize(super.getDataString(requestUrl), PagamentoSegSocialIn.class);
    }

}
