/*
 * Fetches order data: getData posts gIn, cast to DadosOrdemIn, to the
 * UrlOrdensEncadeadasDadosOrdens path and parses the reply into gOut as DadosOrdemOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.DadosOrdemIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.DadosOrdemOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class OrdensDadosService extends GenericRestInvokeService
{
	public OrdensDadosService()
	{}

	@Override
	public void getData() throws Exception
	{
		String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlOrdensEncadeadasDadosOrdens;

		String jsonIn = GenericJsonSerializer.serialize((DadosOrdemIn) gIn);
		// Unlike OrdensEncadeadasDadosService, whose path shares the same prefix, this service
		// sends a request body built from gIn.
		gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest, jsonIn), DadosOrdemOut.class);

	}
}
