/*
 * Requests the UrlPartGestorDedicadoReuniaoAssuntos endpoint without a body and stores the result,
 * parsed as AssuntoListaOut, in gOut. gIn is not used.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Gestor;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.AssuntoListaOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class AssuntoService extends GenericRestInvokeService{

	@Override
	public void getData() throws Exception {
		String urlRequest = AppSettingsUrl.getUrlRestWebservice() + 
				AppSettings.UrlPartGestorDedicadoReuniaoAssuntos ;
		// A reply that does not parse yields a null gOut rather than an exception, so callers must
		// check it.
		gOut = (GenericOut)GenericJsonSerializer.deserialize(super.getDataString(urlRequest), AssuntoListaOut.class);
	}
}
