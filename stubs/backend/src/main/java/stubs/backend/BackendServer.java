/*
 * Stands in for the app's REST backends (the api, apiv3, suggest, alpaca and routing hosts that
 * NetworkModule names, and the EasyPark host of EasyparkModule). A small working replacement on the JDK's HTTP server: it keeps accounts,
 * log-in codes, sessions and everything the app stores in memory, and does the work on what the
 * app sends. Run main to start it on a free local port; tests start it in-process with start().
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** Thrown by a handler to answer with an HTTP error status. */
    static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request as the handlers see it. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, String> query;
        final JsonElement body;
        final HttpExchange exchange;

        Call(String method, String path, Map<String, String> query, JsonElement body, HttpExchange exchange) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.exchange = exchange;
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String param(String name) {
            String value = query.get(name);
            if (value == null || value.isEmpty()) throw new HttpError(400, "missing query parameter " + name);
            return value;
        }

        double number(String name) {
            try {
                return Double.parseDouble(param(name));
            } catch (NumberFormatException e) {
                throw new HttpError(400, "not a number: " + name);
            }
        }

        JsonObject object() {
            if (body == null || !body.isJsonObject()) throw new HttpError(400, "a JSON object body is expected");
            return body.getAsJsonObject();
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final Backend backend;

    private BackendServer(HttpServer server, Backend backend) {
        this.server = server;
        this.backend = backend;
    }

    /** Starts the server on the loopback interface; port 0 picks a free port. */
    public static BackendServer start(int port, PrintStream log) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Backend backend = new Backend(log);
        BackendServer backendServer = new BackendServer(server, backend);
        server.createContext("/", backendServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return backendServer;
    }

    /** The base address to give the app's base-URL setting, e.g. http://localhost:PORT. */
    public String url() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getHostString() + ":" + address.getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Publishes a release: app versions below minimum must update, those below latest may. */
    public void appVersions(String latest, String minimum) {
        backend.appVersions(latest, minimum);
    }

    /** The review an account last sent for a pin (its status and the type and subType chosen), or null. */
    public JsonObject review(String email, long pinId) {
        return backend.review(email, pinId);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        String response;
        try {
            String method = exchange.getRequestMethod();
            String path = normalize(exchange.getRequestURI().getRawPath());
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement body = text.isBlank() ? null : JsonParser.parseString(text);
            Object result = backend.dispatch(new Call(method, path, query, body, exchange));
            status = result == null ? 204 : 200;
            response = result == null ? "" : GSON.toJson(result);
        } catch (HttpError e) {
            status = e.status;
            response = GSON.toJson(Backend.envelope(e.getMessage(), null, e.getMessage()));
        } catch (com.google.gson.JsonParseException | IllegalStateException | NumberFormatException e) {
            status = 400;
            response = GSON.toJson(Backend.envelope("bad request", null, String.valueOf(e.getMessage())));
        } catch (RuntimeException e) {
            status = 500;
            response = GSON.toJson(Backend.envelope("server error", null, e.toString()));
        }
        backend.log.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        byte[] bytes = response.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, status == 204 ? -1 : bytes.length);
        if (status != 204) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    /** The hosts' path prefixes (/v2/ of the api host, /v3/ of the routing host) are dropped. */
    static String normalize(String rawPath) {
        String path = URLDecoder.decode(rawPath, StandardCharsets.UTF_8);
        if (path.startsWith("/v2/") || path.startsWith("/v3/")) path = path.substring(3);
        while (path.startsWith("/")) path = path.substring(1);
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        return path;
    }

    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.put(key, value);
        }
        return query;
    }

    /** Starts the server on the port given as the first argument, else on a free port. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer server = start(port, System.out);
        System.out.println("backend stand-in listening on " + server.url());
        System.out.println("point the app at it with -Dcyrinia.backend.url=" + server.url());
        System.out.println("each log-in code is printed here as: login code for <email>: <code>");
        Thread.currentThread().join();
    }
}
