package pt.cgd.caixadirecta.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the bank's REST service, which the app reaches through logic/RestWebserviceInvoke
 * at the address of the system property caixadirecta.url (logic/Settings/AppSettingsUrl).
 * It listens on 127.0.0.1 and answers from a data folder (system property caixadirecta.bankdata,
 * default stubs/bank-data): customer.json holds the one customer (contract, PIN, the second
 * factor and the paths that ask for it); public/ and private/ hold one JSON answer per path, named
 * by the path after /apps/r/ (a path with values in it, e.g. cnt/sm/123, takes the answer of its
 * nearest parent, cnt/sm.json). private/ answers need the session cookie that the login sets.
 * A POST's request fields that the answer also holds, and that are not null, are echoed into it
 * (simulations, executions).
 * A path whose answer is a document or an image answers with a .pdf or .png file instead.
 * The app's SOAP web services (logic/SoapWebserviceInvoke, /MobileAppWebServices.asmx) answer
 * from soap/<operation>.xml, the operation named by the SOAPAction header.
 *
 * It speaks plain HTTP/1.1 over a ServerSocket rather than through com.sun.net.httpserver,
 * because that server writes header names as "Content-type" and "Www-authenticate", and the app
 * looks up "Content-Type" and "WWW-Authenticate" by exact name (Utils.getHeadersMap).
 */
public class BankServer {

    private static final String PREFIX = "/apps/r/";
    private static final String SOAP_PATH = "/MobileAppWebServices.asmx";
    /** The answer files' endings and their Content-Type: JSON, and the documents and images. */
    private static final Map<String, String> DOCUMENT_TYPES = new LinkedHashMap<>();
    static {
        DOCUMENT_TYPES.put(".json", "application/json");
        DOCUMENT_TYPES.put(".pdf", "application/pdf");
        DOCUMENT_TYPES.put(".png", "image/png");
    }
    private static final ObjectMapper JSON = new ObjectMapper();

    private final ServerSocket socket;
    private final ExecutorService workers = Executors.newCachedThreadPool();
    private final File data;
    private final JsonNode customer;
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    private volatile String pin;

    private BankServer(int port) throws IOException {
        data = new File(System.getProperty("caixadirecta.bankdata", "stubs/bank-data"));
        customer = JSON.readTree(new File(data, "customer.json"));
        pin = customer.get("pin").asText();
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        workers.execute(this::acceptLoop);
    }

    /** Starts the stand-in on 127.0.0.1 at the given port. */
    public static BankServer start(int port) throws IOException {
        return new BankServer(port);
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        workers.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        BankServer server = start(port);
        System.out.println("Bank stand-in on http://127.0.0.1:" + port + " (data: "
                + server.data.getAbsolutePath() + "); run the app with -Dcaixadirecta.url=http://127.0.0.1:" + port);
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                workers.execute(() -> serve(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket s = client) {
            InputStream in = s.getInputStream();
            String[] requestLine = readLine(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0)
                    headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
            }
            byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
            String path = requestLine[1].split("\\?")[0];
            answer(s.getOutputStream(), path, headers, new String(body, StandardCharsets.UTF_8));
        } catch (Exception e) {
            System.err.println("bank stand-in: " + e);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != -1 && b != '\n'; b = in.read())
            if (b != '\r') line.write(b);
        return line.toString(StandardCharsets.UTF_8);
    }

