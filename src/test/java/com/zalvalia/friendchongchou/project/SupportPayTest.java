/*
 * Robolectric tests for supporting a project: choosing a tier or a free amount in
 * SupportmoneyActivity, then paying in PayActivity by Alipay or by balance. Screens are chained by
 * taking the next started intent from one activity and building the target activity from it, so
 * each hop is checked. Server state is asserted after the UI steps through ok() queries such as
 * querysupport and userCenter. TIERS provides one sold-out tier, one tier that ships goods and one
 * tier with no quantity set.
 */
package com.zalvalia.friendchongchou.project;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.sdk.app.PayTaskPaid;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.entity.SupportReturnEntity;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_Homeactivity.PayActivity;
import com.zalvalia.friendchongchou.shizi_Homeactivity.PayResultActivity;
import com.zalvalia.friendchongchou.shizi_Homeactivity.ProjectDetailActivity;
import com.zalvalia.friendchongchou.shizi_Homeactivity.SupportmoneyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SupportPayTest extends ProjectFixture {
    /**
     * Tier 0 has number 0, so it is sold out. Tier 1 has isExpress "1", so PayActivity asks for an
     * address. Tier 2 has an empty number, which the list shows as unlimited.
     */
    static final String TIERS = "[{\"endTime\":\"2030-01-01\",\"number\":0,\"money\":5,\"content\":\"抢光了\",\"isExpress\":\"0\"},"
            + "{\"endTime\":\"2030-01-01\",\"number\":3,\"money\":10,\"content\":\"明信片\",\"isExpress\":\"1\"},"
            + "{\"endTime\":\"2030-01-01\",\"number\":\"\",\"money\":8,\"content\":\"不限档\",\"isExpress\":\"0\"}]";

    /**
     * Polls until the activity has started something; the one-slot array lets the lambda store the
     * intent it found.
     */
    private static Intent next(Activity a) {
        final Intent[] i = new Intent[1];
        waitFor(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
        return i[0];
    }

    /**
     * Opens the tier list for a project and waits until the 明信片 tier is shown, which means the
     * list has loaded.
     */
    private static SupportmoneyActivity tiers(String id) {
        final SupportmoneyActivity s = start(SupportmoneyActivity.class, "id", id);
        waitFor(() -> shows(s, "明信片"));
        return s;
    }

    @Test
    public void supportChoosesTierOrAmountAndRefusesSoldOutEmptyAndEnded() throws Exception {
        loggedInUser("支持人");
        String owner = newUser("档主"), id = project(owner, "档" + System.nanoTime(), "repayString", TIERS);
        final ProjectDetailActivity d = detail(id);
        waitFor(() -> text(d, R.id.tv_projectdetails_money).length() > 0);
        d.findViewById(R.id.image_projectdeta_pay).performClick();
        SupportmoneyActivity s = next(d, SupportmoneyActivity.class);
        waitFor(() -> shows(s, "明信片"));
        ListView list = s.findViewById(R.id.listview_support_mon);
        // A click on the sold-out row 0 only shows a toast, and no activity is started.
        list.performItemClick(null, 0, 0);
        assertEquals("此回报已经没有份数了，请选择其他的支持回报！", toast());
        assertNull(shadowOf(s).getNextStartedActivity());
        // Clicking the tier at row 1 starts payment with the project id and that tier's entity.
        list.performItemClick(null, 1, 1);
        Intent pay = shadowOf(s).getNextStartedActivity();
        assertEquals(id, pay.getStringExtra("proid"));
        assertEquals("明信片", ((SupportReturnEntity) pay.getSerializableExtra("entity")).getContent());
        assertEquals("份数不限", text(list.getAdapter().getView(2, null, list), R.id.tv_supportreturn_numbs));
        list.performItemClick(null, 2, 2);
        pay = shadowOf(s).getNextStartedActivity();
        assertEquals("不限档", ((SupportReturnEntity) pay.getSerializableExtra("entity")).getContent());
        // The title button pays a free amount: with the field empty it refuses, and with "5" it
        // starts payment with money "5".
        s.findViewById(R.id.relayout_title_btn).performClick();
        assertEquals("请填写金额！", toast());
        ((EditText) s.findViewById(R.id.edit_support_money)).setText("5");
        s.findViewById(R.id.relayout_title_btn).performClick();
        pay = shadowOf(s).getNextStartedActivity();
        assertEquals("5 " + id, pay.getStringExtra("money") + " " + pay.getStringExtra("proid"));

        // The project ends 3 s from now, and the test sleeps until 100 ms past that, so the
        // support tap hits the ended-project check.
        long end = System.currentTimeMillis() + 3000;
        String ended = project(owner, "完" + System.nanoTime(), "endTime", "" + end);
        Thread.sleep(end + 100 - System.currentTimeMillis());
        final ProjectDetailActivity e = detail(ended);
        waitFor(() -> text(e, R.id.tv_projectdetails_money).length() > 0);
        e.findViewById(R.id.image_projectdeta_pay).performClick();
        assertEquals("项目筹款已结束！", toast());
    }

    @Test
    public void alipayShowsUnpaidResultThenPaidOneAndAgreementPage() {
        loggedInUser("支付宝人");
        String id = project(newUser("收款人"), "宝" + System.nanoTime());
        final PayActivity p = start(PayActivity.class, "money", "6", "proid", id);
        waitFor(() -> text(p, R.id.tv_pay_yuee).equals("余额(0.00)"));
        assertEquals(View.GONE, p.findViewById(R.id.relayout_get_address).getVisibility());
        // The payment terms link opens PayMoneyRulesActivity, whose WebView loads data with a base
        // URL.
        p.findViewById(R.id.tv_zhifu_tiaokuan).performClick();
        final WebView web = next(p, com.zalvalia.friendchongchou.shizi_ZhifuActivity.PayMoneyRulesActivity.class).findViewById(R.id.web_ablout);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);

        // By default the pay step reports unpaid, so the result screen says 支付失败 and the server
        // records no support.
        p.findViewById(R.id.tv_project_support).performClick();
        Intent result = next(p);
        assertEquals("支付失败", text(build(PayResultActivity.class, result), R.id.title_text));
        assertEquals(0, ok("/project/querysupport", "proId", id).getAsJsonArray().size());
        // With the flag set, the same tap ends on the success result; finally resets the flag so
        // later tests start unpaid.
        PayTaskPaid.set(true);
        try {
            p.findViewById(R.id.tv_project_support).performClick();
            assertEquals("支付成功", text(build(PayResultActivity.class, next(p)), R.id.title_text));
        } finally {
            PayTaskPaid.set(false);
        }
        assertTrue(ok("/project/querysupport", "proId", id).toString().contains("支付宝人"));
    }

    @Test
    public void balanceAsksRealNameThenPayPasswordThenPaysWithPassword() {
        UserInfo me = loggedInUser("余额人");
        // The user's own project receives a paid support of 20, which gives a balance of 20.00 to
        // spend.
        paidSupport(newUser("送钱人"), project(me.getId(), "我的" + System.nanoTime()), "20");
        String id = project(newUser("对方"), "对方" + System.nanoTime());
        // A controller is kept so that pause().resume() can later replay the user's return to
        // PayActivity.
        ActivityController<PayActivity> c = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("money", "8").putExtra("proid", id)).setup();
        final PayActivity p = c.get();
        waitFor(() -> text(p, R.id.tv_pay_yuee).equals("余额(20.00)"));
        p.findViewById(R.id.relayout_yue_pay).performClick();
        // Paying by balance first asks for real-name verification, and the intent carries type
        // "pay".
        p.findViewById(R.id.tv_project_support).performClick();
        Intent n = shadowOf(p).getNextStartedActivity();
        assertEquals("pay", n.getStringExtra("type"));
        final Activity rz = build(com.zalvalia.friendchongchou.shizi_Personactivity.RenZhenNameThreeActivity.class, n);
        ((EditText) rz.findViewById(R.id.edit_inputrenzheng_name)).setText("张三");
        ((EditText) rz.findViewById(R.id.edit_inputrenzheng_idnumb)).setText("11010519491231002X");
        rz.findViewById(R.id.bt_renzheng_yes).performClick();
        waitFor(rz::isFinishing);
        // After verification the next support tap leads to setting a trade password.
        c.pause().resume();
        p.findViewById(R.id.tv_project_support).performClick();
        final Activity jy = next(p, com.zalvalia.friendchongchou.shizi_Personactivity.PersJiaoYiAcyivity.class);
        ((EditText) jy.findViewById(R.id.edt_set_pwd)).setText("123456");
        ((EditText) jy.findViewById(R.id.edt_set_pwdtwo)).setText("123456");
        jy.findViewById(R.id.bt_set_ok).performClick();
        waitFor(jy::isFinishing);
        toast();
        c.pause().resume();

        // The wrong password fails and the right one pays. Each try types into the latest popup
        // and confirms in the dialog that asks whether to pay by balance.
        for (String pwd : new String[]{"654321", "123456"}) {
            p.findViewById(R.id.tv_project_support).performClick();
            ((EditText) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.edt_trade_pwd)).setText(pwd);
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(shows(confirm.getWindow().getDecorView(), "你确认要用余额支付"));
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals(pwd.equals("123456") ? "支付成功!" : "支付密码错误", waitToast());
        }
        started(p, com.zalvalia.friendchongchou.shizi_Homeactivity.SupportProjectSuccessActivity.class);
        // 20.00 − 8 leaves 12.00 on the server.
        assertEquals("12.00", ok("/user/userCenter", "id", me.getId()).getAsJsonObject().get("balance").getAsString());
        assertTrue(ok("/project/querysupport", "proId", id).toString().contains("余额人"));
    }

    @Test
    public void shippingTierAsksForAddressAndTakesTheChosenOne() {
        UserInfo me = loggedInUser("收货人");
        String id = project(newUser("寄主"), "寄" + System.nanoTime(), "repayString", TIERS);
        SupportmoneyActivity s = tiers(id);
        ((ListView) s.findViewById(R.id.listview_support_mon)).performItemClick(null, 1, 1);
        final PayActivity p = next(s, PayActivity.class);
        waitFor(() -> text(p, R.id.tv_pay_address).equals("尚未添加默认地址，去设置一下吧!"));
        assertEquals(View.VISIBLE, p.findViewById(R.id.relayout_get_address).getVisibility());
        // A shipping tier with no address refuses to pay.
        p.findViewById(R.id.tv_project_support).performClick();
        assertEquals("请选择收货地址！", toast());

        ok("/address/insert", "userId", me.getId(), "consignee", "收货人", "mobile", me.getPhone(), "area", "北京", "address", "长安街1号");
        p.findViewById(R.id.relayout_get_address).performClick();
        Intent pick = shadowOf(p).getNextStartedActivity();
        final Activity a = build(com.zalvalia.friendchongchou.shizi_Personactivity.PersAddressActivity.class, pick);
        waitFor(() -> shows(a, "北京长安街1号"));
        ((ListView) a.findViewById(R.id.list_address_mypay)).performItemClick(null, 0, 0);
        // The picker's result is passed back by hand, because Robolectric does not return it to
        // PayActivity on its own.
        shadowOf(p).receiveResult(pick, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals("北京长安街1号", text(p, R.id.tv_pay_address));
        p.findViewById(R.id.tv_project_support).performClick();
        // Paying with the chosen address reaches the result screen with "fail", because the Alipay
        // flag is unset.
        assertEquals("fail", next(p).getStringExtra("result"));
    }
}
