/*
 * Tests the profile screen and the gesture lock. The sex dialog is checked for its preselection,
 * for selection and for cancel. An avatar is picked from the album through a faked content Uri,
 * the nickname changes on a separate screen, and a pattern is set and later changed. The server,
 * the stored user and the screen text are compared after each change. draw turns dot indices on a
 * 3-by-3 grid into touch events on the pad view.
 */
package com.zalvalia.friendchongchou.me;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.gestureverify.GestureVerifyActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.PersChangenameActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.PersonInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends MeBase {
    /** J28: the profile shows the user; the sex dialog starts on the present sex; the album avatar is uploaded. */
    @Test
    public void editSexAndAvatar() {
        UserInfo me = loggedInUser("资料");
        // The sex is set on the server and copied into the stored user before the screen starts,
        // so the screen opens on 女.
        ok("/user/updateSex", "id", me.getId(), "sex", "2");
        refresh(me.getId());
        PersonInfoActivity info = start(PersonInfoActivity.class);
        assertTrue(shows(info, "女"));
        // The phone is masked as its first three digits, four stars, and everything from index 7
        // on; 13800138000 gives 138****8000.
        assertTrue(shows(info, me.getPhone().substring(0, 3) + "****" + me.getPhone().substring(7)));
        info.findViewById(R.id.lin_change_sex).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("修改成功", waitToast());
        assertTrue(shows(info, "女"));
        assertEquals("2", ok("/user/userCenter", "id", me.getId()).getAsJsonObject().get("sex").getAsString());
        info.findViewById(R.id.lin_change_sex).performClick();
        AlertDialog sex = (AlertDialog) ShadowDialog.getLatestDialog();
        sex.getListView().performItemClick(null, 0, 0);
        sex.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("修改成功", waitToast());
        assertTrue(shows(info, "男"));
        assertEquals("1", stored().getSex());
        info.findViewById(R.id.lin_change_sex).performClick();
        sex = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 is chosen and then cancelled. The next dialog is confirmed without a choice, and
        // the sex must still be 1, so the cancelled choice was not kept.
        sex.getListView().performItemClick(null, 1, 1);
        sex.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        info.findViewById(R.id.lin_change_sex).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("修改成功", waitToast());
        assertEquals("1", stored().getSex());

        info.findViewById(R.id.iv_person_img).performClick();
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.ios_listView);
        // Item 1 of the avatar dialog opens the album, and the started intent must be a
        // GET_CONTENT pick.
        items.performItemClick(null, 1, 1);
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/1");
        // The photo Uri is backed by bytes decoded from the JPEG Base64 constant, so the screen
        // can read a real image from the resolver.
        shadowOf(info.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(android.util.Base64.decode(JPEG, 0)));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // The pick is acknowledged locally at once, and the upload result arrives later as a
        // separate toast.
        assertEquals("图片选取成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("头像修改成功", waitToast());
        String url = ok("/user/userCenter", "id", me.getId()).getAsJsonObject().get("imageUrl").getAsString();
        assertTrue(url.startsWith("http"));
        assertEquals(url, stored().getImageUrl());
        assertEquals("1", prefs().getObject("isfressImg", String.class));
    }

    /** J29: the nickname row opens the name screen; the new name is kept in the stored user and shown. */
    @Test
    public void changeNickname() {
        loggedInUser("旧名字");
        // A controller is built here instead of using start, so the test can later drive the
        // screen through its lifecycle.
        ActivityController<PersonInfoActivity> c = Robolectric.buildActivity(PersonInfoActivity.class).setup();
        c.get().findViewById(R.id.lin_change_name).performClick();
        PersChangenameActivity name = next(c.get(), PersChangenameActivity.class);
        assertTrue(shows(name, "旧名字"));
        type(name, R.id.edt_change_names, "新名字");
        name.findViewById(R.id.relayout_title_btn).performClick();
        assertEquals("修改成功", toast());
        assertTrue(name.isFinishing());
        assertEquals("新名字", stored().getNickname());
        // The screen is stopped and brought back, and the new name must be shown afterwards, so
        // the screen reads the stored user again when it returns.
        c.pause().stop().restart().start().resume();
        assertTrue(shows(c.get(), "新名字"));
    }

    /** J45: the gesture row opens the lock; a new pattern needs a match, then guards the next change. */
    @Test
    public void gestureLock() {
        loggedInUser("手势");
        PersonInfoActivity info = start(PersonInfoActivity.class);
        info.findViewById(R.id.lin_change_gesture).performClick();
        GestureVerifyActivity lock = next(info, GestureVerifyActivity.class);
        View pad = lock.findViewById(R.id.gesture_lock);
        assertTrue(shows(lock, "请绘制新手势密码"));
        // Dots are numbered 0 to 8 row by row, so 0, 1, 2, 5 runs along the top row and then down
        // to the middle of the right column.
        draw(pad, 0, 1, 2, 5);
        assertTrue(shows(lock, "请再次绘制新手势密码"));
        draw(pad, 0, 1, 2, 4);
        assertEquals("两次绘制不一致，请重新绘制", toast());
        // After a mismatch the flow starts again, so the correct pattern has to be drawn twice
        // more.
        draw(pad, 0, 1, 2, 5);
        draw(pad, 0, 1, 2, 5);
        assertEquals("手势密码设置成功", toast());
        assertTrue(lock.isFinishing());
        // With a pattern stored, a fresh start asks for the old pattern before it allows a new
        // one.
        GestureVerifyActivity again = start(GestureVerifyActivity.class);
        pad = again.findViewById(R.id.gesture_lock);
        assertTrue(shows(again, "请绘制原手势密码"));
        draw(pad, 0, 1, 2, 4);
        assertEquals("原手势密码错误", toast());
        draw(pad, 0, 1, 2, 5);
        assertTrue(shows(again, "请绘制新手势密码"));
        // A correct old pattern moves on to drawing a new one and does not close the screen.
        assertFalse(again.isFinishing());
    }

    /** Drags a finger over the pad's dots in order. */
    static void draw(View pad, int... dots) {
        // A dot's centre is half a cell into its column dot % 3 and its row dot / 3. With a width
        // of 300, dot 5 is at column 2, row 1, which gives (250, 150).
        float cell = pad.getWidth() / 3f;
        // Every event shares one timestamp, so the gesture is seen as an instant drag.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, cell * (dots[i] % 3 + 0.5f), cell * (dots[i] / 3 + 0.5f), 0));
        }
        int last = dots[dots.length - 1];
        // The finger is lifted on the last dot, so the pattern ends there.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, cell * (last % 3 + 0.5f), cell * (last / 3 + 0.5f), 0));
    }
}
