/*
 * Serializes the CancelarReuniaoIn held in gIn, sends it to the URL built from
 * UrlPartGestorDedicadoReuniaoCancelar, and stores the reply, parsed as CancelarReuniaoOut, in
 * gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Gestor;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.CancelarReuniaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.CancelarReuniaoOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class CancelarReuniaoService extends GenericRestInvokeService{

	@Override
	public void getData() throws Exception {
		String urlRequest = AppSettingsUrl.getUrlRestWebservice() + 
				AppSettings.UrlPartGestorDedicadoReuniaoCancelar;
		// setInModel must have received a CancelarReuniaoIn, or this cast throws before any
		// request is sent.
		CancelarReuniaoIn inModel = (CancelarReuniaoIn) gIn;
		String jsonRequest = GenericJsonSerializer.serialize(inModel);
		// Parse failures are swallowed by deserialize, leaving gOut null.
		gOut = (GenericOut)GenericJsonSerializer.deserialize(super.getDataString(urlRequest,jsonRequest), CancelarReuniaoOut.class);
	
	}	
}
