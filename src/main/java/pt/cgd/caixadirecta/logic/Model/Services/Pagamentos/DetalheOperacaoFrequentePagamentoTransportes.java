/*
 * Loads the stored detail of one frequent transport payment. It fills {opid} with the id from the
 * FrequentOperationIn in gIn and deserializes the reply into a PagamentoTeleItIn stored in gOut,
 * like the internet and telecommunications detail services.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Pagamentos;

import pt.cgd.caixadirecta.logic.Model.InOut.Operations.FrequentOperationIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoTeleItIn;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DetalheOperacaoFrequentePagamentoTransportes extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String requestUrl;

        // download params
        requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDetalheOperacaoFrequentePagamentoTransportes;
        // The id is converted to text by concatenation and replaces every {opid}, so id 8 yields a
        // path ending in 8.
        requestUrl = requestUrl.replace("{opid}", ((FrequentOperationIn) gIn).getIdOperacaoFrequente() + "");

        // success
        gOut = (PagamentoTeleItIn) GenericJsonSerializer.deserialize(super.getDataString(requestUrl), PagamentoTeleItIn.class);

    }

}
