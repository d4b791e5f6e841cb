/*
 * Posts the serialized gIn model to the UrlPartArquivarMensagem endpoint and keeps the answer,
 * read as ArquivarMensagensOut, in gOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Gestor;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.ArquivarMensagensOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ArquivarMensagens extends GenericRestInvokeService{

	@Override
	public void getData() throws Exception{
		String requestUrl = AppSettingsUrl.getUrlRestWebservice()+ AppSettings.UrlPartArquivarMensagem;
		// A failed serialization throws before the request is made. A reply Jackson cannot read
		// sets gOut to null instead of throwing.
		gOut = (GenericOut)GenericJsonSerializer.deserialize(super.getDataString(requestUrl,  GenericJsonSerializer.serialize(gIn)), ArquivarMensagensOut.class);
	
	}
}
