/*
 * Routes every request through handle: the query and body become one parameter map, which is also
 * kept per path for lastRequest. /media/ paths are served from Media or the uploads, a queued
 * refusal replaces the reply, /api/ paths go to Store.call and the rest to signIn. An unknown path
 * gives 404, and any RuntimeException gives a 500 carrying its text.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, which can't be had: the /api/v1.x/...ema endpoints the *Api
 * interfaces call (data in memory, see Store), the audio and image files whose URLs it hands out,
 * and the sign-in services' HTTP APIs (Weibo, WeChat, QQ) answered from the token each request
 * carries. All on one port of this machine, which the app's settings (api_endpoint and the
 * *_api_host strings) name. Tests start it in-process with start(port); main(args) runs it alone.
 */
public class BackendServer {
    public static final int DEFAULT_PORT = 8765;
    private static final Pattern PART_NAME = Pattern.compile("(?i);\\s*name=\"([^\"]*)\"");

    private final HttpServer http;
    private final String base;
    final Store store;
    private final Map<String, Map<String, String>> lastRequests = new ConcurrentHashMap<>();
    private final Map<String, Queue<Integer>> refusals = new ConcurrentHashMap<>();

    private BackendServer(HttpServer http) {
        this.http = http;
        this.base = "http://localhost:" + http.getAddress().getPort();
        this.store = new Store(base);
    }

    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(port), 0);
            BackendServer server = new BackendServer(http);
            http.createContext("/", server::handle);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-backend");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The parameters of the last request to this path (null if none came): what the app sent. */
    public Map<String, String> lastRequest(String path) {
        return lastRequests.get(path);
    }

    /**
     * Has the backend refuse the next request to this path, as it does when it can't serve one: the
     * reply is the error code alone, with no data (keys with no value are left out). Each call
     * refuses one more request.
     */
    public void refuseNext(String path, int code) {
        refusals.computeIfAbsent(path, p -> new ConcurrentLinkedQueue<>()).add(code);
    }

    /** Has the next request to this path fail as it does when the backend breaks: HTTP 500, no body. */
    public void failNext(String path) {
        refuseNext(path, 0);
    }

    /** Whether a refusal set by refuseNext or failNext still waits for its request. */
    public boolean refusing(String path) {
        Queue<Integer> waiting = refusals.get(path);
        return waiting != null && !waiting.isEmpty();
    }

    /**
     * Publishes a new app release, as the backend's operators do: the release check then offers it
     * (new=1) and its APK is served at the download URL it gives.
     */
    public void release(String title, String description, boolean force, byte[] apk) {
        synchronized (store) {
            store.uploads.put("/media/apk/enjoy.apk", apk);
            store.release = Store.obj("new", 1, "force", force ? 1 : 0, "title", title, "description", description,
                    "download", base + "/media/apk/enjoy.apk");
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("backend stand-in at " + server.base);
        new CountDownLatch(1).await();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), params);
            readBody(ex, params, files);
            lastRequests.put(path, params);
            if (path.startsWith("/media/")) {
                byte[] file = media(path);
                if (file == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    send(ex, 200, path.endsWith(".wav") ? "audio/wav" : path.endsWith(".png") ? "image/png" : "image/jpeg", file);
                }
                return;
            }
            int[] status = {200};
            Integer refused = refusals.containsKey(path) ? refusals.get(path).poll() : null;
            if (refused != null && refused == 0) {
                send(ex, 500, "text/plain", new byte[0]);
                return;
            }
            JsonObject reply = refused != null ? Store.obj("code", refused)
                    : path.startsWith("/api/") ? store.call(path, new Store.Req(params, files)) : signIn(path, params, status);
            if (reply == null) {
                send(ex, 404, "text/plain", new byte[0]);
            } else {
                send(ex, status[0], "application/json; charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private byte[] media(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/media/audio/") && name.matches("\\d+_\\d+_\\d+\\.wav")) {
            String[] n = name.substring(0, name.length() - 4).split("_");
            return Media.wav(Long.parseLong(n[0]), Integer.parseInt(n[1]), Integer.parseInt(n[2]));
        }
        if (path.startsWith("/media/img/") && name.endsWith(".png")) {
            return Media.png(name);
        }
        synchronized (store) {
            return store.uploads.get(path);
        }
    }

    /** The sign-in services' paths: plain answers made from the token (or code, or openid) sent. */
    private JsonObject signIn(String path, Map<String, String> p, int[] status) {
        String token = p.containsKey("access_token") ? p.get("access_token") : "";
        String openid = p.containsKey("openid") ? p.get("openid") : "";
        switch (path) {
            // Any token, even an empty one, gets a uid here, made from its hash by weiboUid, where
            // the Weibo API answers an invalid token with an error.
            case "/2/account/get_uid.json":
                return Store.obj("uid", weiboUid(token));
            // The profile is made up for any uid or token and named after the token, with no check
            // that the token is valid, unlike the Weibo API.
            case "/2/users/show.json":
                long uid = p.containsKey("uid") ? Store.num(p.get("uid")) : weiboUid(token);
                return Store.obj("id", uid, "idstr", String.valueOf(uid), "name", "Weibo " + token, "screen_name", "Weibo " + token,
                        "profile_image_url", store.img("weibo-" + uid), "location", "Beijing", "description", "",
                        "gender", "m", "verified", new JsonPrimitive(false), "verified_reason", "");
            // Only this Weibo path checks the token, against the accounts held in the Store; the
            // picture at url is never fetched, only echoed back as original_pic, unlike the Weibo
            // API, which posts that picture.
            case "/2/statuses/upload_url_text.json":
                if (!store.knownToken("weibo", token)) {
                    status[0] = 400;
                    return Store.obj("error", "invalid_access_token", "error_code", 21332);
                }
                synchronized (store) {
                    store.statuses.add(p.get("status"));
                }
                return Store.obj("id", System.currentTimeMillis(), "text", p.get("status"), "original_pic", p.get("url"));
            // Any non-empty code is accepted and no secret is checked, where WeChat's OAuth
            // service takes each code once and only with the app's secret.
            case "/sns/oauth2/access_token":
                // one user per app, as the sign-in stand-in has: the openid follows from the appid
                String code = p.containsKey("code") ? p.get("code") : "";
                return code.isEmpty() ? Store.obj("errcode", 40029, "errmsg", "invalid code")
                        : Store.obj("access_token", "wxtoken-" + code, "expires_in", 7200, "refresh_token", "wxrefresh-" + code,
                        "openid", "wxopenid-" + p.get("appid"), "scope", "snsapi_userinfo");
            // Any non-empty token and openid pass, where WeChat checks that the token was issued
            // for that openid.
            case "/sns/userinfo":
                return token.isEmpty() || openid.isEmpty() ? Store.obj("errcode", 40001, "errmsg", "invalid credential")
                        : Store.obj("openid", openid, "nickname", "WeChat " + openid, "sex", 1, "province", "Zhejiang",
                        "city", "Hangzhou", "headimgurl", store.img("wechat-" + openid));
            // Any non-empty token and openid pass, where QQ checks the token against the openid it
            // was issued for.
            case "/user/get_user_info":
                return token.isEmpty() || openid.isEmpty() ? Store.obj("ret", 100016, "msg", "access token check failed")
                        : Store.obj("ret", 0, "msg", "", "nickname", "QQ " + openid, "gender", "\u7537", "province", "Guangdong",
                        "city", "Shenzhen", "figureurl_qq_2", store.img("qq-" + openid));
            default:
                return null;
        }
    }

    private static long weiboUid(String token) {
        return 1000000000L + (token.hashCode() & 0x7fffffffL);
    }

    // ------------------------------------------------------------------ transport

    /** Merges a JSON object body (values as text), a form body or multipart parts into params. */
    private static void readBody(HttpExchange ex, Map<String, String> params, Map<String, byte[]> files) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (body.length == 0) {
            return;
        }
        if (type.toLowerCase().contains("json")) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    if (!e.getValue().isJsonNull()) {
                        params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            }
        } else if (type.toLowerCase().startsWith("multipart/")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
            multipart(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), params, files);
        } else {
            form(new String(body, StandardCharsets.UTF_8), params);
        }
    }

    /** Each part goes into files by its name; a part without a filename is also a text param. */
    private static void multipart(byte[] body, byte[] delimiter, Map<String, String> params, Map<String, byte[]> files) {
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                return;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.ISO_8859_1);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = PART_NAME.matcher(head);
            if (name.find()) {
                files.put(name.group(1), data);
                if (!head.toLowerCase().contains("filename=")) {
                    params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void form(String text, Map<String, String> params) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }
}
