/*
 * Retrieves the list of legacy structured products from the REST service without sending any
 * input. The URL alone is passed to getDataString, and the JSON reply is deserialized into a
 * MontraEstruturadosOut held in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.MontraEstruturadosOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Obtem lista de Estruturados Legacy.
 */
public class EstruturadosOldService extends GenericRestInvokeService{

	@Override
	public void getData() throws Exception {
		String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartEstruturadosOld;
		// gIn is not used; only the configured URL part selects what is returned.
		gOut = (GenericOut) GenericJsonSerializer.deserialize(
				super.getDataString(urlRequest), MontraEstruturadosOut.class);
	}

}
