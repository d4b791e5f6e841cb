/*
 * Executes a product account subscription with authorisation: getData serializes gIn as
 * SubscricaoContasProdutosExecutaIn, copies its three credentials into inherited fields, then
 * calls getDataStringCredentialed and parses the reply into a SubscricaoContasProdutosExecutaOut
 * in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.SubscricaoContasProdutosExecutaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.SubscricaoContasProdutosExecutaOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class SubscricaoContasProdutosExecutaService extends GenericRestInvokeService
{
	/**
	 * The path is written inline rather than read from AppSettings, so moving the endpoint means
	 * editing this string.
	 */
	@Override
	public void getData() throws Exception
	{
	   // URL
	   String urlRequest = AppSettingsUrl.getUrlRestWebservice() + "/apps/r/opp/escp";
	 
	   // Json Input
	   String jsonIn = GenericJsonSerializer.serialize((SubscricaoContasProdutosExecutaIn)gIn);
	   
      //Realizar Request
      // The credentials typed on the authorisation step go with the request.
      credencialCartaoMatriz = ((SubscricaoContasProdutosExecutaIn) gIn).getCredencialCartaoMatriz();
      credencialNif = ((SubscricaoContasProdutosExecutaIn) gIn).getCredencialNif();
      credencialSmsToken = ((SubscricaoContasProdutosExecutaIn) gIn).getCredencialSmsToken();
      // The three fields are set before getDataStringCredentialed runs, so at call time they hold
      // this request's values rather than ones left by an earlier getData on the same instance.
      gOut = (GenericOut)GenericJsonSerializer.deserialize(super.getDataStringCredentialed(urlRequest, jsonIn), SubscricaoContasProdutosExecutaOut.class);	      
      
      return;
	}   
}
