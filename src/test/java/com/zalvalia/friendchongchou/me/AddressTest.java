/*
 * Tests the shipping-address list reached from the profile screen: adding an address through each
 * form check and the area dialog, editing it, deleting it with the swipe menu, and refusing an
 * eleventh. Every UI step is checked against the backend through addresses, and answer hands each
 * child screen's result back to the list before the list is read.
 */
package com.zalvalia.friendchongchou.me;

import android.widget.ListView;

import com.google.gson.JsonArray;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.shizi_Personactivity.AddAdressActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.ChangeAddressActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.PersAddress_PersonActivity;
import com.zalvalia.friendchongchou.shizi_Personactivity.PersonInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends MeBase {
    static JsonArray addresses(String id) {
        // Only page 1 is fetched. That is enough here because a user never holds more than one
        // address while this helper is used to read them.
        return ok("/address/query", "userId", id, "pageIndex", "1").getAsJsonArray();
    }

    /** J31: add an address (with its checks and the area dialog), edit it, swipe it away; at most 10. */
    @Test
    public void addEditDeleteAddress() {
        String me = loggedInUser("地址").getId();
        PersonInfoActivity info = start(PersonInfoActivity.class);
        info.findViewById(R.id.lin_address).performClick();
        PersAddress_PersonActivity list = next(info, PersAddress_PersonActivity.class);
        ListView rows = list.findViewById(R.id.lst_address_list);
        list.findViewById(R.id.add_shouhuoAddress).performClick();
        AddAdressActivity add = next(list, AddAdressActivity.class);
        // Each row holds the toast expected on the next OK click, the field id as a string for
        // Integer.parseInt, and the value to type. A null id means the area comes from the dialog
        // instead. For example, the second row types 1380013800 (ten digits), and the third row's
        // click must then report it as an incorrect phone before 13800138000 is typed.
        String[][] steps = {{"亲，请输入你的名字...", "" + R.id.edt_addaddress_name, "李四"},
                {"亲，请输入你的手机号...", "" + R.id.edt_addaddress_phone, "1380013800"},
                {"亲，请输入正确的手机号...", "" + R.id.edt_addaddress_phone, "13800138000"},
                {"亲，请输入你所在的地区...", null, null}, {"亲，请输入你的详细信息...", "" + R.id.edt_addaddress_dizi, "长宁路1号"}};
        for (String[] s : steps) {
            add.findViewById(R.id.bt_address_ok).performClick();
            assertEquals(s[0], toast());
            if (s[1] != null) {
                type(add, Integer.parseInt(s[1]), s[2]);
            } else {
                add.findViewById(R.id.lin_selectaddress).performClick();
                // The area dialog is confirmed without touching it, so its preset choice is used;
                // the backend later reads it back as 上海-长宁.
                ShadowDialog.getLatestDialog().findViewById(R.id.btn_myinfo_sure).performClick();
            }
        }
        add.findViewById(R.id.bt_address_ok).performClick();
        waitFor(add::isFinishing);
        // The list started the add screen for a result, and its rows only change once that result
        // is delivered.
        answer(list, add);
        assertEquals("上海-长宁", addresses(me).get(0).getAsJsonObject().get("area").getAsString());
        // The row text joins the area and the detail with two spaces.
        waitFor(() -> shows(list, "上海-长宁  长宁路1号"));

        rows.performItemClick(rows.getChildAt(0), 0, 0);
        ChangeAddressActivity edit = next(list, ChangeAddressActivity.class);
        String[][] checks = {{"您还没输入名字", "" + R.id.edt_change_name, "李四"}, {"您还没输入手机号", "" + R.id.edt_change_phone, "2380013800"},
                {"请输入正确的手机号", "" + R.id.edt_change_phone, "13800138001"}, {"您还没输入详细地址", "" + R.id.edt_change_xianqing, "朝阳路2号"}};
        // All four fields are cleared first, so each OK click in the next loop stops at exactly
        // one check. The phone 2380013800 has ten digits and is refused as incorrect before
        // 13800138001 is typed.
        for (String[] s : checks) {
            type(edit, Integer.parseInt(s[1]), "");
        }
        for (String[] s : checks) {
            edit.findViewById(R.id.bt_change_ok).performClick();
            assertEquals(s[0], toast());
            type(edit, Integer.parseInt(s[1]), s[2]);
        }
        // The area is confirmed again so that the edit form has an area when it is submitted.
        edit.findViewById(R.id.edt_chang_diqu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_myinfo_sure).performClick();
        edit.findViewById(R.id.bt_change_ok).performClick();
        assertEquals("修改成功", waitToast());
        answer(list, edit);
        assertEquals("朝阳路2号", addresses(me).get(0).getAsJsonObject().get("address").getAsString());
        waitFor(() -> shows(list, "上海-长宁  朝阳路2号"));

        swipeMenu(rows, 0);
        assertEquals("删除成功", waitToast());
        assertEquals(0, addresses(me).size());
        // The list count is one more than the number of addresses, which matches the 11 rows
        // expected after ten inserts.
        assertEquals(1, rows.getCount());

        // Ten addresses are inserted straight through the backend to reach the limit without going
        // through the form.
        for (int i = 0; i < 10; i++) {
            ok("/address/insert", "userId", me, "consignee", "王" + i, "mobile", "13800138000", "area", "上海-长宁", "address", "路" + i);
        }
        PersAddress_PersonActivity full = start(PersAddress_PersonActivity.class);
        ListView ten = full.findViewById(R.id.lst_address_list);
        waitFor(() -> ten.getCount() == 11);
        full.findViewById(R.id.add_shouhuoAddress).performClick();
        assertEquals("收货地址不能超过10条", toast());
        // A limit message alone is not enough: no add screen may have been started.
        assertTrue(shadowOf(full).getNextStartedActivity() == null);
    }
}
