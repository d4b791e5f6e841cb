package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaIndicesDetalheTabelasOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class AlertaIndiceDetalheTabelasService extends GenericRestInvokeService{

    /**
     * Must be set before getData. It becomes the last path segment under the tables endpoint, and
     * a null value yields "/null".
     */
    public String in;
	@Override
	public void getData() throws Exception{

        //build url
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaAlertaIndicesCompleteTables;

        //acrescentar o identificador do indice ao url
        urlRequest += "/"+ in;

        //call generic implementation of rest invoke
        String strResp = super.getDataString(urlRequest);
        // The raw response strResp is parsed into AlertaIndicesDetalheTabelasOut. A response that does
        // not fit that class fails in the deserializer.
        gOut = (GenericOut) GenericJsonSerializer.deserialize(strResp, AlertaIndicesDetalheTabelasOut.class);
	}
}
