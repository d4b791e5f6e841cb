package pt.cgd.caixadirecta.stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the bank's REST service, which the app reaches through logic/RestWebserviceInvoke
 * at the address of the system property caixadirecta.url (logic/Settings/AppSettingsUrl).
 * It listens on 127.0.0.1 and answers from a data folder (system property caixadirecta.bankdata,
 * default stubs/bank-data): customer.json holds the one customer (contract, PIN, the second
 * factor and the paths that ask for it); public/ and private/ hold one JSON answer per path, named
 * by the path after /apps/r/ (a path with values in it, e.g. cnt/sm/123, takes the answer of its
 * nearest parent, cnt/sm.json). private/ answers need the session cookie that the login sets.
 * An answer can be made from the request (see {@link #fill}): one that names the item it is for,
 * {"$by": field, "$items": {value: answer, ...}}, answers the item whose value the request's field
 * holds ("path": the rest of the path after the answer's own), or 404 for an item it doesn't hold
 * (with the answer's "$missing" as the error body, if it has one); a key may stand for many values,
 * ? for any one character and * for any run (an IBAN's country and bank code: "PT??0033*"); such an
 * object inside an answer picks that part alone, by its own field;
 * {"$from": field, "$to": field, "$on": field, "$items": [...]} inside an answer is the list of
 * those items whose $on date falls, by day, between the request's $from and $to dates (a bound
 * the request leaves out is open); {"$begins": field, "$on": field, "$items": [...]} is the list of
 * those items whose $on text begins with the request's field;
 * a text "{{expr}}" in an answer takes the request's value, or the figure worked out from it;
 * "{{$server}}", in a JSON or SOAP answer, is this stand-in's own address; an answer with
 * "$no": first number takes the next numbers of that series ({{$no}}, {{$no+1}}, ...), so each
 * registration it answers gets numbers of its own; "{{$path[0]}}" is a part of the path after the
 * answer's own.
 * An answer with neither echoes a POST's request fields that it also holds, and that are not
 * null (simulations, executions).
 * A path whose answer is a document or an image answers with a .pdf or .png file instead.
 * The app's SOAP web services (logic/SoapWebserviceInvoke, /MobileAppWebServices.asmx) answer
 * from soap/<operation>.xml, the operation named by the SOAPAction header, or, for an operation
 * answered per item, from soap/<operation>/<element>/<value>.xml, the value being the text of that
 * element of the request.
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
    /** The next number of each series of registration numbers, by the series' first number. */
    private final Map<Long, Long> numbers = new ConcurrentHashMap<>();
    private volatile String pin;
    private volatile boolean provisionalPin;

    private BankServer(int port) throws IOException {
        data = new File(System.getProperty("caixadirecta.bankdata", "stubs/bank-data"));
        customer = JSON.readTree(new File(data, "customer.json"));
        pin = customer.get("pin").asText();
        provisionalPin = customer.path("provisionalPin").asBoolean();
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
            String[] target = requestLine[1].split("\\?", 2);
            String text = new String(body, StandardCharsets.UTF_8);
            if (text.isEmpty() && target.length > 1) text = queryAsJson(target[1]);
            answer(s.getOutputStream(), target[0], headers, text);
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
            String operation = action.substring(action.lastIndexOf('/') + 1);
            File reply = new File(data, "soap/" + operation + ".xml");
            File[] byElement = new File(data, "soap/" + operation).listFiles();
            if (byElement != null && byElement.length > 0) {
                String element = byElement[0].getName();
                Matcher m = Pattern.compile("<" + element + ">([^<]*)</" + element + ">").matcher(body);
                reply = new File(byElement[0], (m.find() ? m.group(1).trim() : "") + ".xml");
            }
            if (reply.isFile())
                send(out, 200, "text/xml; charset=utf-8", "", new String(Files.readAllBytes(reply.toPath()), StandardCharsets.UTF_8).replace("{{$server}}", address()));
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
        String given = auth.startsWith(type + " ") ? auth.substring(type.length() + 1) : "", answer = second.get("answer").asText();
        // The app sends an SMS code as the number it makes of it (CredencialSmsToken): 048213 as 48213.
        boolean right = type.equals("SMS_TOKEN") && given.matches("\\d+") && answer.matches("\\d+")
                ? new BigInteger(given).equals(new BigInteger(answer)) : given.equals(answer);
        for (JsonNode p : customer.get("secondFactorPaths")) {
            if (p.asText().equals(rel) && !right) {
                String challenge = second.has("challenge") ? type + " " + second.get("challenge").asText() : type;
                send(out, 401, "WWW-Authenticate: " + challenge + "\r\n",
                        error(type, auth.isEmpty() ? second.get("message").asText() : "Os dados de autenticação estão errados."));
                return;
            }
        }
        // The rest of the path after the answer's own: tr/bicswift/CN/ICBK gives CN/ICBK.
        String own = data.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
        own = own.substring(own.indexOf('/') + 1, own.lastIndexOf('.'));
        String rest = rel.substring(Math.min(rel.length(), own.length() + 1));
        if (!file.getName().endsWith(".json")) {
            // A document goes out as a download named by the first part of the path after the
            // answer's own (bls/di/CMVM1001/… as CMVM1001.pdf), or else by the answer's own name
            String ext = file.getName().substring(file.getName().lastIndexOf('.'));
            String name = (rest.isEmpty() ? own.substring(own.lastIndexOf('/') + 1) : rest.split("/")[0]) + ext;
            send(out, 200, DOCUMENT_TYPES.get(ext), "Content-Disposition: attachment; filename=\"" + name + "\"\r\n",
                    Files.readAllBytes(file.toPath()));
            return;
        }
        JsonNode reply = JSON.readTree(file);
        JsonNode request = body.isEmpty() ? null : readOrNull(body);
        boolean made = reply.toString().contains("\"$by\"") || reply.toString().contains("\"$from\"")
                || reply.toString().contains("\"$begins\"") || reply.toString().contains("{{");
        JsonNode series = reply.isObject() ? ((ObjectNode) reply).remove("$no") : null;
        if (reply.has("$by")) {
            String by = reply.get("$by").asText();
            String key = by.equals("path") ? rest : textAt(request, by);
            JsonNode items = reply.get("$items"), missing = reply.get("$missing");
            reply = items.get(key);
            for (Iterator<String> k = items.fieldNames(); reply == null && k.hasNext(); ) {
                String glob = k.next();
                if (key.matches(Pattern.quote(glob).replace("?", "\\E.\\Q").replace("*", "\\E.*\\Q")))
                    reply = items.get(glob);
            }
            if (reply == null) {
                send(out, 404, "", missing != null ? JSON.writeValueAsString(missing)
                        : error("NaoEncontrado", "Sem resposta para " + path + " (" + by + " " + key + ")"));
                return;
            }
        }
        if (made) {
            ObjectNode fields = request != null && request.isObject() ? (ObjectNode) request : JSON.createObjectNode();
            fields.put("$server", address());
            ArrayNode parts = fields.putArray("$path");
            for (String part : rest.split("/"))
                parts.add(part);
            if (series != null) {
                // The answer takes as many numbers as it names ({{$no}}, {{$no+1}}, ...).
                int taken = 1;
                for (Matcher n = Pattern.compile("\\$no\\+(\\d+)").matcher(reply.toString()); n.find(); )
                    taken = Math.max(taken, Integer.parseInt(n.group(1)) + 1);
                final int count = taken;
                fields.put("$no", numbers.compute(series.asLong(), (first, next) -> (next == null ? first : next) + count) - count);
            }
            send(out, 200, "", JSON.writeValueAsString(fill(reply, fields)));
            return;
        }
        if (request != null && reply.isObject()) {
            ObjectNode echoed = (ObjectNode) reply;
            request.fieldNames().forEachRemaining(name -> {
                if (echoed.has(name) && !request.get(name).isNull()) echoed.set(name, request.get(name));
            });
        }
        send(out, 200, "", JSON.writeValueAsString(reply));
    }

    /**
     * Basic contract:PIN logs in; CHANGE_PIN base64(contract:PIN:new PIN) changes the PIN and logs in.
     * customer.json's settings: unsupportedVersion answers every login 501; provisionalPin answers
     * Basic with 401 CHANGE_PIN until the PIN is changed.
     */
    private void login(OutputStream out, String auth) throws IOException {
        if (customer.path("unsupportedVersion").asBoolean()) {
            send(out, 501, "", error("VersaoNaoSuportada", "Esta versão da aplicação já não é suportada. Atualize a aplicação."));
            return;
        }
        String[] parts = auth.split(" ", 2);
        String[] fields = parts.length < 2 ? new String[0]
                : new String(Base64.getDecoder().decode(parts[1].trim()), StandardCharsets.UTF_8).split(":");
        boolean basic = parts[0].equals("Basic") && fields.length == 2;
        boolean change = parts[0].equals("CHANGE_PIN") && fields.length == 3;
        if (!(basic || change) || !fields[0].equals(customer.get("contract").asText()) || !fields[1].equals(pin)) {
            send(out, 401, "WWW-Authenticate: Basic\r\n", error("ContratoPin", "Contrato ou PIN incorretos."));
            return;
        }
        if (basic && provisionalPin) {
            send(out, 401, "WWW-Authenticate: CHANGE_PIN\r\n", error("CHANGE_PIN", "O seu PIN é provisório. Altere-o para entrar."));
            return;
        }
        if (change) {
            pin = fields[2];
            provisionalPin = false;
        }
        String id = UUID.randomUUID().toString();
        sessions.add(id);
        send(out, 200, "Set-Cookie: JSESSIONID=" + id + "; Path=/\r\n",
                JSON.writeValueAsString(JSON.readTree(new File(data, "login.json"))));
    }

    private static final Pattern TEMPLATE = Pattern.compile("\\{\\{([^}|]+)(?:\\|(\\d+))?}}");

    /**
     * The answer with its templates filled from the request, its $by parts picked, its $from
     * lists kept to the dates asked and its $begins lists to the text asked: a text that is
     * one "{{expr}}" becomes
     * the value (a request field as sent, or a figure); "{{expr|d}}" within a text is the figure
     * shown with d decimals and a dot between thousands (cents as 1.350,75). expr is a request field (dotted path, a[0] for an
     * item of a list) or a sum, difference, product or quotient of fields and numbers, * and /
     * before + and -, e.g. "{{ordem.qtd*ordem.prc/10+520}}".
     */
    private static JsonNode fill(JsonNode node, JsonNode request) {
        if (node.isObject()) {
            if (node.has("$by")) {
                JsonNode item = node.get("$items").get(textAt(request, node.get("$by").asText()));
                return item == null ? JSON.nullNode() : fill(item, request);
            }
            if (node.has("$from")) {
                String from = day(textAt(request, node.get("$from").asText())), to = day(textAt(request, node.get("$to").asText()));
                ArrayNode kept = JSON.createArrayNode();
                for (JsonNode item : node.get("$items")) {
                    String on = day(item.path(node.get("$on").asText()).asText());
                    if ((from.isEmpty() || on.compareTo(from) >= 0) && (to.isEmpty() || on.compareTo(to) <= 0))
                        kept.add(fill(item, request));
                }
                return kept;
            }
            if (node.has("$begins")) {
                String begins = textAt(request, node.get("$begins").asText());
                ArrayNode kept = JSON.createArrayNode();
                for (JsonNode item : node.get("$items"))
                    if (item.path(node.get("$on").asText()).asText().startsWith(begins))
                        kept.add(fill(item, request));
                return kept;
            }
            ObjectNode copy = JSON.createObjectNode();
            node.fields().forEachRemaining(e -> copy.set(e.getKey(), fill(e.getValue(), request)));
            return copy;
        }
        if (node.isArray()) {
            ArrayNode copy = JSON.createArrayNode();
            node.forEach(n -> copy.add(fill(n, request)));
            return copy;
        }
        if (!node.isTextual()) return node;
        String text = node.asText();
        Matcher m = TEMPLATE.matcher(text);
        if (m.matches() && m.group(2) == null) {
            String expr = m.group(1).trim();
            if (!expr.matches(".*[-+*/].*")) {
                JsonNode value = at(request, expr);
                return value == null ? JSON.nullNode() : value;
            }
            BigDecimal figure = evaluate(expr, request);
            return figure.scale() <= 0 ? JSON.getNodeFactory().numberNode(figure.longValueExact())
                    : JSON.getNodeFactory().numberNode(figure);
        }
        StringBuffer filled = new StringBuffer();
        while (m.find()) {
            String shown;
            if (m.group(2) == null) {
                JsonNode value = m.group(1).matches(".*[-+*/].*") ? null : at(request, m.group(1).trim());
                shown = value != null ? value.asText() : evaluate(m.group(1), request).toPlainString();
            } else {
                int decimals = Integer.parseInt(m.group(2));
                DecimalFormatSymbols symbols = new DecimalFormatSymbols();
                symbols.setDecimalSeparator(',');
                symbols.setGroupingSeparator('.');
                DecimalFormat format = new DecimalFormat("#,##0", symbols);
                format.setMinimumFractionDigits(decimals);
                format.setMaximumFractionDigits(decimals);
                shown = format.format(evaluate(m.group(1), request).movePointLeft(decimals));
            }
            m.appendReplacement(filled, Matcher.quoteReplacement(shown));
        }
        m.appendTail(filled);
        return JSON.getNodeFactory().textNode(filled.toString());
    }

    /** The day of a "yyyy-MM-dd HH:mm:ss" text ("" stays ""). */
    private static String day(String date) {
        return date.length() > 10 ? date.substring(0, 10) : date;
    }

    /** Terms joined by + and -, each factors joined by * and /; a factor is a number or a request field. */
    private static BigDecimal evaluate(String expr, JsonNode request) {
        BigDecimal sum = BigDecimal.ZERO;
        for (String term : expr.replace(" ", "").replace("-", "+-").split("\\+")) {
            if (term.isEmpty()) continue;
            boolean negative = term.startsWith("-");
            Matcher f = Pattern.compile("([*/]?)([^*/]+)").matcher(negative ? term.substring(1) : term);
            BigDecimal product = BigDecimal.ONE;
            while (f.find()) {
                String name = f.group(2);
                JsonNode value = name.matches("\\d+(\\.\\d+)?") ? null : at(request, name);
                BigDecimal factor = new BigDecimal(value == null ? (name.matches("\\d.*") ? name : "0")
                        : value.asText().isEmpty() ? "0" : value.asText().replace(',', '.'));
                product = f.group(1).equals("/") ? product.divide(factor, 10, RoundingMode.HALF_UP) : product.multiply(factor);
            }
            sum = sum.add(negative ? product.negate() : product);
        }
        BigDecimal whole = sum.setScale(0, RoundingMode.HALF_UP);
        return sum.compareTo(whole) == 0 ? whole : sum.stripTrailingZeros();
    }

    /** The request's node at a dotted path (a[0] for an item of a list), or null. */
    private static JsonNode at(JsonNode request, String path) {
        JsonNode node = request;
        for (String part : path.split("\\.")) {
            if (node == null) return null;
            Matcher item = Pattern.compile("(.*)\\[(\\d+)]").matcher(part);
            node = item.matches() ? node.path(item.group(1)).get(Integer.parseInt(item.group(2))) : node.get(part);
        }
        return node == null || node.isNull() ? null : node;
    }

    private static String textAt(JsonNode request, String path) {
        JsonNode node = at(request, path);
        return node == null ? "" : node.asText();
    }

    /** A GET's query parameters as the fields of a request. */
    private static String queryAsJson(String query) throws IOException {
        ObjectNode fields = JSON.createObjectNode();
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return JSON.writeValueAsString(fields);
    }

    /** This stand-in's own address, which an answer names as {{$server}}. */
    private String address() {
        return "http://127.0.0.1:" + socket.getLocalPort();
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
