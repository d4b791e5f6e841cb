/*
 * Simulates a product account subscription: getData serializes gIn as
 * SubscricaoContasProdutosSimulaIn, sends it to an inline path on the configured base URL through
 * the plain getDataString, and parses the reply into a SubscricaoContasProdutosSimulaOut in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.SubscricaoContasProdutosSimulaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.SubscricaoContasProdutosSimulaOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class SubscricaoContasProdutosSimulaService extends GenericRestInvokeService
{
	/**
	 * Unlike the execute service it sets no credential fields; a gIn of the wrong type fails the
	 * cast before any request.
	 */
	@Override
	public void getData() throws Exception
	{
	   // URL
	   String urlRequest = AppSettingsUrl.getUrlRestWebservice() + "/apps/r/opp/sscp";
	 
	   // Json Input
	   String jsonIn = GenericJsonSerializer.serialize((SubscricaoContasProdutosSimulaIn)gIn);
	   
      //Realizar Request
      gOut = (GenericOut)GenericJsonSerializer.deserialize(super.getDataString(urlRequest, jsonIn), SubscricaoContasProdutosSimulaOut.class);
	   
	   return;
	}   
}
