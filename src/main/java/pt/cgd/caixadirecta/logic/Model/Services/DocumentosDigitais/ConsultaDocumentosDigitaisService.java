/*
 * Queries digital documents. The ConsultaDocumentosDigitaisIn in gIn is serialized as the JSON
 * body and sent with the fixed consulta URL through getDataString, and the reply is parsed into
 * ConsultaDocumentosDigitaisOut and stored as gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.DocumentosDigitais;

import pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais.ConsultaDocumentosDigitaisIn;
import pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais.ConsultaDocumentosDigitaisOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ConsultaDocumentosDigitaisService extends GenericRestInvokeService {


    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDocumentosDigitaisConsulta;

        String jsonIn = GenericJsonSerializer.serialize((ConsultaDocumentosDigitaisIn) gIn);
        // An exception from the call or the parse leaves getData before this assignment, so gOut
        // keeps whatever value it held earlier.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(
                super.getDataString(urlRequest, jsonIn), ConsultaDocumentosDigitaisOut.class);

    }
}
