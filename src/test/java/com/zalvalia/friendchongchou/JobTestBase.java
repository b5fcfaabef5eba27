package com.zalvalia.friendchongchou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvalia.friendchongchou.Fileutis.DataSharedPreference;
import com.zalvalia.friendchongchou.entity.UserInfo;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.zalvalia.com.mylibrary.utils.ToastUtils.ToastUtil;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the job tests: one backend replacement per run, the app pointed at it before HttpUrl loads. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    private static BackendServer server;
    private static int phones = 0;
    /** A 1x1 JPEG in Base64. */
    protected static final String JPEG = "/9j/4AAQSkZJRgABAQAAAQABAAD/2wBDAAgGBgcGBQgHBwcJCQgKDBQNDAsLDBkSEw8UHRofHh0aHBwgJC4nICIsIxwcKDcpLDAxNDQ0Hyc5PTgyPC4zNDL/wAALCAABAAEBAREA/8QAFAABAAAAAAAAAAAAAAAAAAAACf/EABQQAQAAAAAAAAAAAAAAAAAAAAD/2gAIAQEAAD8AKp//2Q==";

    protected static synchronized String server() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            System.setProperty("friendchongchou.server", server.url());
        }
        return server.url();
    }

    protected JobTestBase() {
        server();
    }

    @After
    public void clearToast() {
        ToastUtil.Cancel();
    }

    /** Runs the main looper until the condition holds (background requests post their replies there). */
    protected static void waitFor(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 500; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not reached");
    }

    /** The text of the toast that ToastUtil shows now, or null; clears it so the next one can show. */
    protected static String toast() {
        String text = null;
        for (View view : windowViews()) {
            TextView info = view.findViewById(R.id.info);
            if (info != null) {
                text = info.getText().toString();
            }
        }
        ToastUtil.Cancel();
        return text;
    }

    protected static String waitToast() {
        final String[] text = new String[1];
        waitFor(() -> {
            for (View view : windowViews()) {
                TextView info = view.findViewById(R.id.info);
                if (info != null) {
                    text[0] = info.getText().toString();
                }
            }
            return text[0] != null;
        });
        ToastUtil.Cancel();
        return text[0];
    }

    @SuppressWarnings("unchecked")
    private static List<View> windowViews() {
        try {
            Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
            views.setAccessible(true);
            return (List<View>) views.get(WindowManagerGlobal.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** True when some visible TextView under the view shows exactly this text. */
    protected static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** Calls the backend replacement directly (to arrange state the job under test starts from). */
    protected static JsonObject call(String path, String... keyValues) {
        return JsonParser.parseString(post(path, keyValues)).getAsJsonObject();
    }

    /** Posts the form to the backend replacement and returns its reply as text. */
    protected static String post(String path, String... keyValues) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < keyValues.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                        .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(server() + path).openConnection();
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    reply.write(buf, 0, n);
                }
            }
            return reply.toString("UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The data of a successful call; fails on a refusal. */
    protected static JsonElement ok(String path, String... keyValues) {
        JsonObject reply = call(path, keyValues);
        if (reply.get("status").getAsInt() != 0) {
            fail(path + ": " + reply.get("info").getAsString());
        }
        return reply.get("data");
    }

    /** A phone number no earlier test has used. */
    protected static synchronized String newPhone() {
        return String.valueOf(13900000000L + System.nanoTime() % 1000000 * 100 + (phones++ % 100));
    }

    /** A field of the backend replacement's store, for what no endpoint reads back. */
    protected static Object storeField(String name) {
        try {
            Field store = BackendServer.class.getDeclaredField("store");
            store.setAccessible(true);
            Object st = store.get(server);
            Field field = st.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(st);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The last SMS code the backend replacement sent to the phone (what the user reads on the phone). */
    @SuppressWarnings("unchecked")
    protected static String smsCode(String phone) {
        return ((Map<String, String>) storeField("codes")).get(phone);
    }

    /** Runs the step with every connection sent through the given HTTP proxy, then restores the default. */
    protected static void throughProxy(final SocketAddress proxy, Runnable step) {
        ProxySelector old = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, proxy));
            }

            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        try {
            step.run();
        } finally {
            ProxySelector.setDefault(old);
        }
    }

    /** Registers a new user with the backend and returns its reply, the stored-user JSON. */
    protected static JsonObject registerUser(String phone, String password, String nickname) {
        ok("/user/sendCode", "mobile", phone);
        return ok("/user/register", "phone", phone, "loginPassword", password, "smscode", smsCode(phone),
                "nickname", nickname).getAsJsonObject();
    }

    /** Registers a new user and stores it as the app's logged-in user. */
    protected static UserInfo loggedInUser(String nickname) {
        JsonObject user = registerUser(newPhone(), "abc123", nickname);
        UserInfo info = new com.google.gson.Gson().fromJson(user, UserInfo.class);
        prefs().setObject("QUANZI_USERINFO", info);
        return info;
    }

    protected static DataSharedPreference prefs() {
        Context context = RuntimeEnvironment.getApplication();
        return new DataSharedPreference(context, "quanzi");
    }

    /** The app's logged-in user as stored. */
    protected static UserInfo stored() {
        return prefs().getObject("QUANZI_USERINFO", UserInfo.class);
    }

    /** Registers a new user with the backend and returns its id. */
    protected static String newUser(String nickname) {
        return registerUser(newPhone(), "abc123", nickname).get("id").getAsString();
    }

    /** The path of a new JPEG file. */
    protected static String jpegFile() {
        try {
            Path file = Files.createTempFile("pic", ".jpg");
            return Files.write(file, Base64.getDecoder().decode(JPEG)).toString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Launches a project of the owner (2 pictures, target 100, 3 days) and returns its id; more key/values override. */
    protected static String project(String owner, String name, String... more) {
        List<String> kv = new ArrayList<>(Arrays.asList("userId", owner, "proName", name, "content", name + "的介绍",
                "amountAccount", "100", "endTime", "" + (System.currentTimeMillis() + 3 * 86400000L), "imageString", JPEG + "," + JPEG));
        kv.addAll(Arrays.asList(more));
        return ok("/project/launchProject", kv.toArray(new String[0])).getAsString();
    }

    /** The supporter supports the project by Alipay, and Alipay reports it paid. */
    protected static void paidSupport(String supporter, String proId, String money) {
        String order = ok("/support/insert", "userId", supporter, "proId", proId, "supportType", "1", "supportMoney", money,
                "payType", "2").getAsJsonObject().get("supportOrder").getAsString();
        assertEquals("success", post("/support/alipayBackUrl", "trade_status", "TRADE_SUCCESS", "out_trade_no", order, "total_fee", money));
    }

    /** Starts the screen with these String extras. */
    protected static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Builds the screen the intent starts, checking its class. */
    protected static <T extends Activity> T build(Class<T> screen, Intent intent) {
        assertEquals(screen, shadowOf(intent).getIntentClass());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The intent of the screen the activity started last, checked to be of this class. */
    protected static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen, shadowOf(intent).getIntentClass());
        return intent;
    }

    /** Builds the screen the activity started last, checking its class. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        return build(screen, shadowOf(from).getNextStartedActivity());
    }

    /** Pulls a refresh layout down at the top (refresh) or up at the bottom (load more). */
    protected static void pull(View layout, boolean down) {
        long t = SystemClock.uptimeMillis();
        for (int a : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, a, 100, a == MotionEvent.ACTION_DOWN ? 200 : down ? 500 : -100, 0));
        }
    }
}
