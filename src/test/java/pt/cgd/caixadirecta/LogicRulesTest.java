/*
 * Checks, under Robolectric, the rules the app's service layer and utilities keep: how HTTP
 * statuses and WWW-Authenticate schemes become SystemException entries and then
 * GenericServerResponse commands, how second-factor credentials go into request headers, and how
 * amounts, rates, dates, account numbers and input limits are formatted, validated and cut. Static
 * helpers feed made-up answers straight into RestInvokeHttpResponseHandler, while tests that call
 * startApp send real requests, logging in with CONTRACT and PIN from AppTestCase before each
 * service call. SessionCache is global state shared by the tests, so tests clear it, or set the
 * flag they read, before acting. Tests that point the caixadirecta.url system property at a dead
 * port restore it in a finally block.
 */
package pt.cgd.caixadirecta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicHeader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pt.cgd.caixadirecta.adapters.MensagemListAdapter;
import pt.cgd.caixadirecta.logic.ExceptionManager.ExceptionHandler;
import pt.cgd.caixadirecta.logic.ExceptionManager.SystemException;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse;
import pt.cgd.caixadirecta.logic.Model.AbstractModel.GenericServerResponse.Commands;
import pt.cgd.caixadirecta.logic.Model.InOut.Comprovativos.ComprovativoOperacaoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Contas.DetalheContaSaldosMovimentosListaContasOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialCartaoMatriz;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialNif;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.CredencialSmsToken;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.Helper;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.MatrizCoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Core.NifCoordinateSet;
import pt.cgd.caixadirecta.logic.Model.InOut.Fundos.DadosEcranSubscricaoFundoOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.MonetaryValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.OperationType;
import pt.cgd.caixadirecta.logic.Model.InOut.Generic.TaxValue;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.AnexoMensagem;
import pt.cgd.caixadirecta.logic.Model.InOut.Gestor.MensagemSimples;
import pt.cgd.caixadirecta.logic.Model.InOut.Pap.PouparPapOut;
import pt.cgd.caixadirecta.logic.Model.InOut.Transferencias.Internacionais.PaisesTransferenciaOut;
import pt.cgd.caixadirecta.logic.Model.Services.Core.ChannelActivation;
import pt.cgd.caixadirecta.logic.Model.Services.Fundos.FundosDadosEcranSubscricaoService;
import pt.cgd.caixadirecta.logic.Model.Services.Generic.GenericJsonSerializer;
import pt.cgd.caixadirecta.logic.Model.Services.Gestor.ObterAnexoMensagem;
import pt.cgd.caixadirecta.logic.Model.Services.Pap.PouparPap;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvoke;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvokeAuthentication;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvokeAuthentication.AuthenticationTypes;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvokeHttpResponseHandler;
import pt.cgd.caixadirecta.logic.RestWebserviceInvoke.RestInvokeRequestMessageHandler;
import pt.cgd.caixadirecta.logic.SessionControl.SessionCache;
import pt.cgd.caixadirecta.logic.Settings.AppSettings;
import pt.cgd.caixadirecta.logic.Settings.AppSettingsUrl;
import pt.cgd.caixadirecta.logic.Soap.ViewModel.CaixatecViewModel;
import pt.cgd.caixadirecta.logic.Utils.Utils;
import pt.cgd.caixadirecta.logic.Utils.Validators;
import pt.cgd.caixadirecta.ui.AuthenticationView;
import pt.cgd.caixadirecta.utils.CharLimiterTextWatcher;
import pt.cgd.caixadirecta.utils.ChequesRequisitarUtils;
import pt.cgd.caixadirecta.utils.GeneralUtils;
import pt.cgd.caixadirecta.utils.OperationsUtils;

/**
 * The shared rules the jobs rest on: service statuses and challenges, credentials, money and date
 * formats, account/NIB/IBAN/NIF checks, input limits.
 */
@RunWith(RobolectricTestRunner.class)
public class LogicRulesTest extends AppTestCase {

    /**
     * The media type that json() sends as Content-Type and that a request built by
     * RestInvokeRequestMessageHandler must carry; error bodies are read only under this type, with
     * or without a charset suffix.
     */
    private static final String JSON = "application/json";

    /** Passes an answer through the handler as RestInvoke does; returns what it throws, or null. */
    private static SystemException answer(int status, String body, String... headers) {
        // Headers come as name/value pairs, so the array has half as many entries, and integer
        // division drops an odd trailing name; ("Content-Type", "application/json",
        // "WWW-Authenticate", "Basic") gives two headers.
        Header[] list = new Header[headers.length / 2];
        for (int i = 0; i < list.length; i++)
            list[i] = new BasicHeader(headers[2 * i], headers[2 * i + 1]);
        // Converts the headers to the map form that HandleResponse takes.
        Map<String, List<String>> map = Utils.getHeadersMap(list);
        // HandleResponse either returns for an answer it accepts or throws a SystemException
        // carrying the entries the tests read, so a null return means the answer passed.
        try {
            RestInvokeHttpResponseHandler.HandleResponse("http://127.0.0.1/apps/r/x", status, body, map);
            return null;
        } catch (SystemException e) {
            return e;
        }
    }

