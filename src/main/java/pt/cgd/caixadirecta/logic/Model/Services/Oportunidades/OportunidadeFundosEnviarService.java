/*
 * Sends a fund e-mail request: getData serializes the inherited input gIn to JSON, hands it with
 * the endpoint URL to the inherited getDataString, and parses the reply into an
 * EnvioEmailProdutoFundoOut stored in the inherited gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.EnvioEmailProdutoFundoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.EnvioEmailProdutoFundoOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

// MONTRA - Envio e-mail fundo
public class OportunidadeFundosEnviarService extends GenericRestInvokeService
{
	/**
	 * gIn must already hold an EnvioEmailProdutoFundoIn, or the cast throws before any request is
	 * made; if any step throws, gOut keeps its previous value.
	 */
	@Override
	public void getData() throws Exception
	{
	   // URL
	   String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartMontraEnviarEmailFundo;
	 
	   // Json Input
	   String jsonIn = GenericJsonSerializer.serialize((EnvioEmailProdutoFundoIn)gIn);
	   
      //Realizar Request
      gOut = (GenericOut)GenericJsonSerializer.deserialize(super.getDataString(urlRequest, jsonIn), EnvioEmailProdutoFundoOut.class);      
      
      return;
	}   
}