    private void answer(OutputStream out, String path, Map<String, String> headers, String body) throws IOException {
        String rel = path.startsWith(PREFIX) ? path.substring(PREFIX.length()).replaceAll("/+$", "") : "";
        String auth = headers.getOrDefault("authorization", "");
        String session = sessionOf(headers.getOrDefault("cookie", ""));

        if (path.equals(SOAP_PATH)) {
            String action = headers.getOrDefault("soapaction", "").replace("\"", "");
            File reply = new File(data, "soap/" + action.substring(action.lastIndexOf('/') + 1) + ".xml");
            if (reply.isFile())
                send(out, 200, "text/xml; charset=utf-8", "", new String(Files.readAllBytes(reply.toPath()), StandardCharsets.UTF_8));
            else
                send(out, 404, "", error("NaoEncontrado", "Sem resposta para " + action));
            return;
        }
        if (rel.equals("co/lisc")) {
            login(out, auth);
            return;
        }
        if (rel.equals("co/lo")) {
            sessions.remove(session);
            send(out, 200, "", "{}");
            return;
        }
        File open = find("public", rel);
        File file = open != null ? open : find("private", rel);
        if (file == null) {
            send(out, 404, "", error("NaoEncontrado", "Sem resposta para " + path));
            return;
        }
        if (open == null && !sessions.contains(session)) {
            send(out, 403, "", error("SessaoExpirada", "A sua sessão terminou. Entre de novo."));
            return;
        }
        JsonNode second = customer.get("secondFactor");
        String type = second.get("type").asText();
        for (JsonNode p : customer.get("secondFactorPaths")) {
            if (p.asText().equals(rel) && !auth.equals(type + " " + second.get("answer").asText())) {
                String challenge = second.has("challenge") ? type + " " + second.get("challenge").asText() : type;
                send(out, 401, "WWW-Authenticate: " + challenge + "\r\n",
                        error(type, auth.isEmpty() ? second.get("message").asText() : "Os dados de autenticação estão errados."));
                return;
            }
        }
        if (!file.getName().endsWith(".json")) {
            String name = file.getName();
            send(out, 200, DOCUMENT_TYPES.get(name.substring(name.lastIndexOf('.'))), "", Files.readAllBytes(file.toPath()));
            return;
        }
        JsonNode reply = JSON.readTree(file);
        JsonNode request = body.isEmpty() ? null : readOrNull(body);
        if (request != null && reply.isObject()) {
            request.fieldNames().forEachRemaining(name -> {
                if (reply.has(name) && !request.get(name).isNull()) ((ObjectNode) reply).set(name, request.get(name));
            });
        }
        send(out, 200, "", JSON.writeValueAsString(reply));
    }

    /** Basic contract:PIN logs in; CHANGE_PIN base64(contract:PIN:new PIN) changes the PIN and logs in. */
    private void login(OutputStream out, String auth) throws IOException {
        String[] parts = auth.split(" ", 2);
        String[] fields = parts.length < 2 ? new String[0]
                : new String(Base64.getDecoder().decode(parts[1].trim()), StandardCharsets.UTF_8).split(":");
        boolean basic = parts[0].equals("Basic") && fields.length == 2;
        boolean change = parts[0].equals("CHANGE_PIN") && fields.length == 3;
        if (!(basic || change) || !fields[0].equals(customer.get("contract").asText()) || !fields[1].equals(pin)) {
            send(out, 401, "WWW-Authenticate: Basic\r\n", error("ContratoPin", "Contrato ou PIN incorretos."));
            return;
        }
        if (change) pin = fields[2];
        String id = UUID.randomUUID().toString();
        sessions.add(id);
        send(out, 200, "Set-Cookie: JSESSIONID=" + id + "; Path=/\r\n",
                JSON.writeValueAsString(JSON.readTree(new File(data, "login.json"))));
    }

    private static JsonNode readOrNull(String json) {
        try {
            return JSON.readTree(json);
        } catch (IOException e) {
            return null;
        }
    }

    private File find(String folder, String rel) {
        for (String p = rel; p.contains("/"); p = p.substring(0, p.lastIndexOf('/'))) {
            for (String type : DOCUMENT_TYPES.keySet()) {
                File f = new File(data, folder + "/" + p + type);
                if (f.isFile()) return f;
            }
        }
        return null;
    }

    private static String sessionOf(String cookies) {
        for (String c : cookies.split(";"))
            if (c.trim().startsWith("JSESSIONID=")) return c.trim().substring("JSESSIONID=".length());
        return "";
    }

    private static String error(String tipo, String mensagem) throws IOException {
        ObjectNode e = JSON.createObjectNode();
        e.put("tp", tipo);
        e.put("msg", mensagem);
        return JSON.writeValueAsString(e);
    }

    private static void send(OutputStream out, int status, String extraHeaders, String body) throws IOException {
        send(out, status, "application/json", extraHeaders, body);
    }

    private static void send(OutputStream out, int status, String type, String extraHeaders, String body) throws IOException {
        send(out, status, type, extraHeaders, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(OutputStream out, int status, String type, String extraHeaders, byte[] bytes) throws IOException {
        String head = "HTTP/1.1 " + status + " " + (status == 200 ? "OK" : "Error") + "\r\n"
                + "Content-Type: " + type + "\r\n"
                + "Content-Length: " + bytes.length + "\r\n"
                + "Connection: close\r\n" + extraHeaders + "\r\n";
        out.write(head.getBytes(StandardCharsets.UTF_8));
        out.write(bytes);
        out.flush();
    }
}
