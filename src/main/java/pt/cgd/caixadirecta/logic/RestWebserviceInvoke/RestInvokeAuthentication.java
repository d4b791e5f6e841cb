/*
 * Sends three kinds of authentication request to the REST web service with Apache HttpClient:
 * contract and PIN login, PIN change, and logout. A caller sets the fields through the setters,
 * picks an AuthenticationTypes value and calls HttpRequest, which dispatches to one private method
 * per type. Each of those methods builds the URL from AppSettingsUrl and AppSettings, sends the
 * request and stores the body in jsonResponse. It then passes the status, body and headers to
 * RestInvokeHttpResponseHandler, which throws SystemException for any status it treats as a
 * failure. Session state is shared through SessionCache: login and PIN change save the client's
 * cookie store there, and logout reads it back and then clears the cache.
 */
package pt.cgd.caixadirecta.logic.RestWebserviceInvoke;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import pt.cgd.caixadirecta.logic.ExceptionManager.SystemException;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;
import pt.cgd.caixadirecta.logic.Utils.Utils;
import pt.cgd.caixadirecta.ui.PinnedSSLSocketFactory;

/**
 * Mutable holder for a single call: the setters fill the inputs before HttpRequest, and each
 * request overwrites jsonResponse, so a reused instance only keeps the body of the last response.
 */
public class RestInvokeAuthentication {

    /**
     * Passed only to the login request builder; the PIN-change and logout requests do not use it.
     */
    protected String deviceType;
    /**
     * Sent as the Basic password on login, while contratoBasicAuthentication is both the Basic
     * user name and the value of the u query parameter.
     */
    protected String pinBasicAuthentication;
    protected String contratoBasicAuthentication;
    /**
     * These three change-PIN inputs go to RestInvokeRequestMessageHandler.HandlePinChange;
     * contratoChangePin is also the u query parameter.
     */
    protected String pinChangePin;
    protected String contratoChangePin;
    protected String novoPinChangePin;
    /**
     * Chooses the branch in HttpRequest and must be set before it is called, because a switch on a
     * null enum throws NullPointerException.
     */
    protected AuthenticationTypes authenticationType;
    /**
     * Assigned before the response handler runs, so it still holds the server body when
     * HandleResponse throws a SystemException.
     */
    protected String jsonResponse;

    public AuthenticationTypes getAuthenticationType() {
        return authenticationType;
    }

    public String getContratoBasicAuthentication() {
        return contratoBasicAuthentication;
    }

    public String getContratoChangePin() {
        return contratoChangePin;
    }

    public String getJsonResponse() { return jsonResponse; }

    public String getNovoPinChangePin() {
        return novoPinChangePin;
    }

    public String getPinBasicAuthentication() {
        return pinBasicAuthentication;
    }

    public String getPinChangePin() {
        return pinChangePin;
    }

    /**
     * Only Basic, Logout and ChangePin send a request; CartaoMatriz, Nif and SmsToken match no
     * case, so the call returns without any network access and jsonResponse is left unchanged.
     */
    public void HttpRequest() throws Exception {

        switch (authenticationType) {
            case Basic:
                HttpRequestBasicAuthentication();
                break;
            case Logout:
                HttpRequestLogout();
                break;
            case ChangePin:
                HttpRequestChangePin();
                break;
        }
    }

