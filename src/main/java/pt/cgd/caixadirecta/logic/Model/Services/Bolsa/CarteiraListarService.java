/*
 * Lists the holdings of one account. The three setters store the account key, holder number and
 * nature id. getData substitutes them into the {accountFullKey}, {numTitular} and {natureza}
 * placeholders of the portfolio URL, then fetches it and deserializes into ConsultaCarteiraObjOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ConsultaCarteiraObjOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Description: Pesquisa por obrigações e títulos em carteira
 */
public class CarteiraListarService extends GenericRestInvokeService {

    /**
     * All three start as empty strings, so a value never set replaces its placeholder with
     * nothing.
     */
    private String mAccountFullKey = "";
    private String mNumTitular = "";
    private String mNaturezaId = "";

    public void setAccountKey(String accountKey) {
        mAccountFullKey = accountKey;
    }
    public void setNumTitular(String numTitular){
        mNumTitular = numTitular;
    }
    public void setNaturezaId(String naturezaId) {
        mNaturezaId = naturezaId;
    }

    @Override
    public void getData() throws Exception{
        //construir url
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaCarteiraListar;
        // Call the setters before getData. Each replace swaps every occurrence:
        // .../{accountFullKey}/{numTitular} with key 123 and holder 1 becomes .../123/1. A null
        // passed to a setter makes replace throw NullPointerException.
        urlRequest = urlRequest.replace("{accountFullKey}", mAccountFullKey);
        urlRequest = urlRequest.replace("{numTitular}", mNumTitular);
        urlRequest = urlRequest.replace("{natureza}", mNaturezaId);
        gOut = (GenericOut) GenericJsonSerializer.deserialize(
                super.getDataString(urlRequest), ConsultaCarteiraObjOut.class);
    }
}
