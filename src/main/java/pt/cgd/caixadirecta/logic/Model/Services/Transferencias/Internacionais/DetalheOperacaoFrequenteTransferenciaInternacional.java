/*
 * Fetches one saved frequent international transfer by its id. The id from FrequentOperationIn
 * fills {opid}, and getDataString returns the JSON. That JSON is deserialized into
 * TransferenciaInternacionalServiceIn, the same type ExecucaoTransferenciaInternacional reads from
 * gIn, and the result is stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Internacionais;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.FrequentOperationIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.TransferenciaInternacionalServiceIn;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DetalheOperacaoFrequenteTransferenciaInternacional extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {

        // Concatenating with "" makes the id text, so an id of 42 replaces {opid} with "42".
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDetalheOperacaoFrequenteTransferenciaInternacional.replace("{opid}", ((FrequentOperationIn) gIn).getIdOperacaoFrequente() + "");

        this.gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), TransferenciaInternacionalServiceIn.class);
    }
}
