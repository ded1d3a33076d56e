/*
 * Runs a small HTTP/1.1 server on the loopback address, where an accept loop hands each socket to
 * a pooled thread. serve reads the request line, the headers and a Content-Length body for one
 * request after another, then handle sends each one to file serving, to the authenticate check, to
 * the web pages or to the API. Every read of the Backend state happens while holding a lock on
 * that object. Every request raises inFlight and, when it ends, stamps lastAnswered, which
 * awaitQuiet polls. Exchange copies the shape of the JDK's HttpExchange on a raw socket.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's backend: the API the repositories call (answers {code, message, data},
 * code 0 on success), the chapter audio and text, the cover and avatar images and the web pages
 * the app's web view opens, all on 127.0.0.1. State lives in memory ({@link Backend}), seeded from
 * stubs/server/seed.json. Requests that carry an oauth_token are checked against the session's
 * secret ({@link Signature}); a bad token or signature is answered 401.
 *
 * <p>In a test: {@code new BackendServer(0).start()}, then {@link #getPort()} / {@link #getBaseUrl()},
 * and {@link #stop()}. From a shell: {@code java -cp target/test-classes:GSON_JAR standin.BackendServer [port]}
 * (port also from -Dbackend.port, default 8089; seed file from -Dbackend.seed).
 */
public final class BackendServer {
    private final int requestedPort;
    private final Path seedFile;
    private ServerSocket server;
    private final Set<Socket> connections = ConcurrentHashMap.newKeySet();
    private ExecutorService executor;
    private Backend backend;
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastAnswered;

    public BackendServer(int port) {
        this(port, Path.of(System.getProperty("backend.seed", "stubs/server/seed.json")));
    }

