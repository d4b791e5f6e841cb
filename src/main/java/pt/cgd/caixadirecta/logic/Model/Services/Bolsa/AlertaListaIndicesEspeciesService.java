/*
 * Requests the combined list of indices and species for alerts from a fixed URL with no
 * parameters. The reply is deserialized into AlertaListaOut, the same output type
 * AlertaListaService produces.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.AlertaListaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class AlertaListaIndicesEspeciesService extends GenericRestInvokeService{

	/**
	 * Reads nothing from gIn. The URL is only the base address plus a constant path.
	 */
	@Override
	public void getData() throws Exception{
        //build url
        String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBolsaAlertaListaIndicesEspecies;

        //call generic implementation of rest invoke
        gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), AlertaListaOut.class);
	}
}
