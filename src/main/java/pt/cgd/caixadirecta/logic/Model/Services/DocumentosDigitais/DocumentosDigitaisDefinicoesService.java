/*
 * Loads the digital documents settings without reading gIn. A request to the fixed definicoes URL
 * goes through the one-argument getDataString, and the reply is parsed into
 * DefinicoesDocumentosDigitais and stored as gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.DocumentosDigitais;

import pt.cgd.caixadirecta.logic.Model.InOut.DocumentosDigitais.DefinicoesDocumentosDigitais;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DocumentosDigitaisDefinicoesService extends GenericRestInvokeService {

    @Override
    public void getData() throws Exception {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDocumentosDigitaisDefinicoes;
        // The cast to GenericOut requires DefinicoesDocumentosDigitais to be a GenericOut subtype;
        // otherwise it throws ClassCastException at run time.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(
                super.getDataString(urlRequest), DefinicoesDocumentosDigitais.class);

    }
}
