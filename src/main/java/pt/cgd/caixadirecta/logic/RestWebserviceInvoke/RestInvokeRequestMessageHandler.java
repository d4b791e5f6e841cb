package pt.cgd.caixadirecta.logic.RestWebserviceInvoke;

import android.util.Base64;

import java.io.IOException;
import java.net.URI;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HTTP;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialCartaoMatriz;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialNif;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialSmsToken;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Classe que "injecta" headers comuns aos metodos a chamar nos servicos.
 */

public class RestInvokeRequestMessageHandler {

	/**
	 * Header names that addAppHeaders adds to every request built in this class.
	 */
	final private static String APP_USERAGENT_HEADER = "User-Agent";
	final private static String APP_VERSION_HEADER = "X-CGD-APP-Version";
	final private static String APP_DEVICE_HEADER = "X-CGD-APP-Device";

	/**
	 * Invoca o método handle correspondente sem incorporar a qualquer tipo de autenticação
	 * @param url Url final do serviço a incorporar autenticação
	 * @param jsonRequest Se foi fornecida esta string será usado POST, senão será GET
	 */
	public static HttpUriRequest Handle(String url, String jsonRequest) throws IOException {
		// A null deviceType makes addAppHeaders fall back to SessionCache.getDeviceType().
		return Handle(url, jsonRequest, null);
	}
	
	public static HttpUriRequest Handle(String url, String jsonRequest, String deviceType) throws IOException {

		HttpUriRequest httpRequest;
        // Only spaces are escaped, e.g. "a b" becomes "a%20b". Any other character must already be
        // valid for java.net.URI, or the method returns null. Only this overload escapes spaces;
        // the authenticated variants pass the URL unchanged.
        url = url.replaceAll(" ", "%20");

        // Every exception, URISyntaxException included, is swallowed and the method returns null.
        // Callers must check for null rather than expect the declared IOException.
        try {

			// Seleciona o httpRequest a usar (POST ou GET) para o request
			// URL do pedido
			if (jsonRequest == null || !(jsonRequest.length() > 0)) {
				httpRequest = new HttpGet();
				((HttpGet) httpRequest).setURI(new URI(url));
			} else {

				httpRequest = new HttpPost();
				((HttpPost) httpRequest).setURI(new URI(url));
				httpRequest.addHeader(HTTP.CONTENT_TYPE, "application/json");
			}

			// Headers da APP
			addAppHeaders(httpRequest, deviceType);



		} catch (Exception ex) {
			httpRequest = null;
		}
		return httpRequest;
	}

	/**
	 * Invoca o método handle correspondente de forma a incorporar autenticacao 
	 * também ao Cartão Matriz
	 * @param url Url final do serviço a incorporar autenticação
	 * @param jsonRequest Se foi fornecida esta string será usado POST, senão será GET
	 * @param ccm Objecto com os dados do cartao matriz
	 */
	public static HttpUriRequest HandleCartaoMatriz(String url, String jsonRequest, CredencialCartaoMatriz ccm) throws IOException {

		HttpUriRequest httpRequest;

		try {

			// Seleciona o httpRequest a usar (POST ou GET) para o request
			// URL do pedido
			if (jsonRequest == null || !(jsonRequest.length() > 0)) {
				httpRequest = new HttpGet();
				((HttpGet) httpRequest).setURI(new URI(url));
			} else {

				httpRequest = new HttpPost();
				((HttpPost) httpRequest).setURI(new URI(url));
				httpRequest.addHeader(HTTP.CONTENT_TYPE, "application/json");
			}

			// Headers da APP
			addAppHeaders(httpRequest);

			// Cartao Matriz
			String credenciaisStr = "" + ccm.getPrimeiraCredencial() + ccm.getSegundaCredencial() + ccm.getTerceiraCredencial();
			// The three values are joined with no separator, e.g. "12", "34", "56" gives "MATRIX
			// 123456". A null ccm ends in the catch, so the method returns null.
			httpRequest.addHeader("Authorization", "MATRIX " +credenciaisStr);
			
		} catch (Exception ex) {
			httpRequest = null;
		}
		return httpRequest;
	}

