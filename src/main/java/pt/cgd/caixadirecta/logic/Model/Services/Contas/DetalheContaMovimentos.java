package pt.cgd.caixadirecta.logic.Model.Services.Contas;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheContaMovimentosIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheContaMovimentosOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class DetalheContaMovimentos extends GenericRestInvokeService {

	public DetalheContaMovimentos() {
		
	}

	/**
	 * The account is not put in the URL here. The input is rendered as JSON text by toJsonObject()
	 * and passed as the second argument of getDataString.
	 */
	@Override
	public void getData() throws Exception {
		
		// obtém o URL do WS e adiciona o final que corresponde ao serviço em questão
		String UrlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDetalheContaMovimentos;

		// obtém JSON sob a forma de string
		String strJsonIn = ((DetalheContaMovimentosIn)gIn).toJsonObject().toString();
		
		// obtém resposta sob a forma de string
    	String strResp = super.getDataString(UrlRequest, strJsonIn);
		
    	// If the reply is not a JSON object, JSONException propagates and gOut keeps its previous
    	// value.
    	gOut = new DetalheContaMovimentosOut(new JSONObject(strResp));
	}


}