    /**
     * Puts the JSON Content-Type pair first so bodies built by error() are read as JSON; callers
     * pass only extra pairs such as WWW-Authenticate.
     */
    private static SystemException json(int status, String body, String... headers) {
        String[] all = new String[headers.length + 2];
        all[0] = "Content-Type";
        all[1] = JSON;
        // The caller's pairs go after the first pair, keeping the name/value order that answer()
        // relies on.
        System.arraycopy(headers, 0, all, 2, headers.length);
        return answer(status, body, all);
    }

    /**
     * Builds the service's error body with fields tp and msg by plain concatenation, so arguments
     * must not contain quotes or backslashes; error("dup", "Repetida") gives
     * {"tp":"dup","msg":"Repetida"}.
     */
    private static String error(String tp, String msg) {
        return "{\"tp\":\"" + tp + "\",\"msg\":\"" + msg + "\"}";
    }

    /**
     * Reads one data entry the handler stored on the exception, such as type, result or message;
     * the cast assumes these entries are strings.
     */
    private static String entry(SystemException e, String key) {
        return (String) e.getDataEntry(key);
    }

    /**
     * Runs the exception through ExceptionHandler as the views receive it, turning its entries
     * into a Commands value, a message and an out model.
     */
    private static GenericServerResponse view(SystemException e) {
        return ExceptionHandler.ExceptionManager(e);
    }

    @Test
    public void the401SchemesBecomeTheLoginAndSecondFactorAnswers() {
        // The Basic scheme is the failed login, shown with the body's msg as its message.
        GenericServerResponse login = view(json(401, error("ContratoPin", "Contrato ou PIN incorretos."), "WWW-Authenticate", "Basic"));
        assertEquals("Contrato ou PIN incorretos.", login.getMessageResult());

        // CHANGE_PIN becomes the ChangePin command and keeps the service's message.
        GenericServerResponse changePin = view(json(401, error("x", "Altere o PIN"), "WWW-Authenticate", "CHANGE_PIN"));
        assertEquals(Commands.ChangePin, changePin.getCommand());
        assertEquals("Altere o PIN", changePin.getMessageResult());

        // The MATRIX value is split at the colons into three coordinate/position pairs, A1/3, B2/5
        // and C4/1, with the body's msg as the set's message; the response message names the
        // credential kind.
        GenericServerResponse matrix = view(json(401, error("", "Cartao matriz"), "WWW-Authenticate", "MATRIX A1:3:B2:5:C4:1"));
        assertEquals("CartaoMatriz", matrix.getMessageResult());
        MatrizCoordinateSet m = (MatrizCoordinateSet) matrix.getOutResult();
        assertEquals("A1 3 B2 5 C4 1 Cartao matriz", m.getCoordinate1() + " " + m.getPosition1() + " " + m.getCoordinate2() + " "
                + m.getPosition2() + " " + m.getCoordinate3() + " " + m.getPosition3() + " " + m.getMessage());

        // NIF carries two positions, 2 and 7, in the same colon form.
        GenericServerResponse nif = view(json(401, error("", "NIF"), "WWW-Authenticate", "NIF 2:7"));
        assertEquals("Nif", nif.getMessageResult());
        NifCoordinateSet n = (NifCoordinateSet) nif.getOutResult();
        assertEquals("2 7 NIF", n.getPosition1() + " " + n.getPosition2() + " " + n.getMessage());

        // SMS_TOKEN has no positions, so the out result is the body's msg itself.
        GenericServerResponse sms = view(json(401, error("", "Token enviado"), "WWW-Authenticate", "SMS_TOKEN"));
        assertEquals("SmsToken", sms.getMessageResult());
        assertEquals("Token enviado", sms.getOutResult());

        // An unknown scheme, or none, passes on the service's own type and message.
        SystemException other = json(401, error("dup", "Repetida"), "WWW-Authenticate", "Bearer x");
        // Under Bearer the type entry is NaoAutorizado and the result entry is the body's tp, dup;
        // the view then gives tp as out result and msg as message.
        assertEquals("NaoAutorizado dup", entry(other, "type") + " " + entry(other, "result"));
        assertEquals("dup", view(other).getOutResult());
        assertEquals("Repetida", view(other).getMessageResult());
        assertEquals("NaoAutorizado", entry(json(401, error("t", "m")), "type"));
    }

    @Test
    public void theOtherStatusesBecomeSessionVersionActivationAndGenericErrors() {
        // A 200 JSON answer passes, as does a 407 with an empty body and no content type; neither
        // throws.
        assertNull(json(200, "{}"));
        assertNull(answer(407, ""));
        // A 204 throws, with type SemConteudo and result Vazio, so callers meet an empty answer as
        // an exception.
        assertEquals("SemConteudo Vazio", entry(answer(204, ""), "type") + " " + entry(answer(204, ""), "result"));

        // A 403 ends the session: the view gets the Logout command with the service's msg.
        GenericServerResponse expired = view(json(403, error("s", "Sessao expirada")));
        assertEquals(Commands.Logout, expired.getCommand());
        assertEquals("Sessao expirada", expired.getMessageResult());

        // A 501 maps to the VersionNotSuported command, spelled as the enum has it.
        GenericServerResponse version = view(json(501, error("v", "Atualize")));
        assertEquals(Commands.VersionNotSuported, version.getCommand());

        // Cleared first so the final assertion proves the handler raised the flag, rather than
        // reading a value left in the shared SessionCache by an earlier test.
        SessionCache.setChangePinAsSoonAsPossible(false);
        // A 500 whose tp is ar gives the Activation command, the NOTACTIVE message and the
        // change-PIN flag raised in SessionCache.
        GenericServerResponse inactive = view(json(500, error("ar", "x")));
        assertEquals(Commands.Activation, inactive.getCommand());
        assertEquals("NOTACTIVE", inactive.getMessageResult());
        assertTrue(SessionCache.isChangePinAsSoonAsPossible());

        // Any other 500 JSON body passes its msg on to the view, here a balance error.
        SystemException server = json(500, error("saldo", "Saldo insuficiente"));
        assertEquals("Saldo insuficiente", view(server).getMessageResult());
        // A 500 with an HTML body is not read and gives the result ErroInterno instead of a
        // message from the body.
        assertEquals("ErroInterno", entry(answer(500, "<html/>", "Content-Type", "text/html"), "result"));

        // A 404 falls into Generico, with the body's msg as its message.
        SystemException notFound = json(404, error("nf", "Nao encontrado"));
        assertEquals("Generico Nao encontrado", entry(notFound, "result") + " " + entry(notFound, "message"));
    }

