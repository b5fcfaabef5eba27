// Stands in for the app's backend: the JSON API, uploaded media, the share pages and the Alipay notify.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 后端替身：每个路径回复 {"status":0,"info":"…","data":…}，数据只来自内存中的 Store。
 */
public class BackendServer {
    /** 一个接口：返回 data，失败抛出 Fail */
    interface Api {
        Object run(Req q) throws Exception;
    }

    /** 业务失败，消息放进 info */
    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    final Map<String, Api> routes = new HashMap<>();
    final Store store = new Store();
    private HttpServer server;

    public static BackendServer start(int port) throws IOException {
        BackendServer b = new BackendServer();
        UserApi.add(b.store, b.routes);
        ProjectApi.add(b.store, b.routes);
        SocialApi.add(b.store, b.routes);
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.server.createContext("/", b::handle);
        b.server.start();
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer b = start(Integer.parseInt(System.getProperty("backend.port", "8080")));
        System.out.println("Backend at " + b.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            form(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
            synchronized (store) {
                String host = ex.getRequestHeaders().getFirst("Host");
                store.base = host == null ? url() : "http://" + host;
                Api api = routes.get(path);
                byte[] media = store.media.get(path);
                if (api != null) {
                    send(ex, "application/json;charset=UTF-8", call(api, new Req(p, store)));
                } else if (media != null) {
                    ex.getResponseHeaders().set("Content-Type", path.endsWith(".mp3") ? "audio/mpeg" : "image/jpeg");
                    ex.sendResponseHeaders(HttpURLConnection.HTTP_OK, media.length);
                    ex.getResponseBody().write(media);
                } else if (path.equals("/support/alipayBackUrl")) {
                    send(ex, "text/plain;charset=UTF-8", ProjectApi.notify(store, new Req(p, store)));
                } else {
                    ex.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ex.sendResponseHeaders(HttpURLConnection.HTTP_INTERNAL_ERROR, -1);
        } finally {
            ex.close();
        }
    }

    private static String call(Api api, Req q) {
        Map<String, Object> r = new LinkedHashMap<>();
        Object data;
        try {
            data = api.run(q);
            r.put("status", 0);
            r.put("info", q.info);
        } catch (Fail f) {
            r.put("status", 1);
            r.put("info", f.getMessage());
            data = q.failData ? f.getMessage() : null;
        } catch (Exception e) {
            e.printStackTrace();
            r.put("status", 1);
            r.put("info", "服务器繁忙，请稍后再试");
            data = null;
        }
        r.put("data", data);
        return GSON.toJson(r);
    }

    private static void send(HttpExchange ex, String type, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(HttpURLConnection.HTTP_OK, b.length);
        ex.getResponseBody().write(b);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[65536];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** 一次请求的参数；缺失、"" 与 "null" 一样看待 */
    static class Req {
        final Map<String, String> p;
        final Store st;
        String info = "操作成功";
        boolean failData;

        Req(Map<String, String> p, Store st) {
            this.p = p;
            this.st = st;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null || v.trim().isEmpty() || v.equals("null") ? null : v.trim();
        }

        String s(String k, String def) {
            String v = s(k);
            return v == null ? def : v;
        }

        String need(String k, String msg) {
            String v = s(k);
            if (v == null) {
                throw new Fail(msg);
            }
            return v;
        }

        double money(String k, String msg) {
            try {
                double d = Double.parseDouble(need(k, msg));
                if (d > 0) {
                    return Math.round(d * 100) / 100.0;
                }
            } catch (NumberFormatException e) {
                // 落到下面的失败
            }
            throw new Fail(msg);
        }

        int num(String k) {
            try {
                return (int) Double.parseDouble(s(k, "0"));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        Store.User user(String k) {
            Store.User u = st.users.get(s(k, ""));
            if (u == null) {
                throw new Fail("用户不存在，请重新登录");
            }
            return u;
        }

        /** 按 pageIndex 取一页；没有 pageIndex 时给全部 */
        <T> List<T> page(List<T> all) {
            int i = num("pageIndex"), size = st.intSetting("pageSize");
            if (i < 1) {
                return all;
            }
            int from = Math.min(all.size(), (i - 1) * size);
            return all.subList(from, Math.min(all.size(), from + size));
        }
    }
}
