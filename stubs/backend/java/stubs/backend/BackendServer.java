// Stand-in for the app's REST backend, which can't be had here: a small working replacement on loopback.
// BackendServer: HTTP plumbing (JDK HttpServer on 127.0.0.1), routing, bearer check, JSON/HTML replies.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    interface Handler {
        Object handle(Req r);
    }

    private record Route(String method, Pattern path, boolean open, Handler handler) {}

    /** An error reply: HTTP status plus JSON body. */
    @SuppressWarnings("serial")
    static final class ApiError extends RuntimeException {
        final int status;
        final Object body;

        ApiError(int status, Object body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    record Html(int status, String html) {}

    /** One request: path groups, query + form parameters (form wins), headers, the bearer's user. */
    static final class Req {
        final HttpExchange ex;
        final Matcher path;
        final Map<String, String> params = new HashMap<>();
        Store.User user;

        Req(HttpExchange ex, Matcher path) throws IOException {
            this.ex = ex;
            this.path = path;
            parse(ex.getRequestURI().getRawQuery());
            parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        }

        private void parse(String s) {
            if (s == null || s.isBlank()) return;
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        String pathGroup(int group) { return path.group(group); }

        String param(String name) { return params.getOrDefault(name, ""); }

        String need(String name) {
            String v = param(name).trim();
            if (v.isEmpty()) throw error(422, "The " + name + " field is required.");
            return v;
        }

        long longParam(String name, long fallback) {
            String v = param(name).trim();
            if (v.isEmpty()) return fallback;
            try {
                return Long.parseLong(v);
            } catch (NumberFormatException e) {
                throw error(422, "The " + name + " field must be an integer.");
            }
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Api api;
    private final String baseUrl;
    private final List<Route> routes = new ArrayList<>();

    private BackendServer(HttpServer http, ExecutorService pool, String baseUrl) {
        this.http = http;
        this.pool = pool;
        this.baseUrl = baseUrl;
        this.api = new Api(Catalogue.load(Instant.now(), baseUrl), baseUrl);
        Api a = api;
        open("POST", "api/v1/requestToken", a::login);
        open("POST", "api/v1/createNewUser", a::createUser);
        open("POST", "api/v1/device/regcode", a::regCode);
        open("POST", "api/v1/device/regresult", a::regResult);
        open("GET", "account/magic/([^/]+)", a::magicPage);
        route("GET", "api/v1/device/checkreg", a::checkReg);
        route("POST", "api/v1/device/link", a::linkDevice);
        route("GET", "api/v1/magic_link_token", a::magicLink);
        route("GET", "api/v1/user_details", a::userDetails);
        route("GET", "api/v1/subscription_options", a::subscriptionOptions);
        route("GET", "api/v1/token_options", a::tokenOptions);
        route("POST", "api/v1/confirm-ott-receipt", a::confirmReceipt);
        route("GET", "api/v1/vod_categories", a::vodCategories);
        route("GET", "api/v1/vod-([^/]+)", a::vodRow);
        route("GET", "api/v1/event/([^/]+)", a::event);
        route("GET", "api/v1/getsevu/([^/]+)", a::ticket);
        route("GET", "api/v1/watchlist", a::watchlist);
        route("POST", "api/v1/watchlistadd", a::watchlistAdd);
        route("POST", "api/v1/watchlistremove", a::watchlistRemove);
        route("GET", "api/v1/ott/getviewsession", a::viewSession);
        route("POST", "api/v1/storeview", a::storeView);
        route("GET", "api/v1/livestreams", a::liveStreams);
        route("GET", "api/v1/is_live", a::isLive);
        route("GET", "api/v1/streaming/livestream/([^/]+)", a::liveStreamUrl);
        route("GET", "api/v1/schedule", a::schedule);
        route("GET", "api/v1/live-event/([^/]+)", a::liveEvent);
        route("POST", "api/v1/confirm-vod-ppv-purchase", a::buyEvent);
        route("POST", "api/v1/confirm-stream-ppv-purchase", a::buyStream);
        route("GET", "api/v1/promotions", a::promotions);
        route("GET", "api/v1/promotions_filtered", a::promotionsFiltered);
        route("GET", "api/v1/promotions_sorted", a::promotionsSorted);
        route("GET", "api/v1/autocomplete_promotions", a::autocomplete);
        route("GET", "api/v1/promotion/([^/]+)", a::promotion);
        route("GET", "api/v1/search", a::search);
        route("GET", "news", a::news);
        route("GET", "api/v1/posts", a::posts);
        route("GET", "api/v1/post/([^/]+)", a::post);
    }

    private void route(String method, String path, Handler h) {
        routes.add(new Route(method, Pattern.compile(path), false, h));
    }

    private void open(String method, String path, Handler h) {
        routes.add(new Route(method, Pattern.compile(path), true, h));
    }

    /** Starts a server bound to 127.0.0.1 only; port 0 picks a free port. */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(8);
        http.setExecutor(pool);
        BackendServer s = new BackendServer(http, pool, "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        http.createContext("/", s::serve);
        http.start();
        return s;
    }

    public String baseUrl() { return baseUrl; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Operator switch: marks a schedule stream as live now (or not). */
    public void setLive(String streamSlug, boolean live) {
        synchronized (api) {
            if (!api.store.live.containsKey(streamSlug)) throw new IllegalArgumentException("unknown stream " + streamSlug);
            api.store.live.put(streamSlug, live);
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            int status = 200;
            Object body;
            try {
                body = dispatch(ex);
            } catch (ApiError e) {
                status = e.status;
                body = e.body;
            } catch (RuntimeException | IOException e) {
                status = 500;
                body = errorBody(500, "Internal error: " + e);
            }
            String type = "application/json; charset=utf-8";
            String text;
            if (body instanceof Html h) {
                status = h.status();
                type = "text/html; charset=utf-8";
                text = h.html();
            } else {
                text = GSON.toJson(body);
            }
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, bytes.length);
            ex.getResponseBody().write(bytes);
        } finally {
            ex.close();
        }
    }

    private Object dispatch(HttpExchange ex) throws IOException {
        // An encoded slash is no path separator: such a path matches no route.
        String raw = ex.getRequestURI().getRawPath();
        String path = (raw.toUpperCase().contains("%2F") ? raw : ex.getRequestURI().getPath()).replaceFirst("^/+", "");
        Set<String> allowed = new LinkedHashSet<>();
        for (Route r : routes) {
            Matcher m = r.path.matcher(path);
            if (!m.matches()) continue;
            allowed.add(r.method);
            if (!r.method.equals(ex.getRequestMethod())) continue;
            Req req = new Req(ex, m);
            synchronized (api) {
                if (!r.open && (req.user = api.store.byBearer(req.header("Authorization"))) == null)
                    throw error(401, "Unauthenticated.");
                return r.handler.handle(req);
            }
        }
        if (allowed.isEmpty()) throw error(404, "Not found: " + ex.getRequestMethod() + " /" + path);
        ex.getResponseHeaders().set("Allow", String.join(", ", allowed));
        throw error(405, "Method not allowed; use " + String.join(" or ", allowed) + ".");
    }

    static Map<String, Object> errorBody(int status, String message) {
        return map("success", false, "error", map("code", status, "message", message));
    }

    static ApiError error(int status, String message) {
        return new ApiError(status, errorBody(status, message));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