    /** Runs one request of the session against the stand-in; returns what it throws, or null. */
    private static SystemException call(RestInvoke invoke) throws Exception {
        // A thrown SystemException becomes the return value, so a test can read a challenge and
        // retry the same RestInvoke with a credential; other exceptions still propagate through
        // throws Exception.
        try {
            invoke.HttpRequestCredentiated();
            return null;
        } catch (SystemException e) {
            return e;
        }
    }

    /**
     * Logs in or out with the contract from AppTestCase and the given PIN; returns null when the
     * service accepts, or the SystemException it answers with, such as the wrong-PIN error.
     */
    private static SystemException authenticate(AuthenticationTypes type, String pin) throws Exception {
        RestInvokeAuthentication auth = new RestInvokeAuthentication();
        // Basic is used with a PIN to log in, and Logout with a null PIN to end the session.
        auth.setAuthenticationType(type);
        auth.setContratoBasicAuthentication(CONTRACT);
        auth.setPinBasicAuthentication(pin);
        try {
            auth.HttpRequest();
            return null;
        } catch (SystemException e) {
            return e;
        }
    }

    @Test
    public void aSessionCarriesItsCookieThroughTheMatrixStepUntilTheLogout() throws Exception {
        startApp(); // as in the app, the start loads the pinned certificate that the requests use
        // Clearing SessionCache drops any session left by an earlier test, so the login below
        // starts from nothing.
        SessionCache.Clear();
        // A wrong PIN fails with the login message first; the right PIN then succeeds in the same
        // run.
        assertEquals("Contrato ou PIN incorretos.", view(authenticate(AuthenticationTypes.Basic, "999999")).getMessageResult());
        assertNull(authenticate(AuthenticationTypes.Basic, PIN));

        // The cheque-order execution needs a matrix step: the first call, with no credential, is
        // answered with a MATRIX challenge whose first coordinate is A1.
        RestInvoke execute = new RestInvoke();
        execute.setUrlRequest(AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartChequesRequisitarExecucao);
        execute.setJsonRequest("{}");
        assertEquals("A1", ((MatrizCoordinateSet) view(call(execute)).getOutResult()).getCoordinate1());
        // Retrying the same RestInvoke with three matrix digits completes the execution, and the
        // JSON answer stays on the object.
        execute.setCredencialCartaoMatriz(new CredencialCartaoMatriz("7", "3", "9"));
        assertNull(call(execute));
        assertTrue(execute.getJsonResponse().startsWith("{"));

        // After the logout, the same request without credential is refused with the Logout command
        // and the session-ended message, so the session lives with the login, not with the
        // RestInvoke.
        assertNull(authenticate(AuthenticationTypes.Logout, null));
        execute.setCredencialCartaoMatriz(null);
        GenericServerResponse after = view(call(execute));
        assertEquals(Commands.Logout, after.getCommand());
        assertEquals("A sua sessão terminou. Entre de novo.", after.getMessageResult());
    }

    /** The attachment as the app keeps it to open it. */
    private static byte[] attachment(long id, String name) throws Exception {
        // Only the id and the name are set; the service fetches the document, and the out model
        // points to a file that is read back whole.
        AnexoMensagem anexo = new AnexoMensagem();
        anexo.setIdAnexo(id);
        anexo.setNomeAnexo(name);
        ObterAnexoMensagem service = new ObterAnexoMensagem();
        service.setInModel(anexo);
        // getData returns with the out model filled, since the next line reads it at once.
        service.getData();
        return Files.readAllBytes(((ComprovativoOperacaoOut) service.getOutModel()).getFicheiroComprovativo().toPath());
    }

    @Test
    public void twoAttachmentsOfTheSameNameOpenEachItsOwnDocument() throws Exception {
        startApp();
        SessionCache.Clear();
        assertNull(authenticate(AuthenticationTypes.Basic, PIN));
        // Both attachments share the name Extrato, so different bytes show that each id yields its
        // own document despite the shared name.
        assertFalse(Arrays.equals(attachment(5101, "Extrato"), attachment(5102, "Extrato")));
    }

