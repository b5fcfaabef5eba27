/*
 * Exercises the feedback form on the home page's third tab. It covers the length and type checks,
 * the type drop-down, photos picked through ChoosePhotosActivity and trimmed through
 * BrowseAndDeleteActivity, and the reset after sending. Each check reads the toast that submit
 * returns, and what was sent is read from the backend replacement's stored list of feedbacks.
 */
package com.zalvalia.friendchongchou.social;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.Viewutils.BrowseAndDeleteActivity;
import com.zalvalia.friendchongchou.Viewutils.ChoosePhotosActivity;
import com.zalvalia.friendchongchou.shizi_Homeactivity.HomePageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackTest extends SocialTestBase {
    /** The feedback the backend replacement stored last (it has no endpoint to read them back). */
    @SuppressWarnings("unchecked")
    private static Map<String, String> lastFeedback() {
        List<Map<String, String>> all = (List<Map<String, String>>) storeField("feedbacks");
        // The newest feedback is the list's last entry; with none stored, size() - 1 is -1 and get
        // throws.
        return all.get(all.size() - 1);
    }

    /** Picks photos: ChoosePhotosActivity answers with the paths of small JPEG files. */
    private static void pickPhotos(HomePageActivity home, int count) {
        // The pick is answered through Robolectric's result delivery, as if ChoosePhotosActivity
        // had finished with count file paths under intent_selected_picture; the same extra name
        // carries the kept paths back from the browser below.
        home.findViewById(R.id.img_pic).performClick();
        Intent pick = started(home, ChoosePhotosActivity.class);
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            paths.add(jpegFile());
        }
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("intent_selected_picture", paths));
    }

    private static String submit(HomePageActivity home) {
        home.findViewById(R.id.relayout_title_btn).performClick();
        return waitToast();
    }

    /** J26: the checks, a type from the drop-down, text and photos sent; the form is empty after, and a new pick starts afresh. */
    @Test
    public void sendFeedbackWithTypeAndPhotos() throws Exception {
        String me = loggedInUser("反馈甲").getId();
        HomePageActivity home = start(HomePageActivity.class);
        home.findViewById(R.id.tab3).performClick();
        waitFor(() -> home.findViewById(R.id.edt_content) != null);
        EditText content = home.findViewById(R.id.edt_content);
        assertEquals("字符长度应为10到200个字", submit(home));
        content.setText("  太短了，不行  ");
        // The text inside the padding has six characters and ten with it, so this refusal shows
        // the length is counted after trimming.
        assertEquals("字符长度应为10到200个字", submit(home));
        // Seventeen characters, inside 10 to 200, so the next refusal is only about the missing
        // type.
        content.setText("首页的列表滑到底部时有时不加载更多");
        assertEquals("请选择类型", submit(home));

        home.findViewById(R.id.relayout_style_choose).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView types = (ListView) popup.getContentView();
        assertEquals(4, types.getCount());
        assertEquals("其他类型", types.getItemAtPosition(3));
        // The second entry, 程序错误, is the one sent below as typeId "3", and choosing it also closes
        // the pop-up.
        types.performItemClick(null, 1, 0);
        assertTrue(shows(home, "程序错误") && !popup.isShowing());

        pickPhotos(home, 3);
        waitFor(() -> home.findViewById(R.id.rel_pics).getVisibility() == View.VISIBLE && shows(home, "3"));
        home.findViewById(R.id.rel_pics).performClick();
        Intent browse = started(home, BrowseAndDeleteActivity.class);
        // Answering the browser with only the first two of the three images acts as deleting one,
        // and the count label must follow to 2.
        ArrayList<String> kept = new ArrayList<>(browse.getStringArrayListExtra("images").subList(0, 2));
        shadowOf(home).receiveResult(browse, Activity.RESULT_OK, new Intent().putStringArrayListExtra("intent_selected_picture", kept));
        assertEquals("2", ((TextView) home.findViewById(R.id.tv_picnumber)).getText().toString());
        assertEquals("感谢您的反馈", submit(home));
        Map<String, String> sent = lastFeedback();
        assertEquals(me, sent.get("userId"));
        assertEquals("3", sent.get("typeId"));
        assertEquals("首页的列表滑到底部时有时不加载更多", sent.get("content"));
        // Photo URLs travel as one comma-joined string, so two kept photos give two parts.
        assertEquals(2, sent.get("imageUrl").split(",").length);
        assertEquals("", content.getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.rel_pics).getVisibility());

        // After sending, the earlier photos are gone: a new pick of one shows 1, not 3, and sends
        // a single URL.
        pickPhotos(home, 1);
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_picnumber)).getText().toString());
        content.setText("支付完成后页面没有跳转到结果页");
        assertEquals("感谢您的反馈", submit(home));
        assertEquals(1, lastFeedback().get("imageUrl").split(",").length);
    }
}
