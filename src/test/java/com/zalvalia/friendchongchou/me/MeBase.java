package com.zalvalia.friendchongchou.me;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalvalia.friendchongchou.JobTestBase;
import com.zalvalia.friendchongchou.entity.UserInfo;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the Me-tab tests: arranging users through the backend, and screen steps. */
public abstract class MeBase extends JobTestBase {
    /** Stores the server's present copy of the user as the logged-in user. */
    static UserInfo refresh(String id) {
        UserInfo info = new Gson().fromJson((JsonObject) ok("/user/userCenter", "id", id), UserInfo.class);
        prefs().setObject("QUANZI_USERINFO", info);
        return info;
    }

    /** Gives the logged-in user real-name authentication and, if given, a pay password. */
    static UserInfo verifiedUser(String id, String payPwd) {
        ok("/user/authentication", "id", id, "truename", "张三", "identifyNum", "110101199003074477");
        if (payPwd != null) {
            ok("/user/setPayPwd", "id", id, "payPassword", payPwd);
        }
        return refresh(id);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Hands the screen's result back to the one that started it for a result. */
    static void answer(Activity from, Activity screen) {
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
    }

    /** Taps the first item of a swipe-menu row. */
    static void swipeMenu(ListView list, int position) {
        ViewGroup row = (ViewGroup) list.getAdapter().getView(position, null, list);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
    }

    /** Pulls the list while a proxy answers every request with HTTP 500, then waits for its spinner to stop. */
    static void pullOnServerError(View layout, boolean down) throws IOException {
        try (ServerSocket proxy = new ServerSocket(0)) {
            Thread answer = new Thread(() -> {
                try {
                    while (true) {
                        try (Socket s = proxy.accept()) {
                            s.getInputStream().read(new byte[8192]);
                            s.getOutputStream().write("HTTP/1.1 500 Error\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes());
                        }
                    }
                } catch (IOException closed) {
                }
            });
            answer.setDaemon(true);
            answer.start();
            throughProxy(new InetSocketAddress("127.0.0.1", proxy.getLocalPort()), () -> {
                pull(layout, down);
                View bar = ((ViewGroup) layout).getChildAt(((ViewGroup) layout).getChildCount() - 1);
                waitFor(() -> bar.getVisibility() == View.GONE);
            });
        }
    }
}
