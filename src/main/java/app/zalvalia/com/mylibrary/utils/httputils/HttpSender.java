package app.zalvalia.com.mylibrary.utils.httputils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 一次网络请求：send() 为 GET，sendPost() 为表单 POST。回复为 {"status":0,"info":"…","data":…}，
 * 结果总是投递到主线程，每个请求只回调一次。
 */
public class HttpSender {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "HttpSender");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private String url;
    private String name;
    private Map<String, ?> params;
    private OnHttpResListener listener;
    private boolean done;// 已回调
    private ProgressDialog dialog;// 加载框
    private Activity activity;

    public HttpSender(String url, String name, Map<String, ?> params, OnHttpResListener listener) {
        this.url = url;
        this.name = name;
        this.params = params;
        this.listener = listener;
    }

    public HttpSender(String url, String name, OnHttpResListener listener) {
        this(url, name, null, listener);
    }

    /** GET，参数在查询串里 */
    public void send() {
        request(false);
    }

    /** POST，参数为 UTF-8 表单 */
    public void sendPost() {
        request(true);
    }

    /** 请求进行中时在该 Activity 上显示加载框，回调时关闭 */
    public void setContext(Context context) {
        if (done || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        activity = (Activity) context;
        dialog = ProgressDialog.show(activity, null, "加载中...");
    }

    private void request(final boolean post) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                execute(post);
            }
        });
    }

    private void execute(boolean post) {
        String address = url;
        HttpURLConnection conn = null;
        try {
            String query = encodeParams();
            if (!post && query.length() > 0) {
                address += (address.contains("?") ? "&" : "?") + query;
            }
            conn = (HttpURLConnection) new URL(address).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (post) {
                byte[] body = query.getBytes("UTF-8");
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                deliver(2, "服务器错误(" + code + ")", null, 0);
                return;
            }
            // 回复不是带 status 的 JSON 对象时抛出运行时异常，按本地错误处理
            JsonObject reply = JsonParser.parseString(read(conn.getInputStream())).getAsJsonObject();
            int status = reply.get("status").getAsInt();
            deliver(status == 0 ? 0 : 1, text(reply.get("data")), text(reply.get("info")), status);
        } catch (IOException e) {
            deliver(3, "网络连接失败，请检查网络", null, 0);
        } catch (RuntimeException e) {
            deliver(3, "数据解析错误", null, 0);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** JSON 值转为文本：字符串取原文，对象/数组取 JSON，空为 "" */
    private static String text(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return "";
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    private String encodeParams() throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                Object value = entry.getValue();
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }

    /**
     * 在主线程回调
     * @param kind 0 成功，1 失败，2 服务器错误，3 本地错误
     */
    private void deliver(final int kind, final String data, final String info, final int status) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                done = true;
                if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
                    dialog.dismiss();
                }
                switch (kind) {
                    case 0:
                        listener.doSuccess(data, name, info, status);
                        break;
                    case 1:
                        listener.doFailure(data, name, info, status);
                        break;
                    case 2:
                        listener.serveError(data, name);
                        break;
                    default:
                        listener.localError(data, name);
                        break;
                }
            }
        });
    }
}