    @Test
    public void theFundSubscriptionDataKeepsTheManagersOfThirdPartyFunds() throws Exception {
        // Edits a copy of the service's data, so the change stays out of the data the other tests
        // use.
        Path data = copyOfTheData();
        File desf = data.resolve("private/fnd/desf.json").toFile();
        ObjectMapper json = new ObjectMapper();
        ObjectNode answer = (ObjectNode) json.readTree(desf);
        // putArray replaces any existing listentges, so the one entry added, with flgfndterc true,
        // code 0417 and a description, is the only manager and sits at index 0.
        answer.put("flgfftercact", true).putArray("listentges").addObject()
                .put("flgfndterc", true).put("value", "0417").put("desc", "Atlântico Gestão de Fundos");
        json.writeValue(desf, answer);
        // The edited data must be in place before startApp, since the app then starts against it.
        useTheServiceWith(data);
        startApp();
        SessionCache.Clear();
        assertNull(authenticate(AuthenticationTypes.Basic, PIN));
        FundosDadosEcranSubscricaoService service = new FundosDadosEcranSubscricaoService();
        service.getData();
        DadosEcranSubscricaoFundoOut out = (DadosEcranSubscricaoFundoOut) service.getOutModel();
        assertEquals("Atlântico Gestão de Fundos", out.getEntGestoras().get(0).getDescricao());
    }

    /** What the branch list's task hands the branches tab. */
    private static Object branches() throws Exception {
        // A one-slot array lets the callback lambda store its result, which a plain local variable
        // could not, as it must be effectively final.
        final Object[] result = {null};
        CaixatecViewModel.getAgencias(RuntimeEnvironment.getApplication(), r -> result[0] = r);
        // The task answers asynchronously; waitFor holds until the callback has stored a non-null
        // result of any type.
        waitFor("the branches", () -> result[0] != null);
        return result[0];
    }

