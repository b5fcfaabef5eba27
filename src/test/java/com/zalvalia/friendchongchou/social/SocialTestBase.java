package com.zalvalia.friendchongchou.social;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.zalvalia.friendchongchou.JobTestBase;

/** Arranges follows on the backend and finds list rows for the social job tests. */
abstract class SocialTestBase extends JobTestBase {
    static void follow(String userId, String attUserId) {
        ok("/attention/insert", "userId", userId, "attUserId", attUserId);
    }

    /** What the profile header of attUserId says to userId. */
    static JsonObject detail(String userId, String attUserId) {
        return ok("/attention/querydetail", "attUserId", attUserId, "userId", userId).getAsJsonArray().get(0).getAsJsonObject();
    }

    static boolean follows(String userId, String attUserId) {
        return detail(userId, attUserId).get("status").getAsString().equals("0");
    }

    /** The shown row of the list that holds this text, or null. */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
