/*
 * Asks for a count for one folder. The folder code from ContagemPastaIn fills the {codigopasta}
 * placeholder in the URL, and the body-less reply is parsed into ContagemPastaOut.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Gestor;

import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.ContagemPastaIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.ContagemPastaOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class ContagemPasta extends GenericRestInvokeService{

	@Override
	public void getData() throws Exception{
		String requestUrl = AppSettingsUrl.getUrlRestWebservice()+ AppSettings.UrlPartContagemPasta;
		// Concatenating with an empty string turns the code into text whatever its type. A null
		// code becomes the text "null" in the URL rather than throwing.
		requestUrl = requestUrl.replace("{codigopasta}",""+ ((ContagemPastaIn)gIn).getNomePastaCodigo());
		gOut = (GenericOut)GenericJsonSerializer.deserialize(super.getDataString(requestUrl), ContagemPastaOut.class);
	
	}
}
