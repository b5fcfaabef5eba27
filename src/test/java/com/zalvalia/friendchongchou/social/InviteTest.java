/*
 * Checks the invite screen reached from the feed tab's title button: the contact list read from a
 * one-row phone cursor, the SMS it prepares, and the points that the QQ, WeChat and Weibo shares
 * add on the backend.
 */
package com.zalvalia.friendchongchou.social;

import android.Manifest;
import android.content.Intent;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.ListView;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.Viewutils.ContactListActivity;
import com.zalvalia.friendchongchou.shizi_Dongtaiactivity.InviteActivity;
import com.zalvalia.friendchongchou.shizi_Homeactivity.HomePageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class InviteTest extends SocialTestBase {
    /**
     * Reads the integral from /user/userCenter, so the rewards are checked on the backend, not on
     * screen.
     */
    private static int points(String id) {
        return ok("/user/userCenter", "id", id).getAsJsonObject().get("integral").getAsInt();
    }

    /** J24: an SMS invite to a contact, then QQ, WeChat and Weibo shares each earning points. */
    @Test
    public void inviteFromContactsAndByShares() {
        String me = loggedInUser("邀请甲").getId();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(Phone.CONTENT_URI, new BaseCursor() {
            int row = -1;

            @Override
            public boolean moveToNext() {
                // row starts at -1, so the first call reaches row 0 and returns true and the
                // second returns false: exactly one contact.
                return ++row < 1;
            }

            @Override
            public String getString(int column) {
                // Column 0 gives the name and every other column the number.
                return column == 0 ? "老同学" : "13800138000";
            }

            // A no-op here, so closing the cursor does not reach BaseCursor's own close, which is
            // not implemented.
            @Override
            public void close() {
            }
        });
        HomePageActivity home = start(HomePageActivity.class);
        home.findViewById(R.id.tab2).performClick();
        home.findViewById(R.id.relayout_title_btn).performClick();
        InviteActivity invite = next(home, InviteActivity.class);
        invite.findViewById(R.id.relayout_invite_txl).performClick();
        ContactListActivity contacts = next(invite, ContactListActivity.class);
        ListView list = contacts.findViewById(R.id.list_contact);
        waitFor(() -> row(list, "老同学") != null && shows(list, "13800138000"));
        list.performItemClick(row(list, "老同学"), 0, 0);
        Intent sms = shadowOf(contacts).getNextStartedActivity();
        assertEquals("smsto:13800138000", sms.getData().toString());
        assertEquals("其实有时候实现梦想真的很简单，我在圈子众筹等你哦~ " + server() + "/user/registerWeb?userId=" + me,
                sms.getStringExtra("sms_body"));

        int start = points(me);
        invite.findViewById(R.id.relayout_invite_qq).performClick();
        // Each share adds 10 points, so the total climbs to start + 10, then start + 20.
        waitFor(() -> points(me) == start + 10);
        invite.findViewById(R.id.relayout_invite_weixin).performClick();
        waitFor(() -> points(me) == start + 20);
        invite.findViewById(R.id.relayout_invite_sina).performClick();
        // The Weibo share is awaited through its toast, and by then the third reward must already
        // be counted.
        assertEquals("分享成功！", waitToast());
        assertEquals(start + 30, points(me));
    }
}
