/*
 * Sends one call to a REST web service with Apache HttpClient, keeping the inputs (URL, JSON body,
 * device type, optional credential) and the outputs (raw bytes, decoded text, headers) as instance
 * state. A caller sets the inputs through the setters, runs one of the four request methods, then
 * reads the results through the getters. The JSON methods get their request from
 * RestInvokeRequestMessageHandler and attach a non-empty JSON string as a POST body. Every method
 * builds a fresh client whose HTTPS socket factory depends on the server environment and build
 * type, and shuts its connection manager down afterwards. Three methods share the SessionCache
 * cookie store and pass status, text and headers to RestInvokeHttpResponseHandler, while the image
 * method only stores the bytes.
 */
package pt.cgd.caixadirecta.logic.RestWebserviceInvoke;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialCartaoMatriz;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialNif;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialSmsToken;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;
import pt.cgd.caixadirecta.logic.Utils.Utils;
import pt.cgd.caixadirecta.ui.PinnedSSLSocketFactory;


/**
 * Calls an external service
 *
 */
public class RestInvoke {
    /**
     * 120000 ms is 120 seconds, used as both the connect and the socket read timeout, but only by
     * HttpRequest; the other methods set their own local connect timeouts.
     */
    private static final int HTTP_TIMEOUT = 120000; // milliseconds
    /**
     * Raw body of the last response read; HttpRequest clears it before reading, HttpRequestImages
     * does not.
     */
    protected byte[] contentResponse;
    /**
     * Filled only by HttpRequest; the other JSON methods build a header map for the handler
     * without keeping it here.
     */
    protected Map<String, List<String>> responseHeaders;
    /**
     * HttpRequestCredentiated uses at most one credential, checking matrix card, then NIF, then
     * SMS token, so a set card wins over any other credential.
     */
    protected CredencialCartaoMatriz credencialCartaoMatriz;
    protected CredencialNif credencialNif;
    protected CredencialSmsToken credencialSmsToken;
    /**
     * Handed to the request handler only by HttpRequest.
     */
    protected String deviceType;
    /**
     * The empty default means no body is sent, since each JSON method skips setEntity when this is
     * null or "".
     */
    protected String jsonRequest = "";
    /**
     * Text built by Utils from the response bytes or stream; HttpRequest leaves it null when the
     * response has no entity.
     */
    protected String jsonResponse;
    protected String urlRequest;

    public byte[] getContentResponse() {
        return this.contentResponse;
    }

    public Map<String, List<String>> getResponseHeaders() {
        return this.responseHeaders;
    }

    public CredencialCartaoMatriz getCredencialCartaoMatriz() {
        return credencialCartaoMatriz;
    }

    public CredencialNif getCredencialNif() {
        return credencialNif;
    }

    public CredencialSmsToken getCredencialSmsToken() {
        return credencialSmsToken;
    }

    /**
     * Método que carrega o parâmetro entrada
     *
     * @param jsonRequest JSon enviado para a chamada no webservice
     * @return ByteArrayOutputStream
     * @throws Exception
     */
    private ByteArrayOutputStream getJsonOutputStream(String jsonRequest) throws Exception {
        // Returns null for null or empty input; all three callers first make the same non-empty
        // check, so toByteArray is never called on a null result.
        ByteArrayOutputStream output = null;
        if (jsonRequest != null && jsonRequest.length() > 0) {
            output = new ByteArrayOutputStream();
            // getBytes() with no argument encodes with the platform default charset.
            output.write(jsonRequest.getBytes());
        }
        return output;
    }

    /**
     * Obtem o parâmetro de envio para o webservice
     *
     * @return JSon de envio para o webservice
     */
    public String getJsonRequest() {
        return jsonRequest;
    }

    /**
     * Obtem o parâmetro de retorno do webservice
     *
     * @return JSon de retorno do webservice
     */
    public String getJsonResponse() {
        return jsonResponse;
    }

    /**
     * Obtem a url do webservice
     */
    public String getUrlRequest() {
        return urlRequest;
    }

