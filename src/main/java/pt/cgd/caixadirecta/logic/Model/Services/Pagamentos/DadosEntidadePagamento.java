/*
 * Fetches the descriptive data of one payment entity. getData fills the entity placeholder of the
 * configured URL template with the value from the DadosEntidadePagamentoIn in gIn. It then
 * deserializes the reply into a ResultadoConsultaDescritivoPagamentoServicos stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Pagamentos;

import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.DadosEntidadePagamentoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Pagamentos.ResultadoConsultaDescritivoPagamentoServicos;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DadosEntidadePagamento extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String requestUrl;

        // download params
        requestUrl = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDadosEntidade;
        // Concatenating with "" turns whatever getEntidade returns into text, so an entity 12345
        // gives a path ending in 12345, and a null object gives "null". replace substitutes every
        // occurrence, and leaves the URL unchanged if the template has no {entidade}.
        requestUrl = requestUrl.replace("{entidade}", ((DadosEntidadePagamentoIn) gIn).getEntidade() + "");

        // success
        gOut = (ResultadoConsultaDescritivoPagamentoServicos) GenericJsonSerializer.deserialize(super.getDataString(requestUrl), ResultadoConsultaDescritivoPagamentoServicos.class);

    }

}
