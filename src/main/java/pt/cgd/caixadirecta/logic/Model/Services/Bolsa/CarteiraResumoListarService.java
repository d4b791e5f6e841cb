/*
 * Builds the portfolio-summary URL from the configured base address and template, fills in the
 * account key, the holder number and a fixed natureza, and deserializes the response into a
 * ConsultaCarteiraResumoObjOut held in gOut. Call both setters before getData so the placeholders
 * carry real values.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ConsultaCarteiraResumoObjOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class CarteiraResumoListarService extends GenericRestInvokeService
{
    /**
     * Both fields start empty, so a placeholder whose setter was never called is replaced by an
     * empty string rather than left in the URL.
     */
    private String mAccountFullKey = "";
    private String mNumTitular = "";

    public void setAccountKey(String accountKey) { mAccountFullKey = accountKey; }
    public void setNumTitular(String numTitular) { mNumTitular = numTitular; }

    @Override
    public void getData() throws Exception
    {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaCarteiraResumoListar;
        urlRequest = urlRequest.replace("{accountFullKey}", mAccountFullKey);
        urlRequest = urlRequest.replace("{numTitular}", mNumTitular).replace("{natureza}", "ALL"); // todas
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), ConsultaCarteiraResumoObjOut.class);
    }
}
