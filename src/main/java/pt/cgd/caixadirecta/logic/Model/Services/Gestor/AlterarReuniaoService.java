/*
 * Sends the AlterarReuniaoIn held in gIn as JSON to the URL built from
 * UrlPartGestorDedicadoReuniaoAlterar and stores the reply, parsed as AlterarReuniaoOut, in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Gestor;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.AlterarReuniaoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.AlterarReuniaoOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class AlterarReuniaoService extends GenericRestInvokeService{

	@Override
	public void getData() throws Exception {
		String urlRequest = AppSettingsUrl.getUrlRestWebservice() +
				AppSettings.UrlPartGestorDedicadoReuniaoAlterar ;
		// A ClassCastException is thrown here unless setInModel was given an AlterarReuniaoIn.
		AlterarReuniaoIn inModel = (AlterarReuniaoIn) gIn;
		String jsonRequest = GenericJsonSerializer.serialize(inModel);
		// If the reply cannot be parsed, gOut is null and no exception is raised.
		gOut = (GenericOut)GenericJsonSerializer.deserialize(super.getDataString(urlRequest,jsonRequest), AlterarReuniaoOut.class);
	
	}
}
