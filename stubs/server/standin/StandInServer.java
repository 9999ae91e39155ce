/*
 * Stand-in for the app's backend (every *.example host the code names), which can't be had here.
 * A small working server with seed data from data.json: https on 127.0.0.1:443 (PKCS12 keystore from
 * -Dstandin.keystore, password "changeit"), http on 127.0.0.1:80, and a plain SMTP receiver on
 * 127.0.0.1:2525 for the mail the app sends itself. All host names share it; the area handlers are
 * AccountsApi, LearningApi, ReportsApi and SchoolApi. Tests start it with StandInServer.start().
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class StandInServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String FILES = "https://learning-app.example/files/";
    static final Reply UNAUTHORIZED = new Reply(401, "text/plain", "Unauthorized".getBytes(UTF_8));
    static final Reply NOT_FOUND = new Reply(404, "text/plain", "Not found".getBytes(UTF_8));

    // What the server stores. Users are JSON records (see data.json "users"); e-mail keys are lower case.
    static final List<JsonObject> users = new CopyOnWriteArrayList<>();
    static final Map<String, Set<Integer>> subscriptions = new ConcurrentHashMap<>();
    static final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    static final Set<String> loggedIn = ConcurrentHashMap.newKeySet();
    static final List<JsonObject> results = new CopyOnWriteArrayList<>();
    static final List<Mail> mails = new CopyOnWriteArrayList<>();
    static final List<Upload> uploads = new CopyOnWriteArrayList<>();

    private static final List<Object[]> routes = new ArrayList<>();        // {method, path, auth, handler}
    private static final List<Object[]> studentRoutes = new ArrayList<>(); // {query names, handler}
    private static boolean started;
    private static byte[] png;

    /** One endpoint: answers an object that Gson writes (a String becomes a JSON string), or a Reply. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A raw answer. */
    record Reply(int status, String type, byte[] bytes) {
    }

    /** A mail the server sent or the SMTP receiver got; data is the message as sent (headers, body). */
    public record Mail(String from, List<String> to, String data) {
    }

    /** A stored file part of a multipart post, served at /files/ + path(). */
    public record Upload(int id, String field, String fileName, String contentType, byte[] bytes, Map<String, String> query) {
        public String path() {
            return "uploads/" + id + "/" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        }
    }

    /** One part of a multipart body. */
    record Part(String name, String fileName, String contentType, byte[] bytes) {
    }

    /** A request: path in lower case without a trailing slash, decoded query (first value of a name). */
    static final class Req {
        final String method, path, host, contentType;
        final Map<String, String> query = new LinkedHashMap<>();
        final String auth;
        final byte[] body;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase();
            String p = ex.getRequestURI().getPath().toLowerCase();
            path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "learning-app.example" : h.replaceAll(":\\d+$", "");
            contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            auth = ex.getRequestHeaders().getFirst("Authorization");
            body = ex.getRequestBody().readAllBytes();
            String raw = ex.getRequestURI().getRawQuery();
            for (String kv : raw == null ? new String[0] : raw.split("&")) {
                int eq = kv.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), UTF_8);
                query.putIfAbsent(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), UTF_8));
            }
        }

        /** The query value, "" when absent. */
        String q(String name) {
            return query.getOrDefault(name, "");
        }

        int qi(String name) {
            return num(q(name));
        }

        /** Path segment i: for "/students/leavedetails/1/2/3", seg(3) is "1". */
        String seg(int i) {
            String[] s = path.split("/");
            return i < s.length ? s[i] : "";
        }

        /** The user of a valid "bearer <token>" Authorization header, else null. */
        JsonObject user() {
            return auth == null || !auth.toLowerCase().startsWith("bearer ") ? null : tokens.get(auth.substring(7).trim());
        }

        JsonElement json() {
            return JsonParser.parseString(new String(body, UTF_8));
        }

        /** Stores the file parts (those with a file name) and answers them; multipart text fields go into the query. */
        List<Upload> store() {
            List<Upload> out = new ArrayList<>();
            for (Part p : multipart(contentType, body)) {
                if (p.fileName() == null) {
                    query.putIfAbsent(p.name(), new String(p.bytes(), UTF_8));
                } else {
                    synchronized (uploads) {
                        Upload u = new Upload(uploads.size() + 1, p.name(), p.fileName(), p.contentType(), p.bytes(), new HashMap<>(query));
                        uploads.add(u);
                        out.add(u);
                    }
                }
            }
            return out;
        }
    }

    // ---- test hooks ----

    /** Starts the servers once (a second call does nothing). */
    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        JsonObject data = JsonParser.parseString(new String(resource("data.json"), UTF_8)).getAsJsonObject();
        for (JsonElement u : data.getAsJsonArray("users")) {
            users.add(u.getAsJsonObject());
        }
        LearningApi.load(data);
        SchoolApi.load(data.getAsJsonObject("school"));
        AccountsApi.register();
        LearningApi.register();
        ReportsApi.register();
        SchoolApi.register();
        studentRoutes.sort(Comparator.comparingInt(r -> -((Set<?>) r[0]).size()));
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64 * 64; i++) {
            img.setRGB(i % 64, i / 64, (i / 64 + i % 64) % 32 < 16 ? new Color(255, 170, 0).getRGB() : Color.WHITE.getRGB());
        }
        ImageIO.write(img, "png", image);
        png = image.toByteArray();

        String keystore = System.getProperty("standin.keystore");
        if (keystore == null) {
            throw new IllegalStateException("set -Dstandin.keystore to the server.p12 made by stubs/make-cert.sh");
        }
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(keystore))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        InetAddress local = InetAddress.getByName("127.0.0.1");
        HttpsServer https = HttpsServer.create(new InetSocketAddress(local, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress(local, 80), 0);
        for (HttpServer s : new HttpServer[]{https, http}) {
            s.createContext("/", StandInServer::exchange);
            s.setExecutor(Executors.newCachedThreadPool(r -> daemon(r, false)));
            s.start();
        }
        ServerSocket smtp = new ServerSocket(2525, 50, local);
        daemon(() -> {
            while (true) {
                try {
                    Socket s = smtp.accept();
                    daemon(() -> smtpSession(s), true);
                } catch (IOException e) {
                    return;
                }
            }
        }, true);
        started = true;
    }

    /** Gives the user (by e-mail) a subscription to a subject (its SID). Only tests call this. */
    public static void subscribe(String email, int subjectId) {
        subscriptions.computeIfAbsent(email.toLowerCase(), k -> ConcurrentHashMap.newKeySet()).add(subjectId);
    }

    /** The SID of a class's subject by title, or -1. */
    public static int subjectId(String className, String title) {
        return LearningApi.subjectId(className, title);
    }

    /** Stored exercise results: {email, setid, totalques, marks, right, tim}. */
    public static List<JsonObject> results() {
        return results;
    }

    public static List<Mail> mails() {
        return mails;
    }

    public static List<Upload> uploads() {
        return uploads;
    }

    public static boolean isLoggedIn(String email) {
        return loggedIn.contains(String.valueOf(email).toLowerCase());
    }

    // ---- routing ----

    /** A route by method and path (lower case; a path ending in "/" is a prefix); auth: needs a bearer token. */
    static void route(String method, String path, boolean auth, Handler h) {
        routes.add(new Object[]{method, path, auth, h});
    }

    /** A GET /api/student[/] route, taken when all these query names are present (larger sets are tried first). */
    static void student(Handler h, String... names) {
        studentRoutes.add(new Object[]{new HashSet<>(Arrays.asList(names)), h});
    }

    private static Object dispatch(Req r) throws Exception {
        if (r.method.equals("GET") && r.path.startsWith("/files/")) {
            return file(r.path.substring(7));
        }
        if (r.method.equals("GET") && r.path.equals("/")) {
            return new Reply(200, "text/html; charset=utf-8", ("<html><body><h1>Syllabus</h1><ul><li>English</li>"
                    + "<li>Hindi</li><li>Mathematics</li><li>Science</li></ul></body></html>").getBytes(UTF_8));
        }
        if (r.method.equals("GET") && r.path.equals("/api/student")) {
            for (Object[] s : studentRoutes) {
                if (r.query.keySet().containsAll((Set<?>) s[0])) {
                    return ((Handler) s[1]).handle(r);
                }
            }
            return NOT_FOUND;
        }
        for (Object[] rt : routes) {
            String p = (String) rt[1];
            if (rt[0].equals(r.method) && (p.endsWith("/") ? r.path.startsWith(p) : r.path.equals(p))) {
                return (Boolean) rt[2] && r.user() == null ? UNAUTHORIZED : ((Handler) rt[3]).handle(r);
            }
        }
        return NOT_FOUND;
    }

    private static void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        Req r = null;
        try {
            r = new Req(ex);
            Object res = dispatch(r);
            reply = res instanceof Reply ? (Reply) res
                    : new Reply(200, "application/json; charset=utf-8", GSON.toJson(res).getBytes(UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), reply.bytes().length == 0 ? -1 : reply.bytes().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.bytes());
        }
    }

    /** Files under /files/: the sample PDF, any .png (one generated image), the video, stored uploads. */
    private static Reply file(String name) throws IOException {
        if (name.startsWith("uploads/")) {
            int id = num(name.split("/")[1]);
            if (id < 1 || id > uploads.size()) {
                return NOT_FOUND;
            }
            Upload u = uploads.get(id - 1);
            return new Reply(200, u.contentType() == null ? "application/octet-stream" : u.contentType(), u.bytes());
        }
        if (name.endsWith(".png")) {
            return new Reply(200, "image/png", png);
        }
        if (name.endsWith(".pdf")) {
            return new Reply(200, "application/pdf", resource("sample.pdf"));
        }
        if (name.endsWith(".mp4")) {
            return new Reply(200, "video/mp4", "stand-in video".getBytes(UTF_8));
        }
        return NOT_FOUND;
    }

    // ---- SMTP receiver (HELO/EHLO, MAIL FROM, RCPT TO, DATA, QUIT; anything else is answered 250) ----

    private static void smtpSession(Socket s) {
        try (Socket socket = s;
             BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), UTF_8));
             OutputStream out = socket.getOutputStream()) {
            String from = "";
            List<String> to = new ArrayList<>();
            smtpReply(out, "220 standin SMTP");
            for (String line; (line = in.readLine()) != null; ) {
                String cmd = line.length() < 4 ? line.toUpperCase() : line.substring(0, 4).toUpperCase();
                if (cmd.equals("MAIL")) {
                    from = address(line);
                    to = new ArrayList<>();
                } else if (cmd.equals("RCPT")) {
                    to.add(address(line));
                } else if (cmd.equals("DATA")) {
                    smtpReply(out, "354 end with <CRLF>.<CRLF>");
                    StringBuilder data = new StringBuilder();
                    for (String l; (l = in.readLine()) != null && !l.equals("."); ) {
                        data.append(l.startsWith("..") ? l.substring(1) : l).append("\r\n");
                    }
                    mails.add(new Mail(from, to, data.toString()));
                } else if (cmd.equals("QUIT")) {
                    smtpReply(out, "221 bye");
                    return;
                }
                smtpReply(out, "250 OK");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void smtpReply(OutputStream out, String line) throws IOException {
        out.write((line + "\r\n").getBytes(UTF_8));
        out.flush();
    }

    private static String address(String line) {
        Matcher m = Pattern.compile("<([^>]*)>").matcher(line);
        return m.find() ? m.group(1) : line.substring(line.indexOf(':') + 1).trim();
    }

    // ---- helpers shared by the areas ----

    static byte[] resource(String name) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream(name)) {
            if (in != null) {
                return in.readAllBytes();
            }
        }
        return Files.readAllBytes(Paths.get(System.getProperty("standin.dir", "stubs/server/standin"), name));
    }

    private static Thread daemon(Runnable r, boolean start) {
        Thread t = new Thread(r, "standin");
        t.setDaemon(true);
        if (start) {
            t.start();
        }
        return t;
    }

    /** A JSON object from name/value pairs (null values are left out when written). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static String s(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    static int i(JsonObject o, String name) {
        return num(s(o, name));
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static JsonObject userByEmail(String email) {
        for (JsonObject u : users) {
            if (s(u, "email").equalsIgnoreCase(String.valueOf(email).trim())) {
                return u;
            }
        }
        return null;
    }

    static JsonObject userById(int id) {
        for (JsonObject u : users) {
            if (i(u, "userId") == id) {
                return u;
            }
        }
        return null;
    }

    static boolean subscribed(String email, int subjectId) {
        return subscriptions.getOrDefault(String.valueOf(email).toLowerCase(), Set.of()).contains(subjectId);
    }

    static List<Part> multipart(String contentType, byte[] body) {
        List<Part> parts = new ArrayList<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!b.find()) {
            return parts;
        }
        byte[] delim = ("\r\n--" + b.group(1)).getBytes(ISO_8859_1);
        byte[] all = ("\r\n" + new String(body, ISO_8859_1)).getBytes(ISO_8859_1);
        int pos = indexOf(all, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            int headEnd = indexOf(all, "\r\n\r\n".getBytes(ISO_8859_1), start);
            int next = headEnd < 0 ? -1 : indexOf(all, delim, headEnd + 4);
            if (next < 0) {
                break;
            }
            String head = new String(all, start, headEnd - start, UTF_8);
            Matcher type = Pattern.compile("(?im)^content-type:\\s*(\\S+)").matcher(head);
            parts.add(new Part(param(head, "name"), param(head, "filename"), type.find() ? type.group(1) : null,
                    Arrays.copyOfRange(all, headEnd + 4, next)));
            pos = next;
        }
        return parts;
    }

    private static String param(String head, String name) {
        Matcher m = Pattern.compile("(?i)[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