    /**
     * Method that make the invocation of a webservice
     *
     * @throws Exception
     */
    public void HttpRequest() throws Exception {
        // Handle the message that will be sent
        HttpUriRequest request = RestInvokeRequestMessageHandler.Handle(urlRequest, jsonRequest,deviceType);

        // Both timeouts are 120 s here: a server that accepts the connection but then sends
        // nothing for 120 s ends in a SocketTimeoutException, an IOException, which reaches the
        // outer catch below.
        HttpParams my_httpParams = new BasicHttpParams();
        HttpConnectionParams
                .setConnectionTimeout(my_httpParams, HTTP_TIMEOUT);
        HttpConnectionParams.setSoTimeout(my_httpParams, HTTP_TIMEOUT);

        // With a body present the handler's request must be an HttpPost, or this cast throws
        // ClassCastException.
        if (jsonRequest != null && !jsonRequest.equals("")) {
            ((HttpPost) request).setEntity(new ByteArrayEntity(
                    getJsonOutputStream(jsonRequest).toByteArray()));
        }
        ClientConnectionManager mgr;
        DefaultHttpClient httpClient = null;
        // A client is built only in the production environment or in a non-release build; one of
        // the two must hold before the cookie store is set below.
        if (AppSettingsUrl.isServerEnvPRD()) {
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            // In production, HTTPS connections go through PinnedSSLSocketFactory, which is built
            // from SessionCache.pinningCertificate.
            registry.register(new Scheme("https", PinnedSSLSocketFactory.getDefault(SessionCache.pinningCertificate), 443));
            mgr = new ThreadSafeClientConnManager(my_httpParams, registry);
            httpClient = new DefaultHttpClient(mgr, my_httpParams);
        } else if (!AppSettingsUrl.isReleaseBuild) {
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            // Outside production, HTTPS uses the library's default SSL factory, without the pinned
            // certificate.
            registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
            mgr = new ThreadSafeClientConnManager(my_httpParams, registry);
            httpClient = new DefaultHttpClient(mgr, my_httpParams);
        }

        // The cookie store is shared through SessionCache, so cookies stored by one call are sent
        // on later calls, whatever RestInvoke instance makes them.
        httpClient.setCookieStore(SessionCache.sessionCookies);
        try {
            assert httpClient != null;
            HttpResponse httpResponse = httpClient.execute(request);
            // Clearing both results first stops a reused instance from keeping the body of an
            // earlier call.
            this.contentResponse = null;
            jsonResponse = null;
            if (httpResponse.getEntity() != null) {
                InputStream input = httpResponse.getEntity().getContent();
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                try {
                    // Transfer bytes from in to out
                    byte buf[] = new byte[1024];
                    int len;
                    // read returns -1 at end of stream and otherwise up to 1024 bytes, so a
                    // 2500-byte body might arrive as 1024, 1024 and 452 bytes.
                    while ((len = input.read(buf)) > -1)
                        output.write(buf, 0, len);
                    output.flush();
                } catch (IOException e) {
                    // Logged with the class name and rethrown, so the outer catch then reports it
                    // to the handler with status 500.
                    Log.d(getClass().getName(), "Method HttpRequest", e);
                    throw e;
                }
                input.close();
                this.contentResponse = output.toByteArray();
                output.close();
            }
            // If the response had no entity, contentResponse and jsonResponse stay null.
            // jsonResponse is rebuilt only when contentResponse is non-null.
            if (contentResponse != null)
                jsonResponse = Utils
                        .getInputStreamToString(new ByteArrayInputStream(
                                contentResponse));
            if (httpResponse.getStatusLine() == null) {
                Log.i("HttpRequest", "");
            }
            // The headers are kept in responseHeaders before the handler runs, so
            // getResponseHeaders returns them after the call.
            responseHeaders = Utils.getHeadersMap(httpResponse.getAllHeaders());
            RestInvokeHttpResponseHandler.HandleResponse(
                    urlRequest,
                    httpResponse.getStatusLine().getStatusCode(), jsonResponse,
                    responseHeaders);
        } catch (IOException e) {
            Log.d("HttpRequest", "", e);
            // A network failure or timeout reaches the caller as the service's internal error,
            // as in HttpRequestNotAuthenticated, instead of a missing jsonResponse.
            RestInvokeHttpResponseHandler.HandleResponse(urlRequest, 500, "", null);
        } finally {
            // Each call creates its own connection manager; shutting it down closes that call's
            // connections whether execute succeeded or threw.
            if (httpClient != null)
                httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Method that make the invocation of a credentiated webservice
     *
     * @throws Exception
     */
    public void HttpRequestCredentiated() throws Exception {

        HttpUriRequest request;
        // Handle the message that will be sent
        if (credencialCartaoMatriz != null) {
            // Credentials are tried in a fixed order, and with none set the request is built like
            // an unauthenticated one.
            request = RestInvokeRequestMessageHandler.HandleCartaoMatriz(urlRequest,
                    jsonRequest, credencialCartaoMatriz);
        } else if (credencialNif != null ) {
            request = RestInvokeRequestMessageHandler
                    .HandleNif(urlRequest, jsonRequest, credencialNif);
        } else if (credencialSmsToken != null ) {
            request = RestInvokeRequestMessageHandler
                    .HandleSmsToken(urlRequest, jsonRequest, credencialSmsToken);
        } else {
            // Unlike HttpRequest, this call passes no deviceType.
            request = RestInvokeRequestMessageHandler.Handle(urlRequest, jsonRequest);
        }

        HttpParams my_httpParams = new BasicHttpParams();
        // Only the connect timeout is set here, not the socket read timeout used in HttpRequest.
        int timeoutConnection = 120000; // milliseconds
        HttpConnectionParams
                .setConnectionTimeout(my_httpParams, timeoutConnection);
        ClientConnectionManager mgr;
        DefaultHttpClient httpClient = null;
        if (AppSettingsUrl.isServerEnvPRD()) {
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", PinnedSSLSocketFactory.getDefault(SessionCache.pinningCertificate), 443));
            mgr = new ThreadSafeClientConnManager(my_httpParams, registry);
            httpClient = new DefaultHttpClient(mgr, my_httpParams);
        } else if (!AppSettingsUrl.isReleaseBuild) {
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
            mgr = new ThreadSafeClientConnManager(my_httpParams, registry);
            httpClient = new DefaultHttpClient(mgr, my_httpParams);
        }

        if (jsonRequest != null && !jsonRequest.equals("")) {
            ((HttpPost) request).setEntity(new ByteArrayEntity(
                    getJsonOutputStream(jsonRequest).toByteArray()));
        }

        httpClient.setCookieStore(SessionCache.sessionCookies);
        try {
            assert httpClient != null;
            HttpResponse httpResponse = httpClient.execute(request);
            // A missing entity becomes an empty stream, so contentResponse ends as an empty array
            // rather than null, and jsonResponse is always rebuilt.
            InputStream input = httpResponse.getEntity() != null
                    ? httpResponse.getEntity().getContent() : new ByteArrayInputStream(new byte[0]);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try {
                // Transfer bytes from in to out
                byte buf[] = new byte[1024];
                int len;
                while ((len = input.read(buf)) > -1)
                    output.write(buf, 0, len);
                output.flush();
            } catch (IOException e) {
                Log.d(getClass().getName(), "Method HttpRequestCredentiated",
                        e);
                throw e;
            }
            input.close();
            this.contentResponse = output.toByteArray();
            output.close();
            jsonResponse = Utils
                    .getInputStreamToString(new ByteArrayInputStream(
                            contentResponse));
            // The header map goes straight to the handler and is not stored in responseHeaders.
            RestInvokeHttpResponseHandler.HandleResponse(
                    urlRequest,
                    httpResponse.getStatusLine().getStatusCode(), jsonResponse,
                    Utils.getHeadersMap(httpResponse.getAllHeaders()));
        } catch (IOException e) {
            Log.d("HttpRequestCredentiated", "", e);
            // As in HttpRequest, a network failure is reported to the handler as status 500 with
            // an empty body and no headers.
            RestInvokeHttpResponseHandler.HandleResponse(urlRequest, 500, "", null);
        } finally {
            if (httpClient != null)
                httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Method that make the invocation for Images
     *
     * @throws Exception
     */
    public void HttpRequestImages() throws Exception {
        // The GET is built straight from urlRequest without the request handler; a malformed URL
        // throws URISyntaxException here, before the try, so it reaches the caller.
        HttpUriRequest request = new HttpGet();
        ((HttpGet) request).setURI(new URI(urlRequest));
        // Fixed Accept, User-Agent and Accept-Encoding headers are sent on every image request.
        request.setHeader("Accept", "application/xml, text/xml, */*; q=0.01");
        request.setHeader(
                "User-Agent",
                "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.22 (KHTML, like Gecko) Chrome/25.0.1364.97 Safari/537.22");
        request.setHeader("Accept-Encoding", "gzip,deflate,sdch");

        HttpParams my_httpParams = new BasicHttpParams();
        // 60000 ms is 60 seconds, half the connect timeout of the JSON methods.
        int timeoutConnection = 60000; // milliseconds
        HttpConnectionParams
                .setConnectionTimeout(my_httpParams, timeoutConnection);
        ClientConnectionManager mgr;
        DefaultHttpClient httpClient = null;

        if (AppSettingsUrl.isServerEnvPRD()) {
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", PinnedSSLSocketFactory.getDefault(SessionCache.pinningCertificate), 443));
            mgr = new ThreadSafeClientConnManager(my_httpParams, registry);
            httpClient = new DefaultHttpClient(mgr, my_httpParams);
        } else if (!AppSettingsUrl.isReleaseBuild) {
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
            mgr = new ThreadSafeClientConnManager(my_httpParams, registry);
            httpClient = new DefaultHttpClient(mgr, my_httpParams);
        }

        // No cookie store is set on this client, so the SessionCache cookies are not sent with
        // image requests.
        try {
            assert httpClient != null;
            HttpResponse httpResponse = httpClient.execute(request);
            // contentResponse is not cleared first, so with no entity or a failed read it keeps
            // the value it held before.
            if (httpResponse.getEntity() != null) {
                InputStream input = httpResponse.getEntity()
                        .getContent();
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                try {
                    // Transfer bytes from in to out
                    byte buf[] = new byte[1024];
                    int len;
                    while ((len = input.read(buf)) > -1)
                        output.write(buf, 0, len);
                    output.flush();
                } catch (IOException e) {
                    Log.d(getClass().getName(), "Method HttpRequestImages", e);
                    throw e;
                }
                input.close();
                this.contentResponse = output.toByteArray();
                output.close();
            }
        } catch (IOException e) {
            // Failures are only logged; no response handler is called, so the caller learns of
            // them only through contentResponse.
            Log.d("HttpRequestImages", "", e);
        } finally {
            if (httpClient != null)
                httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Method that make the invocation of a not authenticated webservice
     *
     * @throws Exception
     */
    public void HttpRequestNotAuthenticated() throws Exception {
        // Handle the message that will be sent
        HttpUriRequest request = RestInvokeRequestMessageHandler.Handle(urlRequest,
                jsonRequest);
        HttpParams my_httpParams = new BasicHttpParams();

        // Only the connect timeout is set, as in HttpRequestCredentiated.
        int timeoutConnection = 120000; // milliseconds
        HttpConnectionParams
                .setConnectionTimeout(my_httpParams, timeoutConnection);
        ClientConnectionManager mgr;
        DefaultHttpClient httpClient = null;
        if (AppSettingsUrl.isServerEnvPRD()) {
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", PinnedSSLSocketFactory.getDefault(SessionCache.pinningCertificate), 443));
            mgr = new ThreadSafeClientConnManager(my_httpParams, registry);
            httpClient = new DefaultHttpClient(mgr, my_httpParams);
        } else if (!AppSettingsUrl.isReleaseBuild) {
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
            mgr = new ThreadSafeClientConnManager(my_httpParams, registry);
            httpClient = new DefaultHttpClient(mgr, my_httpParams);
        }

        if (jsonRequest != null && !jsonRequest.equals("")) {
            ((HttpPost) request).setEntity(new ByteArrayEntity(
                    getJsonOutputStream(jsonRequest).toByteArray()));
        }

        httpClient.setCookieStore(SessionCache.sessionCookies);
        // If execute throws IOException, httpResponse stays null and the handler below gets a
        // status of 500 with null headers, the error that HttpRequest and HttpRequestCredentiated
        // also throw on a network failure.
        HttpResponse httpResponse = null;
        // Stays null when the response has no entity or when execute throws.
        InputStream input = null;
        try {
            assert httpClient != null;
            httpResponse = httpClient.execute(request);
            if (httpResponse.getEntity() != null) {
                input = httpResponse.getEntity().getContent();
            }
        } catch (IOException e) {
            // The exception is logged and not rethrown, so the steps below still run.
            Log.e("pt", "pt", e);
        }
        // The body is read before the connection manager is shut down on the next line, since
        // shutdown closes the connection this stream reads from.
        jsonResponse = Utils.getInputStreamToString(input);
        if (httpClient != null)
            httpClient.getConnectionManager().shutdown();
        assert httpResponse != null;
        if (httpResponse == null) {
            RestInvokeHttpResponseHandler.HandleResponse(urlRequest, 500,
                    jsonResponse, null);
        } else {
            // The header map is passed to the handler but not kept in responseHeaders.
            RestInvokeHttpResponseHandler.HandleResponse(
                    urlRequest,
                    httpResponse.getStatusLine().getStatusCode(), jsonResponse,
                    Utils.getHeadersMap(httpResponse.getAllHeaders()));
        }
    }

    /**
     * Sets the parâmetro de retorno do webservice
     */
    public void setContentResponse(byte[] contentResponse) {
        this.contentResponse = contentResponse;
    }

    /**
     * Setting more than one credential does not fail, but HttpRequestCredentiated then uses only
     * the first one it finds in its order.
     */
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

    /**
     * Método que define o parâmetro de entrada
     *
     * @param jsonRequest JSon enviado para a chamada no webservice
     */
    public void setJsonRequest(String jsonRequest) {
        // A non-empty value makes the JSON methods send a body and cast their request to HttpPost.
        this.jsonRequest = jsonRequest;
    }

    /**
     * Define a url webservice
     */
    public void setUrlRequest(String urlRequest) {
        this.urlRequest = urlRequest;
    }

    /**
     * Read only by HttpRequest.
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