	/**
	 * Invoca o método handle correspondente de forma a incorporar autenticacao 
	 * através de um NIF
	 * @param url Url final do serviço a incorporar autenticação
	 * @param jsonRequest Se foi fornecida esta string será usado POST, senão será GET
	 * @param ccn Objeto com o nif do titular necessário para os serviços em utilização por utilizadores sem contrato
	 */
	public static HttpUriRequest HandleNif(String url, String jsonRequest, CredencialNif ccn) throws IOException {

		HttpUriRequest httpRequest;

		try {

			// Seleciona o httpRequest a usar (POST ou GET) para o request
			// URL do pedido
			if (jsonRequest == null || !(jsonRequest.length() > 0)) {
				httpRequest = new HttpGet();
				((HttpGet) httpRequest).setURI(new URI(url));
			} else {

				httpRequest = new HttpPost();
				((HttpPost) httpRequest).setURI(new URI(url));
				httpRequest.addHeader(HTTP.CONTENT_TYPE, "application/json");
			}

			// Headers da APP
			addAppHeaders(httpRequest);

			// NIF
			String credenciaisStr = "" + ccn.getPrimeiraCredencial() + ccn.getSegundaCredencial();
			// Both values are joined with no separator after the "NIF " scheme. A null ccn makes
			// the method return null.
			httpRequest.addHeader("Authorization", "NIF " +credenciaisStr);
			
		} catch (Exception ex) {
			httpRequest = null;
		}
		return httpRequest;
	}

	/**
	 * Invoca o método handle correspondente de forma a incorporar autenticacao 
	 * através de um token SMS
	 * @param url Url final do serviço a incorporar autenticação
	 * @param jsonRequest Se foi fornecida esta string será usado POST, senão será GET
	 * @param ccs Objeto com o token SMS
	 */
	public static HttpUriRequest HandleSmsToken(String url, String jsonRequest, CredencialSmsToken ccs) throws IOException {

		HttpUriRequest httpRequest;

		try {

			// Seleciona o httpRequest a usar (POST ou GET) para o request
			// URL do pedido
			if (jsonRequest == null || !(jsonRequest.length() > 0)) {
				httpRequest = new HttpGet();
				((HttpGet) httpRequest).setURI(new URI(url));
			} else {

				httpRequest = new HttpPost();
				((HttpPost) httpRequest).setURI(new URI(url));
				httpRequest.addHeader(HTTP.CONTENT_TYPE, "application/json");
			}

			// Headers da APP
			addAppHeaders(httpRequest);

			// SMS token
			String credenciaisStr = "" + ccs.getPrimeiraCredencial();
			// A null getter result becomes the text "null" through string concatenation. A null
			// ccs makes the method return null.
			httpRequest.addHeader("Authorization", "SMS_TOKEN " +credenciaisStr);
			
		} catch (Exception ex) {
			httpRequest = null;
		}
		return httpRequest;
	}
	
	/**
	 * Cria um HttpRequest para o metodo changePin
	 * @param url Url final do serviço a incorporar autenticação
	 * @param contracto Contrato do cliente
	 * @param oldPin PIN atual
	 * @param newPin PIN novo
	 */
	public static HttpUriRequest HandlePinChange(String url, String contracto, String oldPin, String newPin) throws IOException {

		HttpUriRequest httpRequest;

		try {

			// Seleciona o httpRequest a usar (POST ou GET) para o request
			// URL do pedido
			httpRequest = new HttpGet();
			((HttpGet) httpRequest).setURI(new URI(url));
				
			// Headers da APP
			addAppHeaders(httpRequest);

			// CHANGE_PIN
			String credenciaisStr = contracto + ":" + oldPin + ":" + newPin;
			// Encodes "contract:oldPin:newPin", e.g. "1:2:3" becomes "MToyOjM=". getBytes() uses
			// the platform default charset.
			String credenciaisStrBase64Encoded = Base64.encodeToString(credenciaisStr.getBytes(), Base64.DEFAULT);
			// Base64.DEFAULT wraps lines and ends the output with a newline. Header values must be
			// a single line, so every newline is removed.
			credenciaisStrBase64Encoded = credenciaisStrBase64Encoded.replace("\n", "");
			httpRequest.addHeader("Authorization", "CHANGE_PIN " + credenciaisStrBase64Encoded );
			
		} catch (Exception ex) {
			httpRequest = null;
		}
		return httpRequest;
	}

	/**
	 * Adicionar headers da APP
	 * 
	 * @param httpRequest
	 */
	public static void addAppHeaders(HttpUriRequest httpRequest) {
		// A null deviceType selects the device type stored in the session.
		addAppHeaders(httpRequest, null);
	}
	
	/**
	 * Adicionar headers da APP
	 * 
	 * @param httpRequest
	 */
	public static void addAppHeaders(HttpUriRequest httpRequest, String deviceType) {

	 	// Headers da APP
		if (deviceType == null || deviceType.equals(""))
		{
			// A null or empty argument uses the session value, which stays null until
			// SessionCache.setDeviceType is called.
			httpRequest.addHeader(APP_DEVICE_HEADER, SessionCache.getDeviceType());
		} else {
			httpRequest.addHeader(APP_DEVICE_HEADER, deviceType);
		}
		httpRequest.addHeader(APP_VERSION_HEADER, AppSettingsUrl.appVersion);
		// The value is built by SessionCache.getUserAgent from build fields plus the app version.
		httpRequest.addHeader(APP_USERAGENT_HEADER, SessionCache.getUserAgent());
	}
}
