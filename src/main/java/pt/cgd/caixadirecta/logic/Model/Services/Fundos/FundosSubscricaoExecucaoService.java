package pt.cgd.caixadirecta.logic.Model.Services.Fundos;

import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.SubscricaoExecutaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.SubscricaoExecutaOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Executes a fund subscription built from a SubscricaoExecutaIn.
 */
public class FundosSubscricaoExecucaoService extends GenericRestInvokeService{


	@Override
	public void getData() throws Exception {
		String urlRequest = AppSettingsUrl.getUrlRestWebservice()+
				AppSettings.UrlPartFundosSubscricaoExecucao;
		// Any other in model type throws ClassCastException here.
		String jsonIn = GenericJsonSerializer.serialize((SubscricaoExecutaIn)gIn);
		// gOut ends up null when the reply cannot be parsed, so callers must check it.
		// The credentials typed on the authorisation step go with the request.
		credencialCartaoMatriz = ((SubscricaoExecutaIn) gIn).getCredencialCartaoMatriz();
		credencialNif = ((SubscricaoExecutaIn) gIn).getCredencialNif();
		credencialSmsToken = ((SubscricaoExecutaIn) gIn).getCredencialSmsToken();
		gOut = (GenericOut)GenericJsonSerializer.deserialize(super.getDataStringCredentialed(urlRequest,jsonIn), SubscricaoExecutaOut.class);
	}

}