    @Test
    public void aStartWithoutNetworkLeavesTheBranchesToTheNextStart() throws Exception {
        String url = System.getProperty("caixadirecta.url");
        // Binding port 0 takes a free port, and closing the socket at the end of the block leaves
        // nothing listening there, so requests to it fail to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("caixadirecta.url", "http://127.0.0.1:" + closed.getLocalPort());
        }
        try {
            // Without network the callback receives something other than a list.
            assertFalse(branches() instanceof List);
        } finally {
            // Restored in finally so the next branches call, and later tests, reach the service
            // again.
            System.setProperty("caixadirecta.url", url);
        }
        // With the service back, the next call fetches a non-empty list, so the failed start did
        // not leave an empty result in place.
        assertFalse(((List<?>) branches()).isEmpty());
    }

    @Test
    public void anErrorBodyIsReadOnlyWhenItsContentTypeIsJson() {
        // A charset suffix on the JSON type still counts as JSON, so the msg b is read.
        assertEquals("b", entry(answer(404, error("a", "b"), "Content-Type", "application/json; charset=utf-8"), "message"));
        // A body that does not parse under the JSON type leaves the message as empty text instead
        // of breaking the handler.
        assertEquals("", entry(json(404, "not json"), "message"));
        // A JSON null, or no field, reads as empty text.
        SystemException nulls = json(401, "{\"tp\":null}", "WWW-Authenticate", "Other");
        assertEquals("", entry(nulls, "result"));
        assertEquals("", entry(nulls, "message"));
    }

    @Test
    public void exceptionHandlerTurnsResultsIntoTheCommandsTheViewsBranchOn() {
        // Each row holds the result entry fed in, the Commands name expected and the message
        // expected; every case sets the message m, so only the ProxyAuthentication row, expecting
        // PROXY, shows the handler replacing it.
        String[][] cases = {
                {"IdSessaoNulo", "Logout", "m"}, {"OperationBundleNotAllowed", "OperationNotPermitted", "m"},
                {"ProxyAuthentication", "NoCommand", "PROXY"}, {"dmif", "NoCommand", "m"}, {"Generico", "NoCommand", "m"}};
        for (String[] c : cases) {
            SystemException e = new SystemException();
            e.addDataEntry("result", c[0]);
            e.addDataEntry("message", "m");
            GenericServerResponse r = view(e);
            // The result string labels each assertion, so a failing row names itself.
            assertEquals(c[0], Commands.valueOf(c[1]), r.getCommand());
            assertEquals(c[0], c[2], r.getMessageResult());
        }
        // An exception that is not a SystemException still yields a response, with NoCommand and
        // no out model.
        GenericServerResponse other = ExceptionHandler.ExceptionManager(new IllegalStateException("x"));
        assertEquals(Commands.NoCommand, other.getCommand());
        assertNull(other.getOutResult());

        // What the views then take: the model only when no message came with it.
        GenericServerResponse answer = new GenericServerResponse();
        answer.setOutResult("model");
        // With only an out result set, handleResponse returns it; once a message is set as well,
        // it returns null.
        assertEquals("model", GeneralUtils.handleResponse(answer, RuntimeEnvironment.getApplication()));
        answer.setMessageResult("Saldo insuficiente");
        assertNull(GeneralUtils.handleResponse(answer, RuntimeEnvironment.getApplication()));
        // An operation is allowed when the contract's bundle lists it, or lists nothing.
        SessionCache.setOperacoesAutorizadas(java.util.Arrays.asList("ti", "rc"));
        assertTrue(SessionCache.isOperacaoValida(OperationType.ChequesRequisitar));
        assertFalse(SessionCache.isOperacaoValida(OperationType.TransferenciaSEPA));
        SessionCache.setOperacoesAutorizadas(null);
        assertTrue(SessionCache.isOperacaoValida(OperationType.TransferenciaSEPA));
    }

    @Test
    public void secondFactorCredentialsGoInTheAuthorizationHeader() throws Exception {
        String url = "http://127.0.0.1/apps/r/tr/e";
        // A NIF credential yields a POST whose Content-Type is the JSON media type.
        HttpUriRequest post = RestInvokeRequestMessageHandler.HandleNif(url, "{}", new CredencialNif("4", "8"));
        assertTrue(post instanceof HttpPost);
        assertEquals(JSON, post.getFirstHeader("Content-Type").getValue());
        // A matrix credential with a blank middle digit counts as empty.
        assertTrue(new CredencialCartaoMatriz("7", "", "9").isEmpty());

        // The NIF digits follow the scheme name with no separator, so positions 4 and 8 give NIF
        // 48; here the body is null.
        assertEquals("NIF 48", RestInvokeRequestMessageHandler.HandleNif(url, null, new CredencialNif("4", "8")).getFirstHeader("Authorization").getValue());
        // The SMS code follows SMS_TOKEN after a single space, with an empty body.
        assertEquals("SMS_TOKEN 123456", RestInvokeRequestMessageHandler.HandleSmsToken(url, "", new CredencialSmsToken("123456")).getFirstHeader("Authorization").getValue());
        // contract:old:new, Base64 on one line
        assertEquals("CHANGE_PIN MTIzNDU2NzoxMjM0NTY6NjU0MzIx",
                RestInvokeRequestMessageHandler.HandlePinChange(url, "1234567", "123456", "654321").getFirstHeader("Authorization").getValue());
    }

    @Test
    public void amountsAreShownWithDecimalCommaAndThousandDots() {
        // Amounts are whole cents by default: 123456705 is 1234567 units and 05 cents, shown with
        // a dot every three digits and a comma before the decimals.
        MonetaryValue amount = new MonetaryValue(123456705L);
        assertEquals("1.234.567,05", amount.getValueString());
        // The integer-part string has no grouping, while getValueInteiroString groups it.
        assertEquals("1234567 05 1.234.567", amount.getValueStringPartInteger() + " " + amount.getValueStringPartDecimal() + " " + amount.getValueInteiroString());
        // The sign stays in front: -1250 cents shows as -12,50.
        assertEquals("-12,50", new MonetaryValue(-1250L).getValueString());
        // The second argument sets the decimal places: 12345678 with 4 places is 1234,5678,
        // grouped as 1.234,5678.
        assertEquals("1.234,5678", new MonetaryValue(12345678L, 4).getValueMontante());
        // With numDecimalPlacesUPs all eight digits of 12345678 fall after the comma.
        assertEquals("0,12345678", new MonetaryValue(12345678L, MonetaryValue.numDecimalPlacesUPs).getValueString());

        // Doubles become cents, rounded half up, without binary slips.
        assertEquals(30L, Helper.ConvertDoubleToLong(0.1 + 0.2));
        // The double 10.045 is stored slightly below 10.045, so plain scaling and rounding would
        // give 1004; the expected 1005 shows the conversion rounds the decimal value.
        assertEquals(1005L, new MonetaryValue(10.045).getValueLong());
        MonetaryValue typed = new MonetaryValue();
        // Text without decimals is read as whole units: 12 becomes 1200 cents.
        typed.setValue("12");
        assertEquals(1200L, typed.getValueLong());

        // Rates keep five decimal places, so 1234567 is 12,34567%; getValue6StringNoPercent gives
        // six places with no sign, 1,234567, and getTax gives three places with grouping,
        // 12.345,670.
        TaxValue rate = new TaxValue(1234567L);
        assertEquals("12,34567%", rate.getValueString());
        assertEquals("1,234567", rate.getValue6StringNoPercent());
        assertEquals("12.345,670", rate.getTax());
        // 250000 shows as 2,50%, so zeros past the second decimal are dropped while other digits,
        // as in 12,34567%, are kept.
        assertEquals("2,50%", new TaxValue(250000L).getValueString());

        // With n = 5, 1250 is a multiple and 1251 is not, while a null n accepts any value.
        assertTrue(Helper.isMultiple(1250L, 5));
        assertFalse(Helper.isMultiple(1251L, 5));
        assertTrue(Helper.isMultiple(1251L, null));
        // getMultiple(3, 5) writes 5 at three decimal places, 0,005.
        assertEquals("0,005", Helper.getMultiple(3, 5));
        // Exchange rates use six decimals and a decimal point, so 1.2345 becomes 1.234500.
        assertEquals("1.234500", OperationsUtils.parseExchangeRate(1.2345));
    }

    @Test
    public void amountFieldsAreReadAsScaledWholeNumbers() {
        EditText units = new EditText(RuntimeEnvironment.getApplication());
        EditText cents = new EditText(RuntimeEnvironment.getApplication());
        units.setText("12");
        cents.setText("5");
        // The fields 12 and 5 read as 12,50 at the default two places, the whole number 1250.
        assertEquals(1250L, OperationsUtils.parseAmount(units, cents).getValueLong());
        // The decimals field holds the first decimal places: "5" is half a unit at any scale.
        assertEquals(1250000L, OperationsUtils.parseAmount(units, cents, 5).getValueLong());
        assertEquals("12,50000", OperationsUtils.parseAmount(units, cents, 5).getValueString());
        // An empty decimals field reads as zero decimals, and with the units empty too the amount
        // is zero rather than an error.
        cents.setText("");
        assertEquals("12,00", OperationsUtils.parseAmount(units, cents).getValueString());
        units.setText("");
        assertEquals(0L, OperationsUtils.parseAmount(units, cents).getValueLong());

        // Every non-digit is dropped, including the minus sign, dots, comma and currency letters,
        // so -1.234,56 EUR reads as the positive 123456.
        assertEquals(123456.0, GeneralUtils.stripCharsFromNumber("-1.234,56 EUR"), 0);
        // isNumber rejects a decimal comma.
        assertFalse(GeneralUtils.isNumber("12,5"));
    }

    @Test
    public void serviceDatesAreParsedAndShownInPortuguese() {
        // Service dates use year-month-day hours:minutes:seconds; other layouts, such as
        // day-month-year or slashes, give null instead of throwing.
        Date date = SessionCache.convertStringToDate("2015-03-07 14:05:09");
        assertEquals(new GregorianCalendar(2015, Calendar.MARCH, 7, 14, 5, 9).getTime(), date);
        assertNull(SessionCache.convertStringToDate("07-03-2015"));
        assertEquals(date, GeneralUtils.stringToDate("2015-03-07 14:05:09"));
        assertNull(GeneralUtils.stringToDate("2015/03/07"));
        assertEquals("2015-03-07 14:05:09", GeneralUtils.dateToString(date));
        // Keeps only the date part of a full timestamp.
        assertEquals("2015-03-07", GeneralUtils.stringFullDateToOnlyDateString("2015-03-07 14:05:09"));

        // The display formats are in Portuguese: day-month-year with dashes, the month name, the
        // weekday name, and the long form with de.
        assertEquals("07-03-2015", SessionCache.getDateFormat().format(date));
        assertEquals("07 março 2015", SessionCache.getDateExtensoFormat().format(date));
        assertEquals("sábado, 7 março 2015", SessionCache.getDateExtensoFormatCompleto().format(date));
        assertEquals("7 de março de 2015", GeneralUtils.getDateString(date));

        // Returns a calendar for the same day with the time 14:05:09 cleared to midnight.
        Calendar midnight = GeneralUtils.getDefaultCalendarDate(date);
        assertEquals(new GregorianCalendar(2015, Calendar.MARCH, 7).getTime(), midnight.getTime());
    }

    @Test
    public void accountsNibsAndIbansPassOnlyWithTheirCheckDigitsAndCountry() {
        // Each valid account must pass all three validators, which therefore have to agree.
        for (String valid : new String[] {"0123456789200", "0456123456230"}) {
            assertTrue(valid, OperationsUtils.validateAccount(valid));
            assertTrue(valid, Validators.isValidAccount(valid));
            assertTrue(valid, ChequesRequisitarUtils.validateAccount(valid));
        }
        // These fail on changed check digits (300 for 200), one digit too few, and letters O in
        // place of zeros.
        for (String wrong : new String[] {"0123456789300", "012345678920", "01234567892OO"}) {
            assertFalse(wrong, OperationsUtils.validateAccount(wrong));
            assertFalse(wrong, ChequesRequisitarUtils.validateAccount(wrong));
        }

        // A 21-digit NIB starting 0035 passes both bank-specific checks; one starting 0033 fails,
        // a changed last digit fails, and 20 digits fail.
        String nib = "003501230000123456777";
        assertTrue(OperationsUtils.validateNIBCGD(nib) && Validators.isValidNIBCGD(nib));
        assertFalse(OperationsUtils.validateNIBCGD("003300004531234567815"));
        assertFalse(OperationsUtils.validateNIB("003501230000123456776") || Validators.isValidNIB("003501230000123456776"));
        assertFalse(OperationsUtils.validateNIB("00350123000012345677"));

        // PT50 followed by that NIB passes both the general and the bank-specific IBAN check,
        // while PT50 followed by the 0033 NIB fails the latter.
        assertTrue(Validators.isValidIBAN("PT50" + nib));
        assertTrue(Validators.isValidIBANCGD("PT50" + nib));
        assertFalse(Validators.isValidIBANCGD("PT50003300004531234567815"));
        // A changed check pair (88 for 89) fails, and so do a PT IBAN one digit short, a
        // lower-case country code and a space.
        assertTrue(Validators.isValidIBAN("DE89370400440532013000"));
        assertFalse(Validators.isValidIBAN("DE88370400440532013000"));
        assertFalse(Validators.isValidIBAN("PT5000350123000012345677"));
        assertFalse(Validators.isValidIBAN("de89370400440532013000") || Validators.isValidIBAN("DE 89370400440532013000"));

        // The third argument is the prefix expected for the country, PT50 for Portugal and plain
        // DE for Germany; an IBAN from another country fails.
        assertTrue(Validators.isValidCountryForIBANCode("PT50" + nib, "PT", "PT50"));
        // For Portugal a NIB, which is no IBAN, fits too.
        assertTrue(Validators.isValidCountryForIBANCode(nib, "PT", "PT50"));
        assertTrue(Validators.isValidCountryForIBANCode("DE89370400440532013000", "DE", "DE"));
        assertFalse(Validators.isValidCountryForIBANCode("FR89370400440532013000", "DE", "DE"));

        // The country is read from the two letters that follow the four-letter bank code, PT here.
        assertEquals("PT", Validators.getCountryCodeFromBicSwift("CGDIPTPL"));
        assertTrue(Validators.isValidCountryForBicSwift("CGDIPTPL", "PT"));
        assertFalse(Validators.isValidCountryForBicSwift("DEUTDEFF", "PT"));
        // A BIC too short to hold a country fails, while an empty BIC is accepted.
        assertFalse(Validators.isValidCountryForBicSwift("CGDI", "PT"));
        assertTrue(Validators.isValidCountryForBicSwift("", "PT"));
    }

    @Test
    public void nifPhoneAndEmailChecks() {
        // 123456789 passes and 123456788, one digit changed, fails; 500000000 passes and 300000006
        // fails.
        assertTrue(OperationsUtils.validateNIF("123456789"));
        assertTrue(OperationsUtils.validateNIF("500000000"));
        // The private-person check accepts 299999998 but rejects 500000000, which the general
        // check accepts.
        assertTrue(OperationsUtils.validateNIFParticular("299999998"));
        assertFalse(OperationsUtils.validateNIFParticular("500000000"));
        assertFalse(OperationsUtils.validateNIF("123456788"));
        assertFalse(OperationsUtils.validateNIF("300000006"));
        // Eight digits and null are rejected without throwing.
        assertFalse(OperationsUtils.validateNIF("12345678") || OperationsUtils.validateNIF(null));

        // Nine digits pass and eight or ten fail, yet 00441234 and the twelve-digit 441234567890
        // pass; a letter or empty text fails.
        assertTrue(GeneralUtils.validatePhone("912345678"));
        assertFalse(GeneralUtils.validatePhone("91234567"));
        assertFalse(GeneralUtils.validatePhone("9123456789"));
        assertTrue(GeneralUtils.validatePhone("00441234"));
        assertTrue(GeneralUtils.validatePhone("441234567890"));
        assertFalse(GeneralUtils.validatePhone("91234567a") || GeneralUtils.validatePhone(""));

        // The domain must contain a dot, and a space before the at sign is rejected.
        assertTrue(GeneralUtils.isEmailValid("joao.silva@mail.example.pt"));
        assertFalse(GeneralUtils.isEmailValid("joao@mail"));
        assertFalse(GeneralUtils.isEmailValid("joao silva@mail.pt"));
    }

    @Test
    public void theCharacterLimitsMoveOnOrCutTheText() {
        // The counter is a one-element array so the anonymous watcher can increment it.
        final int[] reached = {0};
        EditText contract = new EditText(RuntimeEnvironment.getApplication());
        // With a limit of 7 and false, six characters do not call LimitReached, and the seventh
        // calls it once.
        contract.addTextChangedListener(new CharLimiterTextWatcher(contract, 7, false) {
            @Override protected void LimitReached() { reached[0]++; }
        });
        contract.setText("123456");
        assertEquals(0, reached[0]);
        contract.setText("1234567");
        assertEquals(1, reached[0]);

        reached[0] = 0;
        EditText pin = new EditText(RuntimeEnvironment.getApplication());
        // With true, text past the limit is cut: seven digits become 123456, and LimitReached is
        // called once.
        pin.addTextChangedListener(new CharLimiterTextWatcher(pin, 6, true) {
            @Override protected void LimitReached() { reached[0]++; }
        });
        pin.setText("123456");
        assertEquals(0, reached[0]);
        pin.setText("1234567");
        assertEquals(1, reached[0]);
        assertEquals("123456", pin.getText().toString());
    }

    // ---- countries and account answers ----

    /** The bank's country of a scheduled transfer, a name such as the BIC lookup gives, finds that country. */
    @Test
    public void aCountryIsFoundByItsName() throws Exception {
        // Reads the country list from the JSON file and finds numbers by name; the expected 7 and
        // 2 depend on the entries in that file.
        PaisesTransferenciaOut paises = (PaisesTransferenciaOut) GenericJsonSerializer.deserialize(
                new String(Files.readAllBytes(new File("stubs/bank-data/private/tr/pa.json").toPath()), "UTF-8"), PaisesTransferenciaOut.class);
        assertEquals(7, Validators.getPaisFromDesc(paises, "Estados Unidos"));
        assertEquals(2, Validators.getPaisFromDesc(paises, "Espanha"));
    }

    /** An account's detail with no NIB, as a savings account's, still reads its last page and first day. */
    @Test
    public void anAccountDetailWithNoNibKeepsItsPagingAndFirstDay() throws Exception {
        // A detail answer with no NIB field: empty lcnt, lmov and pkl lists, lp true, and dtm at
        // midnight.
        DetalheContaSaldosMovimentosListaContasOut detail = new DetalheContaSaldosMovimentosListaContasOut(new org.json.JSONObject(
                "{\"lcnt\": [], \"lmov\": [], \"tcs\": \"PP\", \"slds\": {\"moe\": \"EUR\", \"ieur\": true, \"scnt\": 850000},"
                + " \"pkl\": [], \"lp\": true, \"dtm\": \"2023-01-16 00:00:00\"}"));
        // The missing NIB reads as null, while lp and dtm are still read.
        assertNull(detail.getNibIbanBicSwift());
        assertTrue(detail.isLastPage());
        assertEquals(new GregorianCalendar(2023, Calendar.JANUARY, 16).getTime(), detail.getDataMinima());
    }

    @Test
    public void theImmediateSavingKeepsItsCounterValue() throws Exception {
        startApp();
        SessionCache.Clear();
        assertNull(authenticate(AuthenticationTypes.Basic, PIN));
        PouparPap service = new PouparPap();
        service.getData();
        // The counter value from the saving answer must come through in the out model, reading 500
        // as a long.
        assertEquals(500, ((PouparPapOut) service.getOutModel()).getContraValor().getValueLong());
    }

    // ---- the mailbox's preview and the files the app keeps ----

    @Test
    public void aMailboxPreviewLimitAboveTheMessagesLoadedListsEachMessageOnce() {
        // Two messages are loaded, with only their subjects set.
        List<MensagemSimples> loaded = new ArrayList<MensagemSimples>();
        for (String subject : new String[] {"Extrato de janeiro disponível", "Novo cartão a caminho"}) {
            MensagemSimples message = new MensagemSimples();
            message.setAssunto(subject);
            loaded.add(message);
        }
        // The limit, 3, is above the two messages loaded, yet the count is 2, so no message is
        // repeated to reach the limit.
        assertEquals(2, new MensagemListAdapter(loaded, false, 3, RuntimeEnvironment.getApplication()).getCount());
    }

    @Test
    public void anObjectIsKeptInTheFileNamedAndLeavesTheLabelsFileAsItWas() {
        HashMap<String, String> labels = new HashMap<String, String>();
        labels.put("home.label.agencias", "Agências");
        HashMap<String, String> other = new HashMap<String, String>();
        other.put("contrato", "1234567");
        // Writes the labels first and the other object second, then reads both back, so writing
        // under one name must leave the other file unchanged.
        GeneralUtils.writeSerializableToFile(RuntimeEnvironment.getApplication(), "LITERALS", labels);
        GeneralUtils.writeSerializableToFile(RuntimeEnvironment.getApplication(), "CONTRATO", other);
        assertEquals(other, GeneralUtils.readSerializableFromFile(RuntimeEnvironment.getApplication(), "CONTRATO"));
        assertEquals(labels, GeneralUtils.readSerializableFromFile(RuntimeEnvironment.getApplication(), "LITERALS"));
    }

    /**
     * Without network the channel's activation and an execution fail with the service's internal
     * error, as the public requests do, instead of passing with no answer.
     */
    @Test
    public void aRequestThatCannotReachTheServiceFailsWithTheInternalError() throws Exception {
        startApp();
        // Saved so the finally block can restore it after pointing the property at a dead port.
        String url = System.getProperty("caixadirecta.url");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("caixadirecta.url", "http://127.0.0.1:" + closed.getLocalPort());
        }
        try {
            SystemException activation = null;
            try {
                // The activation must throw; if it returns, activation stays null and the
                // assertion below fails with its message.
                new ChannelActivation().DoChannelActivation();
            } catch (SystemException e) {
                activation = e;
            }
            assertTrue("the activation passed without the service", activation != null);
            assertEquals("ErroInterno", entry(activation, "result"));

            // The same cheque-order execution as in the session test, with no reachable service,
            // must also fail with ErroInterno.
            RestInvoke execute = new RestInvoke();
            execute.setUrlRequest(AppSettingsUrl.getUrlRestWebservice() + AppSettings.UrlPartChequesRequisitarExecucao);
            execute.setJsonRequest("{}");
            SystemException execution = call(execute);
            assertTrue("the execution passed without the service", execution != null);
            assertEquals("ErroInterno", entry(execution, "result"));
        } finally {
            System.setProperty("caixadirecta.url", url);
        }
    }

    /** The credentials panel set to the SMS code shows its field under the code's description. */
    @Test
    public void theCredentialsPanelSetToTheSmsCodeShowsItsField() {
        // Built straight from the application context, with no activity around it.
        AuthenticationView panel = new AuthenticationView(RuntimeEnvironment.getApplication());
        // SMSTOKEN shows the SMS field and sets the description to the SMS-code text.
        panel.setAuthenticationMode(AuthenticationView.Option.SMSTOKEN);
        assertEquals(android.view.View.VISIBLE, panel.findViewById(R.id.sms_authorization).getVisibility());
        assertEquals("Introduza o código que recebeu por SMS.",
                ((android.widget.TextView) panel.findViewById(R.id.authentication_info_description)).getText().toString());
    }

    /** Set to the matrix or the NIF before their positions came, the credentials panel stays as it was. */
    @Test
    public void theCredentialsPanelSetToAModeBeforeItsPositionsCameStaysAsItWas() {
        AuthenticationView panel = new AuthenticationView(RuntimeEnvironment.getApplication());
        // MATRIZ and then NIF, set with no coordinates given, leave the step container GONE.
        panel.setAuthenticationMode(AuthenticationView.Option.MATRIZ);
        panel.setAuthenticationMode(AuthenticationView.Option.NIF);
        assertEquals(android.view.View.GONE, panel.findViewById(R.id.operation_authorization_step_container).getVisibility());
    }
}
