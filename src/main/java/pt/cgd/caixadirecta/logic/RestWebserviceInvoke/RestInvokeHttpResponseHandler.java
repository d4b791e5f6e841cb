/*
 * Turns an HTTP status, the response headers and the body from the REST web service into either a
 * normal return or a thrown SystemException. Its data entries type, result and message describe
 * the failure. HandleResponse is the entry point: it decides whether the body is JSON, and
 * HandleStatusCode then picks a handler by status code and, for 401, by the first word of
 * WWW-Authenticate. Every private Handle method except HandleStatusCode always throws, and most
 * take their message from FillExceptionResponse. A 500 also sends an analytics event, and for one
 * error type it sets a change-PIN flag in SessionCache.
 */
package pt.cgd.caixadirecta.logic.RestWebserviceInvoke;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.List;
import java.util.Map;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

import pt.cgd.caixadirecta.CGDApplication;
import pt.cgd.caixadirecta.logic.ExceptionManager.ExceptionResponseBody;
import pt.cgd.caixadirecta.logic.ExceptionManager.SystemException;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;

/**
 * Stateless; every member is static.
 */
public class RestInvokeHttpResponseHandler {

    /**
     * An empty string or a body that is not valid JSON yields a default ExceptionResponseBody, so
     * callers never see a JSONException from here.
     */
    private static ExceptionResponseBody FillExceptionResponse(String jsonResponse) {
        ExceptionResponseBody body;
        if (jsonResponse.equals(""))
            body = new ExceptionResponseBody();
        else {
            try {
                body = new ExceptionResponseBody(new JSONObject(jsonResponse));
            }
            catch (JSONException e) {
                body = new ExceptionResponseBody();
            }
        }
        return body;
    }

    /**
     * A Basic challenge is reported as a contract or PIN failure, with the message taken from the
     * server body.
     */
    private static void HandleBasic(String content) throws SystemException {
        SystemException ex = new SystemException();
        ex.addDataEntry("type", "Autenticao");
        ex.addDataEntry("result", "ContratoPin");
        ex.addDataEntry("message", FillExceptionResponse(content).getMensagem());
        throw ex;
    }

    /**
     * The coordinates must split into at least six parts, otherwise indexing throws
     * ArrayIndexOutOfBoundsException instead of SystemException. For example, "A:1:C:3:E:5" gives
     * Coordenada_1=A, Posicao_1=1, Coordenada_2=C, Posicao_2=3, Coordenada_3=E and Posicao_3=5.
     */
    private static void HandleCartaoMatriz(String content, String coordenadas) throws SystemException {

        // Expected format: coord1:pos1:coord2:pos2:coord3:pos3
        String[] coord;
        coord = coordenadas.split(":");

        SystemException ex = new SystemException();
        ex.addDataEntry("type", "Autenticao");
        ex.addDataEntry("result", "CartaoMatriz");
        ex.addDataEntry("message", FillExceptionResponse(content).getMensagem());
        ex.addDataEntry("Coordenada_1", coord[0]);
        ex.addDataEntry("Posicao_1", coord[1]);
        ex.addDataEntry("Coordenada_2", coord[2]);
        ex.addDataEntry("Posicao_2", coord[3]);
        ex.addDataEntry("Coordenada_3", coord[4]);
        ex.addDataEntry("Posicao_3", coord[5]);

        throw ex;
    }

    /**
     * The server requires a PIN change; callers recognise this by result MudarPin.
     */
    private static void HandleChangePin(String content) throws SystemException {
        SystemException ex = new SystemException();
        ex.addDataEntry("type", "Autenticao");
        ex.addDataEntry("result", "MudarPin");
        ex.addDataEntry("message", FillExceptionResponse(content).getMensagem());
        throw ex;
    }

    /**
     * Every 403 is reported as an expired session, whatever the body says.
     */
    private static void HandleForbidden(String content) throws SystemException {
        SystemException ex = new SystemException();
        ex.addDataEntry("type", "Sessao");

        ExceptionResponseBody exResp = FillExceptionResponse(content);
        ex.addDataEntry("result", "SessaoExpirada");
        ex.addDataEntry("message", exResp.getMensagem());
        throw ex;
    }