    public BackendServer(int port, Path seedFile) {
        this.requestedPort = port;
        this.seedFile = seedFile;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8089);
        BackendServer s = new BackendServer(port).start();
        System.out.println("Backend stand-in listening on " + s.getBaseUrl());
    }

    public synchronized BackendServer start() throws IOException {
        server = new ServerSocket(requestedPort, 50, InetAddress.getLoopbackAddress());
        backend = new Backend(seedFile, "http://127.0.0.1:" + server.getLocalPort());
        executor = Executors.newCachedThreadPool();
        ServerSocket listening = server;
        executor.execute(() -> {
            while (!listening.isClosed()) {
                try {
                    Socket socket = listening.accept();
                    executor.execute(() -> serve(socket));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
        return this;
    }

    public synchronized void stop() {
        try {
            if (server != null) server.close();
            for (Socket s : connections) s.close();
        } catch (IOException e) {
            // closing anyway
        }
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    /** Serves the seed again, as a backend the app meets for the first time. */
    public synchronized void reset() throws IOException {
        backend = new Backend(seedFile, getBaseUrl());
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** Waits (up to timeoutMs) until no request has been in flight for quietMs. */
    public void awaitQuiet(long quietMs, long timeoutMs) throws InterruptedException {
        long end = System.nanoTime() + timeoutMs * 1_000_000;
        while ((inFlight.get() > 0 || System.nanoTime() - lastAnswered < quietMs * 1_000_000) && System.nanoTime() < end) {
            Thread.sleep(10);
        }
    }

    /** The log records the app has uploaded so far (POST /log/upload), oldest first. */
    public List<JsonObject> getUploadedLogs() {
        synchronized (backend) {
            return new ArrayList<>(backend.logs);
        }
    }

    /** The push token a user's app last reported (POST /user/push/token); null when none. */
    public String getPushToken(long userId) {
        synchronized (backend) {
            Backend.User user = backend.users.get(userId);
            return user == null ? null : user.pushToken;
        }
    }

    /** One HTTP request as the handlers see it. */
    public static final class Call {
        public final String method;
        public final String path;
        final Headers headers;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, List<String>> form = new LinkedHashMap<>();
        JsonObject json;
        byte[] upload;
        Backend.User user;
        /** The envelope's message; "success" unless the route answers with its own. */
        String message = "success";

        Call(String method, String path, Headers headers) {
            this.method = method;
            this.path = path;
            this.headers = headers;
        }

        /** A parameter from the query, a form body or a JSON body, as text; null when absent. */
        public String p(String name) {
            List<String> q = query.get(name);
            if (q != null && !q.isEmpty()) return q.get(0);
            List<String> f = form.get(name);
            if (f != null && !f.isEmpty()) return f.get(0);
            if (json != null && json.has(name) && !json.get(name).isJsonNull()) {
                JsonElement e = json.get(name);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }

        /** A list parameter: a JSON array, repeated query values, or "1,2,3" / "[1, 2]" text. */
        List<Long> longs(String name) {
            List<Long> out = new ArrayList<>();
            if (json != null && json.has(name) && json.get(name).isJsonArray()) {
                json.getAsJsonArray(name).forEach(e -> out.add(e.getAsLong()));
                return out;
            }
            List<String> values = query.containsKey(name) ? query.get(name) : form.get(name);
            if (values == null) values = p(name) == null ? List.of() : List.of(p(name));
            for (String v : values) {
                for (String part : v.replace("[", "").replace("]", "").split(",")) {
                    if (!part.isBlank()) out.add(Long.parseLong(part.trim()));
                }
            }
            return out;
        }

        /** Every flat parameter the request carries: query, form and the JSON body's scalar fields. */
        Map<String, List<String>> params() {
            Map<String, List<String>> all = new LinkedHashMap<>();
            query.forEach((k, v) -> all.computeIfAbsent(k, x -> new ArrayList<>()).addAll(v));
            form.forEach((k, v) -> all.computeIfAbsent(k, x -> new ArrayList<>()).addAll(v));
            if (json != null) {
                json.entrySet().forEach(e -> {
                    if (e.getValue().isJsonPrimitive()) {
                        all.computeIfAbsent(e.getKey(), x -> new ArrayList<>()).add(e.getValue().getAsString());
                    }
                });
            }
            return all;
        }

        /** The device id, the sixth "/" field of the app's User-Agent (RequestInfoProvider.getUserAgent). */
        String deviceId() {
            String ua = headers.getFirst("User-Agent");
            if (ua == null) return null;
            String[] f = ua.split("/");
            return f.length >= 9 && !f[5].isBlank() ? URLDecoder.decode(f[5], StandardCharsets.UTF_8) : null;
        }

        String cookie(String name) {
            for (String header : headers.getOrDefault("Cookie", List.of())) {
                for (String c : header.split(";")) {
                    int eq = c.indexOf('=');
                    if (eq > 0 && c.substring(0, eq).trim().equals(name)) return c.substring(eq + 1).trim();
                }
            }
            return null;
        }
    }

    /** Serves the HTTP/1.1 requests of one connection, one after another. */
    private void serve(Socket socket) {
        connections.add(socket);
        try (socket) {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = new BufferedOutputStream(socket.getOutputStream());
            for (String line; (line = readLine(in)) != null && !line.isEmpty(); ) {
                String[] request = line.split(" ");
                Headers headers = new Headers();
                for (String h; !(h = readLine(in)).isEmpty(); ) {
                    headers.add(h.substring(0, h.indexOf(':')).trim(), h.substring(h.indexOf(':') + 1).trim());
                }
                byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("Content-Length", List.of("0")).get(0)));
                handle(new Exchange(request[0], URI.create(request[1]), headers, body, out));
                out.flush();
            }
        } catch (IOException | RuntimeException e) {
            // the client closed the connection or sent no HTTP
        } finally {
            connections.remove(socket);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b < 0) return null;
            if (b != '\r') line.write(b);
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    /**
     * One request and its response, with what {@link #handle} reads and writes. The response's
     * header names go out in their usual case ("Content-Length"), which clients with a
     * case-sensitive header map (the JDK's HttpURLConnection, which Aria reads) look up.
     */
    private static final class Exchange {
        private final String method;
        private final URI uri;
        private final Headers requestHeaders, responseHeaders = new Headers();
        private final InputStream body;
        private final OutputStream out;
        private boolean sent;

        Exchange(String method, URI uri, Headers requestHeaders, byte[] body, OutputStream out) {
            this.method = method;
            this.uri = uri;
            this.requestHeaders = requestHeaders;
            this.body = new ByteArrayInputStream(body);
            this.out = out;
        }

        String getRequestMethod() { return method; }
        URI getRequestURI() { return uri; }
        Headers getRequestHeaders() { return requestHeaders; }
        InputStream getRequestBody() { return body; }
        Headers getResponseHeaders() { return responseHeaders; }
        OutputStream getResponseBody() { return out; }
        /**
         * Does nothing here, unlike HttpExchange.close(), which closes the request body and the
         * response stream; the socket stays open so serve can read the next request on the same
         * connection.
         */
        void close() {}

        /** The status line and headers; length -1 sends no body (a HEAD keeps its own Content-Length). */
        void sendResponseHeaders(int status, long length) throws IOException {
            if (sent) throw new IOException("headers already sent");
            sent = true;
            // Length 0 and -1 both send Content-Length: 0 here, unlike HttpExchange, where 0 means
            // a chunked body of any length and -1 means no body.
            if (!method.equalsIgnoreCase("HEAD")) responseHeaders.set("Content-Length", String.valueOf(Math.max(length, 0)));
            StringBuilder head = new StringBuilder("HTTP/1.1 " + status + " \r\n");
            responseHeaders.forEach((name, values) -> values.forEach(v -> head.append(usualCase(name)).append(": ").append(v).append("\r\n")));
            out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
        }

        /** "Content-length" (as Headers keeps it) as "Content-Length". */
        private static String usualCase(String name) {
            char[] c = name.toCharArray();
            for (int i = 1; i < c.length; i++) if (c[i - 1] == '-') c[i] = Character.toUpperCase(c[i]);
            return new String(c);
        }
    }

    private void handle(Exchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            String rawPath = ex.getRequestURI().getPath().trim();
            Call call = new Call(ex.getRequestMethod().toUpperCase(), rawPath, ex.getRequestHeaders());
            parseInto(call.query, ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String rawType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String type = rawType.toLowerCase();
            if (type.startsWith("application/json") && body.length > 0) {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) call.json = e.getAsJsonObject();
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseInto(call.form, new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/form-data")) {
                call.upload = multipartFile(body, rawType.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            }
            if (call.path.startsWith("/files/") || call.path.startsWith("/images/")) {
                byte[][] file = new byte[1][];
                String contentType;
                synchronized (backend) {
                    contentType = backend.file(call.path, file);
                }
                if (contentType == null) {
                    sendJson(ex, 404, Backend.envelope(404, "no such file", null));
                } else {
                    sendBytes(ex, file[0], contentType);
                }
                return;
            }
            String refusal = authenticate(call);
            if (refusal != null) {
                sendJson(ex, 401, Backend.envelope(401, refusal, null));
                return;
            }
            if (call.path.startsWith("/web/")) {
                String[] page = new String[1];
                int status;
                synchronized (backend) {
                    status = backend.web(call, page);
                }
                byte[] html = page[0].getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                ex.sendResponseHeaders(status, html.length);
                ex.getResponseBody().write(html);
                return;
            }
            Backend.Answer answer;
            synchronized (backend) {
                answer = backend.api(call);
            }
            sendJson(ex, answer.status, answer.body);
        } catch (RuntimeException e) {
            sendJson(ex, 500, Backend.envelope(500, String.valueOf(e), null));
        } finally {
            ex.close();
            lastAnswered = System.nanoTime();
            inFlight.decrementAndGet();
        }
    }

    /**
     * Finds the caller's session: from the oauth_token parameter (Authorization: OAuth header, query
     * or body) whose oauth_signature must match, or, for the web pages, from the oauth_token and
     * oauth_token_secret cookies the app sets for its web view. Returns why it refuses, or null.
     */
    private String authenticate(Call call) {
        Map<String, List<String>> signed = call.params();
        String auth = call.headers.getFirst("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "OAuth ", 0, 6)) {
            for (String part : auth.substring(6).split(",")) {
                int eq = part.indexOf('=');
                if (eq < 0) continue;
                String name = part.substring(0, eq).trim();
                String value = URLDecoder.decode(part.substring(eq + 1).trim().replace("\"", ""), StandardCharsets.UTF_8);
                if (!name.equals("realm")) signed.computeIfAbsent(name, x -> new ArrayList<>()).add(value);
            }
        }
        String token = first(signed, "oauth_token");
        synchronized (backend) {
            if (token == null || token.isEmpty()) {
                if (call.path.startsWith("/web/")) {
                    call.user = backend.userForCookies(call.cookie("oauth_token"), call.cookie("oauth_token_secret"));
                }
                return null;
            }
            String secret = backend.secretOf(token);
            if (secret == null) return "unknown oauth_token";
            String signature = first(signed, "oauth_signature");
            String host = String.valueOf(call.headers.getFirst("Host")).toLowerCase();
            boolean matches = Signature.sign(secret, Signature.baseString(call.method, call.path, signed)).equals(signature)
                    || Signature.sign(secret, Signature.baseString(call.method, "http://" + host + call.path, signed)).equals(signature);
            if (!matches) return "bad signature";
            call.user = backend.userOf(token);
        }
        return null;
    }

    private static String first(Map<String, List<String>> m, String name) {
        List<String> v = m.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    private static void parseInto(Map<String, List<String>> into, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    /** The bytes of the first file part of a multipart body. */
    private static byte[] multipartFile(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0) return null;
            String partHeaders = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headersEnd);
            if (next < 0) return null;
            if (partHeaders.contains("filename=")) return Arrays.copyOfRange(body, headersEnd + 4, next);
            start = next + 2;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void sendJson(Exchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    /** Sends a file, honouring a single "Range: bytes=a-b" (206 with Content-Range, 416 when outside). */
    private static void sendBytes(Exchange ex, byte[] data, String contentType) throws IOException {
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", contentType);
        h.set("Accept-Ranges", "bytes");
        int from = 0, to = data.length - 1, status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] ab = range.substring(6).trim().split("-", 2);
            if (ab[0].isEmpty()) {
                from = Math.max(0, data.length - Integer.parseInt(ab[1].trim()));
            } else {
                from = Integer.parseInt(ab[0].trim());
                if (ab.length > 1 && !ab[1].isBlank()) to = Math.min(to, Integer.parseInt(ab[1].trim()));
            }
            if (from >= data.length || from > to) {
                h.set("Content-Range", "bytes */" + data.length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            status = 206;
            h.set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        int length = to - from + 1;
        if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
            h.set("Content-Length", String.valueOf(length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, length);
        OutputStream out = ex.getResponseBody();
        out.write(data, from, length);
    }
}
