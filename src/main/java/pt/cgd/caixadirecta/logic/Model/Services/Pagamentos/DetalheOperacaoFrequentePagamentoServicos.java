/*
 * Loads the stored detail of one frequent service payment from the
 * UrlPartDetalheOperacaoFrequentePagamentoCompras template. It fills {opid} with the id from the
 * FrequentOperationIn in gIn and deserializes the reply into a PagamentoServicosIn kept in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Pagamentos;

import pt.cgd.caixadirecta.logic.Model.InOut.Operations.FrequentOperationIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.PagamentoServicosIn;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DetalheOperacaoFrequentePagamentoServicos extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String requestUrl;

        // download params
        requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDetalheOperacaoFrequentePagamentoCompras;
        // Every {opid} occurrence is replaced with the text form of the id. For example, id 15
        // gives a path ending in 15.
        requestUrl = requestUrl.replace("{opid}", ((FrequentOperationIn) gIn).getIdOperacaoFrequente() + "");

        // success
        gOut = (PagamentoServicosIn) GenericJsonSerializer.deserialize(super.getDataString(requestUrl), PagamentoServicosIn.class);

    }

}
