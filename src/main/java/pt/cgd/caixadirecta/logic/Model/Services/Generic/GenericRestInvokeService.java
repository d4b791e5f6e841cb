/*
 * Base class for the REST services. A caller sets the input model with setInModel, and credentials
 * where needed, then calls getData; the subclass builds the URL, calls one of the request helpers
 * and stores the parsed reply for getOutModel. Each helper creates a fresh RestInvoke, fills in
 * the URL, the optional JSON body and either credentials, a device type or neither, then fires the
 * matching request and returns the raw JSON response. The base getData overloads do nothing, so
 * calling one that a subclass does not override leaves gOut unchanged.
 */
package pt.cgd.caixadirecta.logic.Model.Services.Generic;

import android.util.Log;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialCartaoMatriz;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialNif;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialSmsToken;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericIn;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.GenericOut;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvoke;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

public class GenericRestInvokeService {

	private static final String TAG = "pt.cgd.caixadirecta";


	protected GenericIn gIn;
	protected GenericOut gOut;
	/**
	 * Both getDataString overloads pass this on. It is never assigned here, so it stays null
	 * unless a caller sets it.
	 */
	public String deviceType;



	/**
	 * Sends the three credential fields with the request. They must be set first, either by the
	 * setters or by a subclass copying them from its input model, or null is handed to RestInvoke.
	 */
	protected String getDataStringCredentialed(String url, String jsonRequest)throws Exception{
		// The URL and request body go to the debug log only when the build is not a release build.
		if(AppSettingsUrl.isReleaseBuild==false) {
			Log.d(TAG,"getDataStringCredentialed url: "+ url);
			Log.d(TAG,"getDataStringCredentialed json: "+ jsonRequest);
		}
		RestInvoke rI = new RestInvoke();
		rI.setUrlRequest(url);
		rI.setJsonRequest(jsonRequest);
		rI.setCredencialCartaoMatriz(credencialCartaoMatriz);
		rI.setCredencialNif(credencialNif);
		rI.setCredencialSmsToken(credencialSmsToken);

		rI.HttpRequestCredentiated();
		return rI.getJsonResponse();
	}


	/**
	 * This path sets neither credentials nor a device type.
	 */
	protected String getDataStringNotAuthenticated(String url, String jsonRequest)throws Exception{
		RestInvoke rI = new RestInvoke();
		rI.setUrlRequest(url);
		rI.setJsonRequest(jsonRequest);
		rI.HttpRequestNotAuthenticated();
		return rI.getJsonResponse();
	}

	protected String getDataString(String url, String jsonRequest)throws Exception{
		RestInvoke rI = new RestInvoke();
		rI.setUrlRequest(url);
		rI.setJsonRequest(jsonRequest);
		rI.setDeviceType(deviceType);
		rI.HttpRequest();
		return rI.getJsonResponse();
	}

	/**
	 * Use this overload for endpoints that take no JSON body; any parameters must already be in
	 * the URL.
	 */
	protected String getDataString(String url)throws Exception{
		RestInvoke rI = new RestInvoke();
		rI.setUrlRequest(url);
		rI.setDeviceType(deviceType);
		rI.HttpRequest();
		return rI.getJsonResponse();
	}

	//base method
	public void getData() throws Exception{}

	public void getData(String[] args) throws Exception{}

	public GenericOut getOutModel(){
		return gOut;
	}

	public GenericIn getInModel(){
		return gIn;
	}

	public void setInModel(GenericIn g){
		this. gIn = g;
	}

	public void setOutModel(GenericOut g){
		this. gOut=g;
	}

	public void getData(int sendingType, long signatureId) throws Exception {

	}

	/**
	 * Only getDataStringCredentialed reads these three fields.
	 */
	protected CredencialSmsToken credencialSmsToken;
	protected CredencialCartaoMatriz credencialCartaoMatriz;
	protected CredencialNif credencialNif;

	public CredencialCartaoMatriz getCredencialCartaoMatriz() {
		return credencialCartaoMatriz;
	}
	public CredencialNif getCredencialNif() {
		return credencialNif;
	}
	public CredencialSmsToken getCredencialSmsToken() {
		return credencialSmsToken;
	}
	public void setCredencialCartaoMatriz(
			CredencialCartaoMatriz credencialCartaoMatriz) {
		this.credencialCartaoMatriz = credencialCartaoMatriz;
	}
	public void setCredencialNif(CredencialNif credencialNif) {
		this.credencialNif = credencialNif;
	}
	public void setCredencialSmsToken(CredencialSmsToken credencialSmsToken) {
		this.credencialSmsToken = credencialSmsToken;
	}

}
