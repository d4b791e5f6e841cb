/*
 * Fetches the day-trade new-features check: getData joins the REST base URL to the day-trade path
 * and parses the reply into gOut as CheckFuncionalidadesOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Bolsa;

import pt.cgd.caixadirecta.logic.Model.InOut.Bolsa.CheckFuncionalidadesOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class NovasFuncionalidadesDaytradeService extends GenericRestInvokeService
{
	public NovasFuncionalidadesDaytradeService()
	{}

	@Override
	public void getData() throws Exception
	{
		String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlDaytradeNovasFuncionalidades;

		// No JSON body is built, so gIn is never read and nothing needs setting before getData.
		gOut = (GenericOut) GenericJsonSerializer.deserialize(super.getDataString(urlRequest), CheckFuncionalidadesOut.class);
	}
}
