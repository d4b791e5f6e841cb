package pt.cgd.caixadirecta.logic.ServerInvokers;

import android.os.AsyncTask;

import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;

/*
 * Classe que lanca tasks para servico remoto.
 */
public class HttpServerConnectionTask <I extends GenericIn,O extends GenericOut> extends AsyncTask<Void, Void, GenericServerResponse> {

	/**
	 * Registo do request para o servico
	 */
	private HttpServerRequest request;

	/**
	 * Contrutor para um pedido ao servico
	 */
	public HttpServerConnectionTask(HttpServerRequest request){
		// Keeps the invocation parameters for the background call.
		this.request = request;
	}
	
	@Override
    protected void onPreExecute() {
    }
	
	/**
	 * AsyncTask runs this on a worker thread and delivers the return value to onPostExecute.
	 */
	@Override
	protected GenericServerResponse doInBackground(Void... params) {
		return null;
	}
}