    private static void HandleInternalServerError(String url, String content) throws SystemException {

        // Removes a fixed base address so that only the request path goes into the analytics
        // event; a URL with any other base is reported whole.
        String requestPath = url.replace("https://app.homebanking.example", "");

        SystemException ex = new SystemException();
        // The content is empty when the response was not JSON (see HandleResponse), and that case
        // becomes the generic ErroInterno.
        if (!content.equals("")) {

            ExceptionResponseBody exResp = FillExceptionResponse(content);

            // Error type "ar" becomes channel-not-active and sets the change-PIN flag in
            // SessionCache; any other type is passed on unchanged as result.
            if (exResp.getTipo().equals("ar")){
                ex.addDataEntry("type", "AtivacaoCanal");
                ex.addDataEntry("result", "CanalNaoAtivo");
                ex.addDataEntry("message", "");

                SessionCache.setChangePinAsSoonAsPossible(true);
            }
            else {
                ex.addDataEntry("type", "Erro");
                ex.addDataEntry("result", exResp.getTipo());
                ex.addDataEntry("message", exResp.getMensagem());
            }
        }
        else {
            ex.addDataEntry("type", "Erro");
            ex.addDataEntry("result", "ErroInterno");
            ex.addDataEntry("message", "");
        }

        // Sent for every 500, before throwing, under category ServerErrors with the request path
        // as label.
        EasyTracker tracker = EasyTracker.getInstance(CGDApplication.getAppContext());
        tracker.send(MapBuilder.createEvent("ServerErrors", "HandleInternalServerError", requestPath, null).build());

        throw ex;
    }

    /**
     * The value must split into at least two parts; for example, "3:7" gives Posicao_1=3 and
     * Posicao_2=7.
     */
    private static void HandleNIF(String content, String coordenadas) throws SystemException {

        String[] coord;
        coord = coordenadas.split(":");

        SystemException ex = new SystemException();
        ex.addDataEntry("type", "Autenticao");
        ex.addDataEntry("result", "Nif");
        ex.addDataEntry("message", FillExceptionResponse(content).getMensagem());
        ex.addDataEntry("Posicao_1", coord[0]);
        ex.addDataEntry("Posicao_2", coord[1]);
        throw ex;
    }

    /**
     * A 204 counts as a failure of type SemConteudo, and the body is ignored.
     */
    private static void HandleNoContent(String content) throws SystemException {
        SystemException ex = new SystemException();
        ex.addDataEntry("type", "SemConteudo");
        ex.addDataEntry("result", "Vazio");
        ex.addDataEntry("message", "");
        throw ex;
    }

    /**
     * A 501 is shown as an unsupported app version, with the server's message.
     */
    private static void HandleNotImplemented(String content) throws SystemException {
        SystemException ex = new SystemException();
        ex.addDataEntry("type", "Versao");
        ex.addDataEntry("result", "VersaoNaoSuportada");
        ex.addDataEntry("message", FillExceptionResponse(content).getMensagem());
        throw ex;
    }

    /**
     * Reached from the default branch for any status not listed in HandleStatusCode.
     */
    private static void HandleOther(String content) throws SystemException {
        SystemException ex = new SystemException();
        ex.addDataEntry("type", "Erro");
        ex.addDataEntry("result", "Generico");
        ex.addDataEntry("message", FillExceptionResponse(content).getMensagem());
        throw ex;
    }

