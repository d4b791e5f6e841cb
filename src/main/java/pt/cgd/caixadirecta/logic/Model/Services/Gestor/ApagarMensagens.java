/*
 * Serializes whatever model is in gIn, sends it to the UrlPartApagarMensagem endpoint through the
 * device-typed getDataString, and stores the reply, parsed as ApagarMensagensOut, in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Gestor;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.ApagarMensagensOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ApagarMensagens extends GenericRestInvokeService{

	@Override
	public void getData() throws Exception{
		String requestUrl = AppSettingsUrl.getUrlRestWebservice()+ AppSettings.UrlPartApagarMensagem;
		// Serialization runs first, so a model Jackson cannot write fails before anything is sent.
		// An unparseable reply leaves gOut null.
		gOut = (GenericOut)GenericJsonSerializer.deserialize(super.getDataString(requestUrl,  GenericJsonSerializer.serialize(gIn)), ApagarMensagensOut.class);
	
	}
}