    private void HttpRequestBasicAuthentication()  throws Exception {
        // The contract number is appended to the login path as the u query parameter.
        String urlStr = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBasicAuthenticationSemContas + "?u=" + contratoBasicAuthentication;

        // Set the timeout in milliseconds until a connection is established.
        // The default value is zero, that means the timeout is not used.
        HttpParams httpParameters = new BasicHttpParams();
        // 120000 ms, i.e. two minutes, applies both to opening the connection and, below, to
        // waiting for data.
        int timeoutConnection = 120000;
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        int timeoutSocket = 120000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

        DefaultHttpClient httpClient = null;


        // In the production environment, https sockets come from PinnedSSLSocketFactory built from
        // SessionCache.pinningCertificate, so the value held there when this runs decides how the
        // server certificate is checked.
        if (AppSettingsUrl.isServerEnvPRD()) {
            SchemeRegistry schReg = new SchemeRegistry();
            schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schReg.register(new Scheme("https", PinnedSSLSocketFactory.getDefault(SessionCache.pinningCertificate), 443));
            ClientConnectionManager conMgr = new ThreadSafeClientConnManager(httpParameters, schReg);
            httpClient = new DefaultHttpClient(conMgr, httpParameters);
        } else {
            // Non-release builds outside production register the library's default
            // SSLSocketFactory for https.
            if (!AppSettingsUrl.isReleaseBuild) {
                SchemeRegistry schReg = new SchemeRegistry();
                schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
                ClientConnectionManager conMgr = new ThreadSafeClientConnManager(httpParameters, schReg);
                httpClient = new DefaultHttpClient(conMgr, httpParameters);
            }
        }

        // Login request with an empty body, carrying deviceType.
        HttpUriRequest request = RestInvokeRequestMessageHandler.Handle(urlStr, "", deviceType);
        // BasicScheme computes the Authorization header from contract and PIN, and it is added
        // directly, so the credentials go out on the first request instead of waiting for a 401
        // challenge.
        UsernamePasswordCredentials credentials = new UsernamePasswordCredentials(contratoBasicAuthentication, pinBasicAuthentication);
        BasicScheme scheme = new BasicScheme();
        Header authorizationHeader = scheme.authenticate(credentials, request);
        request.addHeader(authorizationHeader);

        HttpResponse httpResponse;
        InputStream response;

        try {
            assert httpClient != null;
            httpResponse = httpClient.execute(request);
            response = httpResponse.getEntity().getContent();
        }
        catch (ClientProtocolException e) {
            SystemException sysEx = new SystemException();
            sysEx.addDataEntry("type", "Autenticao");
            sysEx.addDataEntry("result", "ContratoPin");
            sysEx.addDataEntry("message", "erro.login.noauth");
            throw sysEx;
        }
        catch (IOException ex) {
            if (!AppSettingsUrl.isReleaseBuild) {
                ex.printStackTrace();
            }
            SystemException sysEx = new SystemException();
            sysEx.addDataEntry("type", "Autenticao");
            sysEx.addDataEntry("result", "ContratoPin");
            sysEx.addDataEntry("message", "erro.login.connect");
            throw sysEx;
        }

        // The body is read in full before shutdown, because shutting down the connection manager
        // closes the connection the stream reads from.
        jsonResponse = Utils.getInputStreamToString(response);
        httpClient.getConnectionManager().shutdown();
        Map<String, List<String>> headers = Utils.getHeadersMap(httpResponse.getAllHeaders());
        // HandleResponse throws for every status except 200 and 407, so the session cookie store
        // is saved only after a successful response that also carries a Set-Cookie header.
        RestInvokeHttpResponseHandler.HandleResponse(urlStr, httpResponse.getStatusLine().getStatusCode(), jsonResponse, headers);

        //Get Session Cookie
        if (httpResponse.getFirstHeader("Set-Cookie") != null)
            SessionCache.sessionCookies = httpClient.getCookieStore();
    }

    //Method that handle HttpRequest for ChangePin
    private void HttpRequestChangePin() throws Exception {
        // Same endpoint and timeout setup as login, keyed by contratoChangePin.
        String urlStr = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartBasicAuthenticationSemContas + "?u=" + contratoChangePin;

        // Set the timeout in milliseconds until a connection is established.
        // The default value is zero, that means the timeout is not used.
        HttpParams httpParameters = new BasicHttpParams();
        int timeoutConnection = 120000;
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        int timeoutSocket = 120000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

        DefaultHttpClient httpClient = null;

        if (AppSettingsUrl.isServerEnvPRD()) {
            SchemeRegistry schReg = new SchemeRegistry();
            schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schReg.register(new Scheme("https", PinnedSSLSocketFactory.getDefault(SessionCache.pinningCertificate), 443));
            ClientConnectionManager conMgr = new ThreadSafeClientConnManager(httpParameters, schReg);
            httpClient = new DefaultHttpClient(conMgr, httpParameters);
        } else {
            if (!AppSettingsUrl.isReleaseBuild) {
                SchemeRegistry schReg = new SchemeRegistry();
                schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                schReg.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
                ClientConnectionManager conMgr = new ThreadSafeClientConnManager(httpParameters, schReg);
                httpClient = new DefaultHttpClient(conMgr, httpParameters);
            }
        }

        // The request is built entirely by HandlePinChange from contract, current PIN and new PIN;
        // unlike login, no Basic header is added here.
        HttpUriRequest request = RestInvokeRequestMessageHandler.HandlePinChange(urlStr, contratoChangePin, pinChangePin, novoPinChangePin);

        HttpResponse httpResponse = null;
        InputStream response = null;

        try {
            assert httpClient != null;
            httpResponse = httpClient.execute(request);
            response = httpResponse.getEntity().getContent();
        }
        catch (Exception ex) {
            Log.e("HttpRequestChangePin()", "", ex);
            SystemException sysEx = new SystemException();
            sysEx.addDataEntry("type", "Autenticao");
            sysEx.addDataEntry("result", "ContratoPin");
            sysEx.addDataEntry("message", "erro.login.connect");
            throw sysEx;
        }

        // Same order as login: the body is read, then connections are shut down, then the status
        // is checked.
        jsonResponse = Utils.getInputStreamToString(response);
        httpClient.getConnectionManager().shutdown();
        assert httpResponse != null;
        Map<String, List<String>> headers = Utils.getHeadersMap(httpResponse.getAllHeaders());
        // If HandleResponse returns, the cookie store is saved to SessionCache whether or not the
        // response set a cookie, unlike login.
        RestInvokeHttpResponseHandler.HandleResponse(urlStr, httpResponse.getStatusLine().getStatusCode(), jsonResponse, headers);

        //Get Session Cookie
        SessionCache.sessionCookies = httpClient.getCookieStore();
    }

