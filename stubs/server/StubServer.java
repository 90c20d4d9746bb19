/*
 * Stand-in backend: a small HTTP server on the JDK's com.sun.net.httpserver that serves the app's
 * API from an in-memory store (StubState, seeded from seed.json). Tests and the start command run
 * it on a free local port: StubServer.start(0), url(), state(), stop(); main runs it alone.
 * Sessions travel in the X-Token header (or a "token" query, form or JSON field); errors answer
 * {"code":<status>,"message":"<text>"}.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class StubServer {
    /** The system property with the key of the SIP credential encoding, and its default. */
    public static final String SIP_KEY_PROPERTY = "obmelin.sipKey";
    public static final String DEFAULT_SIP_KEY = "obmelin-sip-stand-in-key";

    private final HttpServer http;
    private final StubState state;
    private final List<Route> routes = new ArrayList<>();

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A failed request: answered with this status and {"code":status,"message":message}. */
    public static class Fail extends RuntimeException {
        public final int status;

        public Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A reply that is not JSON. */
    public static class Raw {
        public final String type;
        public final byte[] data;

        public Raw(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }

        public static Raw html(String html) {
            return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static class Part {
        public String name;
        public String filename;
        public String contentType;
        public byte[] data;
    }

    private static class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.segments = path.split("/");
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segments.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                if (segments[i].startsWith("{")) {
                    params.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    /** One request: its parameters, body, files and session. */
    public class Req {
        public final String method;
        public final String path;
        public final Headers headers;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> query;
        public final Map<String, String> form = new HashMap<>();
        public final Map<String, Part> files = new HashMap<>();
        public final Map<String, String> replyHeaders = new LinkedHashMap<>();
        public JsonElement body;

        Req(HttpExchange ex, String path, byte[] data) {
            this.method = ex.getRequestMethod();
            this.path = path;
            this.headers = ex.getRequestHeaders();
            this.query = parseForm(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(headers.getFirst("Content-Type"));
            String text = new String(data, StandardCharsets.UTF_8);
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(type, data);
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                form.putAll(parseForm(text));
            } else if (!text.isBlank()) {
                try {
                    body = JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    throw new Fail(400, "malformed JSON body");
                }
            }
        }

        public JsonObject json() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        /** A path parameter, JSON field, form field or query parameter, in that order. */
        public String str(String name) {
            if (params.containsKey(name)) {
                return params.get(name);
            }
            String v = Json.str(json(), name);
            if (v == null) {
                v = form.get(name);
            }
            if (v == null) {
                v = query.get(name);
            }
            if (v == null && files.containsKey(name) && files.get(name).filename == null) {
                v = new String(files.get(name).data, StandardCharsets.UTF_8);
            }
            return v;
        }

        /** A parameter that must be present and not blank. */
        public String need(String name) {
            String v = str(name);
            if (v == null || v.isBlank()) {
                throw new Fail(400, name + " is required");
            }
            return v.trim();
        }

        public String token() {
            String t = headers.getFirst("X-Token");
            return t != null && !t.isBlank() ? t : str("token");
        }

        /** The session's user, or null. */
        public StubState.User user() {
            String id = state.sessions.get(token());
            return id == null ? null : state.user(id);
        }

        /** The session's user; answers 401 without a valid session. */
        public StubState.User auth() {
            StubState.User u = user();
            if (u == null) {
                throw new Fail(401, "please log in");
            }
            return u;
        }

        public int page() {
            String p = str("page");
            return p == null ? 1 : Math.max(1, Integer.parseInt(p));
        }

        private void parseMultipart(String type, byte[] data) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            // ISO-8859-1 keeps every byte as one char, so file bytes survive the split.
            String all = new String(data, StandardCharsets.ISO_8859_1);
            for (String chunk : all.split(java.util.regex.Pattern.quote(boundary))) {
                int split = chunk.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = chunk.substring(0, split);
                String content = chunk.substring(split + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                Part part = new Part();
                for (String line : head.split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        part.name = attribute(line, "name");
                        part.filename = attribute(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        part.contentType = line.substring(13).trim();
                    }
                }
                part.data = content.getBytes(StandardCharsets.ISO_8859_1);
                if (part.name != null) {
                    files.put(part.name, part);
                }
            }
        }

        private String attribute(String line, String name) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(line);
            return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
        }
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        state = StubState.load(url());
        new AccountHandlers(this).register();
        new ShopHandlers(this).register();
        new VoipHandlers(this).register();
        new OldApi(this).register();
        new OldAccountApi(this).register();
        new OldShopApi(this).register();
        route("GET", "img/{name}", r -> new Raw("image/png", png(r.str("name"), 160, 80)));
        http.createContext("/", this::exchange);
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public StubState state() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds an endpoint; {name} segments become path parameters. */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + server.url());
    }

    private void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        Map<String, String> headers = new LinkedHashMap<>();
        try (InputStream in = ex.getRequestBody()) {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8).replaceAll("^/+|/+$", "");
            Req req = new Req(ex, path, in.readAllBytes());
            reply = dispatch(req);
            headers = req.replyHeaders;
        } catch (Fail f) {
            status = f.status;
            reply = Json.obj("code", f.status, "message", f.getMessage());
        } catch (NumberFormatException e) {
            status = 400;
            reply = Json.obj("code", 400, "message", "not a number: " + e.getMessage());
        } catch (Exception e) {
            status = 500;
            reply = Json.obj("code", 500, "message", String.valueOf(e));
            e.printStackTrace();
        }
        byte[] out;
        String type;
        if (reply instanceof Raw) {
            out = ((Raw) reply).data;
            type = ((Raw) reply).type;
        } else {
            out = Json.toJson(reply).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        headers.forEach(ex.getResponseHeaders()::set);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object dispatch(Req req) throws Exception {
        String[] segments = req.path.split("/");
        synchronized (state) {
            state.settle();
            state.expireCoupons();
            boolean pathKnown = false;
            for (Route route : routes) {
                Map<String, String> params = route.match(req.method, segments);
                if (params != null) {
                    req.params.putAll(params);
                    return route.handler.handle(req);
                }
                pathKnown |= route.match(route.method, segments) != null;
            }
            if ("GET".equals(req.method) && state.pages.containsKey(req.path)) {
                return Raw.html(state.pages.get(req.path));
            }
            throw pathKnown ? new Fail(405, "method not allowed") : new Fail(404, "not found: " + req.path);
        }
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    /** A placeholder picture: one solid colour that follows from the name. */
    static byte[] png(String name, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f));
        g.fillRect(0, 0, width, height);
        g.dispose();
        return encode(image);
    }

    static byte[] encode(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
