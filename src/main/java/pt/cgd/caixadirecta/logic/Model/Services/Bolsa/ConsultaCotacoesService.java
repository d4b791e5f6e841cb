/*
 * Requests quotations filtered by market, natureza and security type. Callers set the three values
 * through the setters, then getData replaces their placeholders in the URL template and
 * deserializes the reply into a ConsultaCotacoesOut in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.ConsultaCotacoesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ConsultaCotacoesService extends GenericRestInvokeService
{

    /**
     * These three fields stay null until their setters run. String.replace throws
     * NullPointerException on a null replacement, so all three setters must be called before
     * getData.
     */
    private String mcotid;
    private String nat;
    private String tipoesp;

    @Override
    public void getData() throws Exception
    {
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaConsultaCotacoes;

        urlRequest=urlRequest.replace("{tipoesp}",tipoesp);
        urlRequest=urlRequest.replace("{mcotid}",mcotid);
        urlRequest=urlRequest.replace("{nat}",nat);

        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), ConsultaCotacoesOut.class);
    }

    public void setTipoEspecie(String tipoEspecie)
    {
        this.tipoesp=tipoEspecie;
    }
    public void setMercadoId(String mercadoId)
    {
        this.mcotid=mercadoId;
    }
    public void setNatureza(String natureza)
    {
        this.nat=natureza;
    }
}
