/*
 * Fetches the constituents of one index. getData appends "/" and the public field in to the
 * index-complete URL, passes the result to getDataString, and deserializes the reply into
 * AlertEspecieIndiceConstituintes stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertEspecieIndiceConstituintes;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class AlertaIndiceComplete extends GenericRestInvokeService{

    /**
     * Set this before getData. Left null, the URL ends in "/null", because string concatenation
     * writes null as that text.
     */
    public String in;
	@Override
	public void getData() throws Exception{

        //build url
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaAlertaIndicesComplete;

        //acrescentar o identificador do indice ao url
        urlRequest += "/"+ in;
        //call generic implementation of rest invoke
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), AlertEspecieIndiceConstituintes.class);
	}
}
