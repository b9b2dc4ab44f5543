// Stands in for the shop's REST backend (and the Baidu map web calls of BaiduModel): a small JDK HTTP server on 127.0.0.1.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShopServer {

    /** One endpoint: computes the reply's data from the call and the shop's state. */
    interface Api {
        Object answer(Call call);
    }

    /** What a request carries: the signed public parameters in the query, and the JSON body. */
    static final class Call {
        final Shop shop;
        final String path;
        final Map<String, String> query;
        final String text;
        final JsonObject body;

        Call(Shop shop, String path, Map<String, String> query, String text) {
            this.shop = shop;
            this.path = path;
            this.query = query;
            this.text = text;
            JsonObject body;
            try {
                body = Shop.parse(text);
            } catch (RuntimeException e) {
                body = new JsonObject();
            }
            this.body = body;
        }

        String s(String key) {
            return Shop.str(body, key);
        }

        long l(String key) {
            return Shop.lng(body, key);
        }

        double d(String key) {
            return Shop.dbl(body, key);
        }

        boolean b(String key) {
            return Shop.bool(body, key);
        }

        JsonArray a(String key) {
            JsonElement e = body.get(key);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        /** A nested object, also when the app sent it as a JSON string. */
        JsonObject o(String key) {
            JsonElement e = body.get(key);
            if (e != null && e.isJsonPrimitive()) {
                return Shop.parse(e.getAsString());
            }
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        }

        String q(String key) {
            return query.getOrDefault(key, "");
        }

        long ql(String key) {
            String v = q(key);
            return v.isEmpty() ? 0 : (long) Double.parseDouble(v);
        }

        double qd(String key) {
            String v = q(key);
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        }

        int page() {
            return (int) (body.has("pageIndex") ? l("pageIndex") : l("page"));
        }

        int pageSize(int size) {
            return body.has("pageSize") ? (int) l("pageSize") : size;
        }

        /**
         * The signed-in user (userId and authToken in the query; the token alone where the call sends
         * no userId), or code 1919 which logs the app out.
         */
        Shop.User user() {
            Shop.User u = optUser();
            if (u == null) {
                throw new Shop.Fail(1919, "请先登录");
            }
            return u;
        }

        Shop.User optUser() {
            Shop.User u = shop.users.get(ql("userId"));
            String token = q("authToken");
            for (Shop.User other : shop.users.values()) {
                if (u == null && other.tokens.contains(token)) {
                    u = other;
                }
            }
            if (u == null || token.isEmpty() || !u.tokens.contains(token)) {
                return null;
            }
            return u;
        }
    }

    private final Shop shop;
    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Api> routes = new HashMap<>();
    private final Map<String, Api> plain = new HashMap<>();
    private final byte[] png;

    private ShopServer(HttpServer http, ExecutorService executor, Shop shop, byte[] png) {
        this.http = http;
        this.executor = executor;
        this.shop = shop;
        this.png = png;
        AccountApi.register(this);
        CatalogApi.register(this);
        OrderApi.register(this);
    }

    void on(String path, Api api) {
        routes.put(path, api);
    }

    /** An answer sent as it is, without the code/msg/data wrapper (Baidu's web calls). */
    void plain(String path, Api api) {
        plain.put(path, api);
    }

    public static ShopServer start(int port) {
        try {
            Shop shop = new Shop(Shop.parse(new String(Files.readAllBytes(file("shop.json").toPath()), StandardCharsets.UTF_8)));
            byte[] png = Files.readAllBytes(file("img.png").toPath());
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "shop-server");
                t.setDaemon(true);
                return t;
            });
            ShopServer server = new ShopServer(http, executor, shop, png);
            http.createContext("/", server::handle);
            http.setExecutor(executor);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static File file(String name) {
        File f = new File("stubs/server/" + name);
        return f.exists() ? f : new File(System.getProperty("basedir", "."), "stubs/server/" + name);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The code that the last SMS to this mobile carried (it is also printed in the log). */
    public String smsCode(String mobile) {
        synchronized (shop) {
            return shop.smsCodes.get(mobile);
        }
    }

    /** The amount (fen) that the newest payment made out for this order asks its payer for; -1 when there is none. */
    public long paymentAmount(long orderId) {
        synchronized (shop) {
            return shop.payments.entrySet().stream().filter(p -> Shop.lng(p.getValue(), "orderId") == orderId)
                    .max(Map.Entry.comparingByKey(java.util.Comparator.comparingLong(k -> Long.parseLong(k.substring(3)))))
                    .map(p -> Shop.lng(p.getValue(), "amount")).orElse(-1L);
        }
    }

    /** What the backend does before it sends a push: keeps a new message that every user's list shows, newest first. */
    public void addMessage(String title, String content, String url) {
        synchronized (shop) {
            JsonArray messages = new JsonArray();
            messages.add(Shop.o("title", title, "content", content,
                    "createTimestamp", System.currentTimeMillis(), "url", url));
            messages.addAll(shop.seed.getAsJsonArray("messages"));
            shop.seed.add("messages", messages);
        }
    }

    public static void main(String[] args) {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18919);
        System.out.println("[ShopServer] listening on http://127.0.0.1:" + server.getPort());
    }

    /** Images uploaded by the app (OSS stand-in), by path. */
    private final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                if ("POST".equals(ex.getRequestMethod())) {
                    uploads.put(path, readAll(ex.getRequestBody()));
                }
                send(ex, 200, "image/png", uploads.getOrDefault(path, png));
                return;
            }
            Map<String, String> query = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) {
                        query.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                    }
                }
            }
            String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            Api api = routes.get(path);
            Api plainApi = plain.get(path);
            JsonObject reply;
            int status = 200;
            if (api == null && plainApi == null) {
                status = 404;
                reply = Shop.o("code", 404, "msg", "no such endpoint: " + path);
            } else {
                Call call = new Call(shop, path, query, text);
                try {
                    synchronized (shop) {
                        if (plainApi != null) {
                            reply = (JsonObject) plainApi.answer(call);
                        } else {
                            // The app maps an ok reply to its data, and RxJava takes no null: "no data" is an empty object.
                            Object data = api.answer(call);
                            reply = Shop.o("code", 0, "msg", "success", "data", data == null ? new JsonObject() : data);
                        }
                    }
                } catch (Shop.Fail f) {
                    reply = Shop.o("code", f.code, "msg", f.getMessage());
                }
            }
            String json = Shop.GSON.toJson(images(reply, "http://127.0.0.1:" + getPort()));
            send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    Shop.GSON.toJson(Shop.o("code", 500, "msg", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Picture paths of the data ("/img/...") become URLs of this server. */
    private static JsonElement images(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                if (!entry.getKey().startsWith("_")) {
                    copy.add(entry.getKey(), images(entry.getValue(), base));
                }
            }
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                copy.add(images(item, base));
            }
            return copy;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/img/")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
