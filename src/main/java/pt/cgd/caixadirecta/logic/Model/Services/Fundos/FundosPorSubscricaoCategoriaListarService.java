/*
 * Lists fund species by subscription and category. The ListaEspeciesBySubscriptionAndCategoryIn in
 * gIn is serialized as the JSON body and sent with the fixed URL through the two-argument
 * getDataString. The reply is parsed into ListaEspeciesBySubscriptionAndCategoryOut and stored as
 * gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Fundos;

import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.ListaEspeciesBySubscriptionAndCategoryIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.ListaEspeciesBySubscriptionAndCategoryOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class FundosPorSubscricaoCategoriaListarService extends
		GenericRestInvokeService {

	@Override
	public void getData() throws Exception {
		String urlRequest = AppSettingsUrl.getUrlRestWebservice()
				+ AppSettings.UrlPartFundosSubscricaoCategoriaListar;

		// The cast needs gIn to be a ListaEspeciesBySubscriptionAndCategoryIn; any other type
		// throws ClassCastException before the request.
		String jsonIn = GenericJsonSerializer
				.serialize((ListaEspeciesBySubscriptionAndCategoryIn) gIn);

		gOut = (GenericOut) GenericJsonSerializer
				.deserialize(super.getDataString(urlRequest, jsonIn),
						ListaEspeciesBySubscriptionAndCategoryOut.class);
	}

}
