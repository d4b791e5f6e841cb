/*
 * Gets the showcase opportunity list from the REST service and pairs it with a description given
 * at construction. getData sends no input. It builds a ListaMontraOportunidadesOut from the parsed
 * JSON reply and the stored description.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Oportunidades;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Oportunidades.ListaMontraOportunidadesOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Obter lista de oportunidades baseado no montra
 */
public class ListaMontraOportunidades extends GenericRestInvokeService{
	
	/**
	 * Set once by the constructor and passed unchanged to the output object on every getData call.
	 */
	private String mDescription;
	
	public ListaMontraOportunidades(String pDescription) {
		mDescription = pDescription;
	}
	
	@Override
	public void getData() throws Exception {
		String urlRequest = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartListaMontraOportunidades;
		
		// The reply must parse as a JSONObject, otherwise getData throws.
		gOut = new ListaMontraOportunidadesOut(new JSONObject(super.getDataString(urlRequest)), mDescription);
	}

}
