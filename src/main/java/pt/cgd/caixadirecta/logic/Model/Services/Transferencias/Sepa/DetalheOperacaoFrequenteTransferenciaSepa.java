/*
 * Loads a saved frequent SEPA transfer by its id. The reply is deserialised into
 * TransferenciaSepaServiceIn, the same type ExecucaoTransferenciaSepa sends as its input. The
 * result is stored in gOut as a GenericOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Transferencias.Sepa;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Operations.FrequentOperationIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Sepa.TransferenciaSepaServiceIn;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DetalheOperacaoFrequenteTransferenciaSepa extends GenericRestInvokeService {
    public DetalheOperacaoFrequenteTransferenciaSepa() {}

    @Override
    public void getData() throws Exception {
        // The {opid} placeholder is filled in the URL-part setting before the base URL is
        // prepended, so the base URL is never searched. gIn must be a FrequentOperationIn or the
        // cast throws.
        String requestUrl =
            AppSettingsUrl.getUrlRestWebservice() +
            AppSettings.UrlPartDetalheOperacaoFrequenteTransferenciaSepa.replace("{opid}",
                                                                                 ((FrequentOperationIn)gIn).getIdOperacaoFrequente() +
                                                                                 "");

        // No request body or credentials are sent; only the URL carries the operation id.
        gOut =
                (GenericOut)GenericJsonSerializer.deserialize(super.getDataString(requestUrl),
                                                              TransferenciaSepaServiceIn.class);
    }
}
