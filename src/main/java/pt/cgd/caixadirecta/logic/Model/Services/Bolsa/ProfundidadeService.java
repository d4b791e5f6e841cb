/*
 * Loads the Profundidade data for the species named in especieID: getData fills that id into the
 * configured URL template, reads the result with no body and parses the reply into gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.Profundidade;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ProfundidadeService extends GenericRestInvokeService
{


    /**
     * Must be set before getData, since a null value makes String.replace throw
     * NullPointerException.
     */
    public String especieID;

    @Override
    public void getData() throws Exception
    {

        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlCorretagemProfundidade;

        // Fill the species id into the URL template
        urlRequest = urlRequest.replace("{especieID}", especieID);

        // For example, with especieID 123 a path ending in /{especieID} becomes /123, while a
        // template without the placeholder is sent unchanged.
        String strResp = super.getDataString(urlRequest);

        gOut = (GenericOut) GenericJsonSerializer.deserialize(strResp, Profundidade.class);

    }
}
