package pt.cgd.caixadirecta.logic.Model.Services.Contas;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheMovimentosIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheMovimentosOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Esta classe faz uma chamada ao WS de detalhe de movimento
 * 
 */
public class DetalheMovimentos extends GenericRestInvokeService {

	public DetalheMovimentos() {
	}
	
	/**
	 * Sends the DetalheMovimentosIn content as JSON text rather than as URL placeholders.
	 */
	@Override
	public void getData() throws Exception {
		
		// obtém o URL do WS e adiciona o final que corresponde ao serviço em questão
		String UrlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartDetalheMovimento;

		// obtém JSON sob a forma de string
		String strJsonIn = ((DetalheMovimentosIn)gIn).toJsonObject().toString();

		// The second argument carries the JSON built by toJsonObject(). The URL itself has nothing
		// substituted.
		String strResp = super.getDataString(UrlRequest, strJsonIn);
		
		// A reply that is not a JSON object throws JSONException, leaving gOut as it was.
		gOut = new DetalheMovimentosOut(new JSONObject(strResp));
		
		 
	}

}
