/*
 * Fetches data from the UrlOrdensEncadeadasDados path with no request body and parses the reply
 * into gOut as OrdensCasadasDadosOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OrdensCasadasDadosOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class OrdensEncadeadasDadosService extends GenericRestInvokeService
{
	public OrdensEncadeadasDadosService()
	{}

	@Override
	public void getData() throws Exception
	{
		String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlOrdensEncadeadasDados;

		// gIn is never read, so nothing needs setting before getData; a request or parse exception
		// propagates and leaves gOut as it was.
		gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), OrdensCasadasDadosOut.class);
	}
}
