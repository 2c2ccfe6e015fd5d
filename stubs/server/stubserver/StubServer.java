/*
 * Stands in for the app's REST server (WebConstants.SERVER_MAIN_URL, https://vehiclehub.example/api/),
 * which cannot be had here. This file is the HTTP side: a JDK HttpServer on 127.0.0.1 that serves
 * every path under /api/, reads the bodies the app's Retrofit calls send (JSON, URL-encoded forms,
 * multipart with a small boundary parser) and hands them to Api. Own code, worked out from the
 * app's ApiCallInterface and models.
 *
 * As its own process:  java -cp <gson.jar>:<classes> stubserver.StubServer [port]   (port 8080 if none)
 * In a test:           StubServer server = StubServer.start(0); ... server.url() ... server.stop();
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    private static final String BASE = "/api/";

    private final HttpServer http;
    private final Api api = new Api();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        // No executor: requests are served one after another, so the in-memory store needs no locks.
        http.start();
    }

    /** Starts the server on the port (0 picks a free one). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's Retrofit paths are relative to. */
    public String url() {
        return "http://127.0.0.1:" + port() + BASE;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Server replacement listening on " + server.url());
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getRawPath();
            if (!path.startsWith(BASE)) {
                reply = Reply.error(404, "Not found.");
            } else {
                reply = api.handle(new Request(ex, path.substring(BASE.length())));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.error(500, "Server error: " + e);
        }
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        byte[] out = reply.body.toString().getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** What the app sent: method, path below /api/, headers, query, and the body in its format. */
    static final class Request {
        final String method;
        final String path;
        final HttpExchange exchange;
        final Map<String, List<String>> query;
        final Map<String, List<String>> form = new LinkedHashMap<>();
        final Map<String, Part> parts = new LinkedHashMap<>();
        JsonElement json;
        String[] args = new String[0];

        Request(HttpExchange ex, String path) throws IOException {
            this.exchange = ex;
            this.path = path;
            this.query = decodeForm(ex.getRequestURI().getRawQuery());
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String type = header("Content-Type");
            type = type == null ? "" : type;
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type);
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                form.putAll(decodeForm(new String(body, StandardCharsets.UTF_8)));
            } else if (body.length > 0) {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            }
            // Laravel-style method override, as the app's multipart profile update sends it.
            String override = field("_method");
            this.method = "POST".equals(ex.getRequestMethod()) && override != null
                    ? override.toUpperCase() : ex.getRequestMethod();
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String queryParam(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        JsonObject jsonObject() {
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        /**
         * A text field, whatever the body format; "a[b]" reads the nested JSON member a.b or the
         * form/multipart field named "a[b]".
         */
        String field(String name) {
            if (parts.containsKey(name)) {
                return parts.get(name).filename == null ? parts.get(name).text() : null;
            }
            if (form.containsKey(name)) {
                return form.get(name).get(0);
            }
            JsonElement e = jsonObject();
            for (String key : name.replace("]", "").split("\\[")) {
                e = e != null && e.isJsonObject() ? e.getAsJsonObject().get(key) : null;
            }
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        private void parseMultipart(byte[] body, String type) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (!m.find()) {
                return;
            }
            // ISO-8859-1 maps every byte to one char and back, so file contents survive the split.
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String chunk : all.split(Pattern.quote("--" + m.group(1)))) {
                int split = chunk.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String headers = chunk.substring(0, split);
                String content = chunk.substring(split + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) {
                    continue;
                }
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                parts.put(name.group(1), new Part(file.find() ? file.group(1) : null,
                        content.getBytes(StandardCharsets.ISO_8859_1)));
            }
        }

        private static Map<String, List<String>> decodeForm(String raw) {
            Map<String, List<String>> out = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) {
                return out;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                out.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
            return out;
        }
    }

    /** One multipart part: a file when it has a filename, else a text field. */
    static final class Part {
        final String filename;
        final byte[] bytes;

        Part(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /** Status, JSON body and extra headers of an answer. */
    static final class Reply {
        final int status;
        final JsonElement body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }

        static Reply json(int status, JsonElement body) {
            return new Reply(status, body);
        }

        /** The app's usual envelope: {"data", "status", "message"} (models/GenieResponse). */
        static Reply genie(int status, JsonElement data, String message) {
            JsonObject o = new JsonObject();
            o.add("data", data);
            o.addProperty("status", status < 300);
            o.addProperty("message", message);
            return new Reply(status, o);
        }

        static Reply message(String message) {
            JsonObject o = new JsonObject();
            o.addProperty("message", message);
            return new Reply(200, o);
        }

        static Reply error(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("message", message);
            o.addProperty("error", true);
            return new Reply(status, o);
        }
    }

    /** Ends a request early with an error answer; with fields it carries "errors": {field: [text]}. */
    static final class Halt extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        JsonObject errors;

        Halt(int status, String message) {
            super(message);
            this.status = status;
        }

        /** A 422 answer for one failing field. */
        static Halt invalid(String field, String text) {
            return new Halt(422, text).field(field, text);
        }

        Halt field(String field, String text) {
            if (errors == null) {
                errors = new JsonObject();
            }
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            list.add(text);
            errors.add(field, list);
            return this;
        }

        Reply reply() {
            Reply r = Reply.error(status, getMessage());
            if (errors != null) {
                r.body.getAsJsonObject().add("errors", errors);
            }
            return r;
        }
    }
}
