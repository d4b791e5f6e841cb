/*
 * Simulates a set of orders: getData posts gIn, cast to NegociacaoInOrdens, to the
 * UrlOrdensEncadeadasSimulacao path and parses the reply into gOut as OrdensSimulacaoOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.NegociacaoInOrdens;
import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.OrdensSimulacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class OrdensSimulacaoService extends GenericRestInvokeService
{
	public OrdensSimulacaoService()
	{}

	@Override
	public void getData() throws Exception
	{
		String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlOrdensEncadeadasSimulacao;

		String jsonIn = GenericJsonSerializer.serialize((NegociacaoInOrdens) gIn);
		// OrdensSimulacaoOut is also the reply type of NegociacaoOrdensExecucaoService, which
		// sends a credentialed request for the same kind of output.
		gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest, jsonIn), OrdensSimulacaoOut.class);
	}
}
