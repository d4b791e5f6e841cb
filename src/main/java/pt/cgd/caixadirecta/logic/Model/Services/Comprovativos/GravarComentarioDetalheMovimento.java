/*
 * Saves a comment on a movement detail. It sends the input's own JSON form to the save-comment URL
 * and builds the output from the reply parsed as a JSON object.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Comprovativos;

import org.json.JSONObject;

import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.GravarComentarioDetalheMovimentoIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.GravarComentarioDetalheMovimentoOut;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericRestInvokeService;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Grava Comentario Detalhe Movimento
 * @see GravarComentarioDetalheMovimentoIn
 * @see GravarComentarioDetalheMovimentoOut
 */
public class GravarComentarioDetalheMovimento extends GenericRestInvokeService {

	@Override
	public void getData() throws Exception {
		String url = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartGravarComentarioDetalheMovimento;
		// The body comes from the input class's toJsonObject rather than GenericJsonSerializer, so
		// that method decides which fields are sent.
		String json = ( (GravarComentarioDetalheMovimentoIn) gIn ).toJsonObject().toString();
		// The reply must be a JSON object; new JSONObject throws a JSONException for any other
		// text, such as an empty body or a JSON array.
		gOut = new GravarComentarioDetalheMovimentoOut(new JSONObject( super.getDataString( url, json ) ) );
	}

}
