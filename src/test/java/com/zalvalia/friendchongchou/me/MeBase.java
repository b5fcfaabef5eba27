package com.zalvalia.friendchongchou.me;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalvalia.friendchongchou.JobTestBase;
import com.zalvalia.friendchongchou.entity.UserInfo;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the Me-tab tests: arranging projects, supports and users through the backend, and screen steps. */
public abstract class MeBase extends JobTestBase {
    static final String JPEG = "/9j/4AAQSkZJRgABAQAAAQABAAD/2wBDAAgGBgcGBQgHBwcJCQgKDBQNDAsLDBkSEw8UHRofHh0aHBwgJC4nICIsIxwcKDcpLDAxNDQ0Hyc5PTgyPC4zNDL/wAALCAABAAEBAREA/8QAFAABAAAAAAAAAAAAAAAAAAAACf/EABQQAQAAAAAAAAAAAAAAAAAAAAD/2gAIAQEAAD8AKp//2Q==";

    /** Launches a project for the user and returns its id. */
    static String project(String userId, String name) {
        return ok("/project/launchProject", "userId", userId, "proName", name, "content", "介绍" + name, "amountAccount", "300",
                "endTime", "" + (System.currentTimeMillis() + 864000000L), "imageString", JPEG).getAsString();
    }

    /** The user supports the project by Alipay, and Alipay reports it paid. */
    static void paidSupport(String supporter, String proId, String money) {
        String order = ok("/support/insert", "userId", supporter, "proId", proId, "supportType", "1", "supportMoney", money,
                "payType", "2").getAsJsonObject().get("supportOrder").getAsString();
        try (InputStream in = new URL(server() + "/support/alipayBackUrl?trade_status=TRADE_SUCCESS&out_trade_no=" + order
                + "&total_fee=" + money).openStream()) {
            assertEquals('s', in.read());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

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

    /** Builds the screen the activity started last, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen, shadowOf(intent).getIntentClass());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps the first item of a swipe-menu row. */
    static void swipeMenu(ListView list, int position) {
        ViewGroup row = (ViewGroup) list.getAdapter().getView(position, null, list);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
    }

    /** The SMS code the screen received (what the user reads on the phone). */
    static String smsCode(Activity a) {
        try {
            java.lang.reflect.Field f = a.getClass().getDeclaredField("search_code");
            f.setAccessible(true);
            return (String) f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String newUser(String name) {
        return registerUser(newPhone(), "abc123", name).get("id").getAsString();
    }
}