    /**
     * The media type of the first Content-Type value, ignoring any parameters such as a charset,
     * must equal "application/json"; otherwise the body is treated as empty.
     */
    public static void HandleResponse(String urlRequest, int statusCode, String responseContent, Map<String, List<String>> responseHeaders) throws SystemException {

        // A null map or a missing Content-Type leads to the empty-body path. For example,
        // "application/json; charset=UTF-8" reduces to "application/json" and keeps the body,
        // while "text/html" passes "".
        List<String> contentType = null;

        if (responseHeaders != null) {
            contentType = responseHeaders.get("Content-Type");
        }

        // Only JSON bodies are passed on for error parsing
        if (contentType != null && contentType.size() > 0 && contentType.get(0).split(";")[0].trim().equals("application/json"))
            HandleStatusCode(urlRequest, statusCode, responseHeaders, responseContent);
        else
            HandleStatusCode(urlRequest, statusCode, responseHeaders, "");
    }

    /**
     * Result SmsToken tells the caller the server asks for an SMS token.
     */
    private static void HandleSmsToken(String content) throws SystemException {
        SystemException ex = new SystemException();
        ex.addDataEntry("type", "Autenticao");
        ex.addDataEntry("result", "SmsToken");
        ex.addDataEntry("message", FillExceptionResponse(content).getMensagem());
        throw ex;
    }

    /**
     * 200 and 407 both return normally; every other status reaches a handler that throws.
     */
    private static void HandleStatusCode(String urlRequest, int statusCode, Map<String, List<String>> responseHeaders, String responseContent) throws SystemException {
        switch (statusCode) {
            case HttpStatus.SC_OK:
            case HttpStatus.SC_PROXY_AUTHENTICATION_REQUIRED:
                break;
            case HttpStatus.SC_NO_CONTENT:
                HandleNoContent(responseContent);
                break;
            case HttpStatus.SC_UNAUTHORIZED:

                // Only the first WWW-Authenticate value is used. Its first space-separated word
                // picks the handler, and for MATRIX and NIF the second word holds the coordinates,
                // e.g. "NIF 3:7". If that second word is missing, the [1] index throws
                // ArrayIndexOutOfBoundsException.
                List<String> wwwAuthenticate = responseHeaders.get("WWW-Authenticate");

                if ((wwwAuthenticate != null) && (wwwAuthenticate.size() > 0))
                {
                    String[] wwwAuthenticationParsed = wwwAuthenticate.get(0).split(" ");

                    if (wwwAuthenticationParsed[0].equals("Basic"))
                        HandleBasic(responseContent);
                    else if (wwwAuthenticationParsed[0].equals("CHANGE_PIN"))
                        HandleChangePin(responseContent);
                    else if (wwwAuthenticationParsed[0].equals("MATRIX"))
                        HandleCartaoMatriz(responseContent, wwwAuthenticationParsed[1]);
                    else if (wwwAuthenticationParsed[0].equals("NIF"))
                        HandleNIF(responseContent, wwwAuthenticationParsed[1]);
                    else if (wwwAuthenticationParsed[0].equals("SMS_TOKEN"))
                        HandleSmsToken(responseContent);
                    else
                        HandleUnauthorized(responseContent);
                }
                else
                    HandleUnauthorized(responseContent);
                break;
            case HttpStatus.SC_FORBIDDEN:
                HandleForbidden(responseContent);
                break;
            case HttpStatus.SC_INTERNAL_SERVER_ERROR:
                HandleInternalServerError(urlRequest, responseContent);
                break;
            case HttpStatus.SC_NOT_IMPLEMENTED:
                HandleNotImplemented(responseContent);
                break;
            // Any other status, such as 404 or 302, ends in HandleOther with type Erro and result
            // Generico.
            default:
                if (!AppSettingsUrl.isReleaseBuild) {
                }
                HandleOther(responseContent);
        }
    }

    /**
     * Used for a 401 with no WWW-Authenticate header or an unknown scheme; the result is the error
     * type from the server body.
     */
    private static void HandleUnauthorized(String content) throws SystemException {
        SystemException ex = new SystemException();
        ex.addDataEntry("type", "NaoAutorizado");

        ExceptionResponseBody exResp = FillExceptionResponse(content);
        ex.addDataEntry("result", exResp.getTipo());
        ex.addDataEntry("message", exResp.getMensagem());
        throw ex;
    }
}
