package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertEspecieIndiceConstituintes;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Builds the same URL and parses into the same class as AlertaIndiceComplete. The only difference
 * is that the raw response is held in strResp before parsing.
 */
public class AlertaIndiceConstituition extends GenericRestInvokeService{

    /**
     * Must be set before getData. A null value is concatenated as the text "null", and the value
     * is appended without URL encoding.
     */
    public String in;
	@Override
	public void getData() throws Exception{

        //build url
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaAlertaIndicesComplete;

        //acrescentar o identificador do indice ao url
        urlRequest += "/"+ in;

        //call generic implementation of rest invoke
        String strResp = super.getDataString(urlRequest);
        gOut = (GenericOut) GenericJsonSerializer.deserialize(strResp, AlertEspecieIndiceConstituintes.class);
	}
}
