/*
 * Follows the index-complete pattern against the check-complete path. getData appends "/" plus the
 * field in to that URL, fetches it with getDataString, and deserializes the reply into
 * AlertIndiceConstituintesTest stored in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertIndiceConstituintesTest;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class AlertaIndiceTest extends GenericRestInvokeService{

    /**
     * Set this before getData. It is inserted as is, with no escaping, so a value containing / or
     * ? changes the resulting path or query.
     */
    public String in;
	@Override
	public void getData() throws Exception{

        //build url
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaAlertaIndicesCheckComplete;

        //acrescentar o identificador do indice ao url
        urlRequest += "/"+ in;

        //call generic implementation of rest invoke
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), AlertIndiceConstituintesTest.class);
	}
}