    //Method that handle HttpRequest for Logout
    private void HttpRequestLogout() throws Exception {
        // Logout uses a plain client with default parameters and no custom scheme registry,
        // carrying the cookies saved at login so the server can identify the session.
        String urlStr = AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartLogout;
        DefaultHttpClient httpClient = new DefaultHttpClient();
        httpClient.setCookieStore(SessionCache.sessionCookies);

        // Two-argument Handle, so no device type is sent.
        HttpUriRequest request = RestInvokeRequestMessageHandler.Handle(urlStr, "");

        HttpResponse httpResponse = null;
        InputStream response = null;

        try {
            httpResponse = httpClient.execute(request);
            response = httpResponse.getEntity().getContent();
        }
        catch (IOException ex) {
            Log.d(getClass().getName(), "Method HttpRequestLogout", ex);
            SystemException sysEx = new SystemException();
            sysEx.addDataEntry("type", "Autenticao");
            sysEx.addDataEntry("result", "ContratoPin");
            sysEx.addDataEntry("message", "erro.login.connect");
            throw sysEx;
        }

        jsonResponse = Utils.getInputStreamToString(response);
        httpClient.getConnectionManager().shutdown();
        assert httpResponse != null;
        Map<String, List<String>> headers = Utils.getHeadersMap(httpResponse.getAllHeaders());
        RestInvokeHttpResponseHandler.HandleResponse(urlStr, httpResponse.getStatusLine().getStatusCode(), jsonResponse, headers);

        // Runs only when HandleResponse returns, so a logout the server rejects leaves the
        // SessionCache contents in place.
        SessionCache.Clear();
    }

    /**
     * Returns everything after "JSESSIONID" plus one more character (10 characters + 1). For
     * example, "JSESSIONID=abc; Path=/" gives "abc; Path=/", so later attributes are kept. If the
     * name is absent, indexOf returns -1, giving a start index of 10.
     */
    private String parseSessionCookie(String cookieSet) {
        int startP = cookieSet.indexOf("JSESSIONID") + 11;
        return cookieSet.substring(startP);
    }

    public void setAuthenticationType(AuthenticationTypes authenticationType) {
        this.authenticationType = authenticationType;
    }

    public void setContratoBasicAuthentication(String contratoBasicAuthentication) {
        this.contratoBasicAuthentication = contratoBasicAuthentication;
    }

    public void setContratoChangePin(String contratoChangePin) {
        this.contratoChangePin = contratoChangePin;
    }

    public void setJsonResponse(String jsonResponse) {
        this.jsonResponse = jsonResponse;
    }

    public void setNovoPinChangePin(String novoPinChangePin) {
        this.novoPinChangePin = novoPinChangePin;
    }

    public void setPinBasicAuthentication(String pinBasicAuthentication) {
        this.pinBasicAuthentication = pinBasicAuthentication;
    }

    public void setPinChangePin(String pinChangePin) {
        this.pinChangePin = pinChangePin;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Of these six values, only Basic, ChangePin and Logout are dispatched by HttpRequest.
     */
    public enum AuthenticationTypes {
        Basic, ChangePin, CartaoMatriz, Nif, SmsToken, Logout
    }
}
