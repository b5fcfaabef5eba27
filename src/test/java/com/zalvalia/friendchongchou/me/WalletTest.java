/*
 * Robolectric tests for the wallet: balance and counts, withdrawal to an Alipay account or a bound
 * bank card, binding and unbinding cards, and the withdrawal history. Backend state is built with
 * MeBase helpers: logged-in and verified users, a paid support that credits the owner, and direct
 * ok(...) calls. Screens are then driven by clicks, with each assertion made on a toast or on the
 * next started activity. Activities built with ActivityController are paused and resumed so they
 * reload after a change. The validation walks use tables of expected toast, field id and value, so
 * each toast reflects the input typed in the row before.
 */
package com.zalvalia.friendchongchou.me;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.shizi_Personactivity.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends MeBase {
    /**
     * Card number used for every binding. Lists show it masked as 622202*********0123, which is
     * the first six and last four of its 19 digits with nine stars between.
     */
    static final String CARD = "6222021234567890123";

    /**
     * Binds CARD for the user entirely through the backend: first request a code for the phone,
     * then bind with the code smsCode reads for that phone. The send must come first, or there is
     * no code to read.
     */
    static void bindCard(String id, String phone) {
        ok("/bankList/bankSendCode", "mobile", phone);
        ok("/bankList/bandbank", "userId", id, "userName", "张三", "bankName", "中国银行", "typeId", "4", "phone", phone,
                "smscode", smsCode(phone), "cardNo", CARD);
    }

    /** Taps 确认提现 and types the pay password into the popup. */
    static void withdraw(TixianNextActivity next, String pwd) {
        // Once every field passes its checks, bt_tixian shows the pay-password popup, which is
        // taken from the application shadow as the latest popup. Callers tap nothing after the
        // text is set; they wait for a toast or the next activity straight away.
        next.findViewById(R.id.bt_tixian).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        ((EditText) pop.getContentView().findViewById(R.id.edt_trade_pwd)).setText(pwd);
    }

    /** J35 + J37: the wallet shows income; withdrawal gates, checks, Alipay and card withdrawals with the pay password. */
    @Test
    public void walletAndWithdraw() {
        String me = loggedInUser("钱包").getId();
        ActivityController<MymoneyActivity> c = Robolectric.buildActivity(MymoneyActivity.class).setup();
        MymoneyActivity wallet = c.get();
        // A fresh user has no cards, a zero balance and no withdrawal records. Waiting on the card
        // count covers the asynchronous load.
        waitFor(() -> shows(wallet, "0 张"));
        assertTrue(shows(wallet, "0.00") && shows(wallet, "0 条"));
        wallet.findViewById(R.id.rel_money).performClick();
        // Withdrawal is gated first on real-name verification and then on having a pay password.
        assertEquals("请先实名认证！", toast());
        verifiedUser(me, null);
        wallet.findViewById(R.id.rel_money).performClick();
        TiXianActivity cash = next(wallet, TiXianActivity.class);
        cash.findViewById(R.id.relayout_title_btn).performClick();
        assertEquals("请先设置交易密码", toast());
        verifiedUser(me, "111111");
        // A bound card plus a paid support of 100 on the user's own project give a balance of 100
        // and one card once the wallet reloads on resume.
        bindCard(me, newPhone());
        paidSupport(newUser("支持者"), project(me, "钱包项目" + me), "100");
        c.pause().resume();
        waitFor(() -> shows(wallet, "100.00"));
        assertTrue(shows(wallet, "1 张"));
        wallet.findViewById(R.id.rel_money).performClick();
        cash = next(wallet, TiXianActivity.class);
        assertTrue(shows(cash, " 100.00"));
        cash.findViewById(R.id.relayout_title_btn).performClick();
        TixianNextActivity next = next(cash, TixianNextActivity.class);
        String[][] steps = {{"请输入提现金额", "" + R.id.edt_tixian_money, "."}, {"请输入提现金额", "" + R.id.edt_tixian_money, "0"}, {"提现金额不能为0", "" + R.id.edt_tixian_money, "100.01"},
                {"账户余额不足", "" + R.id.edt_tixian_money, "10"}, {"请选择提现方式", null, null},
                {"请输入支付宝账号", "" + R.id.edt_zfb_zhanghao, "abc"}, {"请输入正确的支付宝账号", "" + R.id.edt_zfb_zhanghao, "a@b.cn"},
                {"请再输一次支付宝账号哦", "" + R.id.edt_zfb_zhanghao_two, "a@b.com"},
                {"两次输入的支付宝账号不一致,请重新输入", "" + R.id.edt_zfb_zhanghao_two, "a@b.cn"}, {"请输入真实姓名", "" + R.id.edt_zfb_name, "张三"}};
        for (String[] s : steps) {
            next.findViewById(R.id.bt_tixian).performClick();
            assertEquals(s[0], toast());
            if (s[1] == null) {
                next.findViewById(R.id.rel_xia).performClick();
            } else {
                type(next, Integer.parseInt(s[1]), s[2]);
            }
        }
        // A wrong pay password is refused by the server. The right one, 111111, set by
        // verifiedUser, leads to the success page.
        withdraw(next, "222222");
        assertEquals("支付密码错误", waitToast());
        withdraw(next, "111111");
        waitFor(() -> shadowOf(next).peekNextStartedActivity() != null);
        TixianSucceedActivity done = next(next, TixianSucceedActivity.class);
        // Withdrawing 10 pays out 9.90 after a 0.10 fee, which is 1% of the amount.
        for (String s : new String[]{"10.00元", "9.90元", "0.10元", "您的一笔10.00元现金申请已发出, 我们将在一个工作日内完成打款(遇节假日顺延),请注意查收。"}) {
            assertTrue(s, shows(done, s));
        }
        // Only the back key closes the flow. Volume leaves every screen open, while back finishes
        // the success page together with both withdrawal screens beneath it.
        done.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(!cash.isFinishing() && !done.isFinishing());
        done.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(cash.isFinishing() && next.isFinishing() && done.isFinishing());

        c.pause().resume();
        // The balance drops by the full 10, not the 9.90 paid out: 100 becomes 90. After the card
        // withdrawal of 20 it becomes 70, with two records.
        waitFor(() -> shows(wallet, "90.00"));
        wallet.findViewById(R.id.rel_money).performClick();
        cash = next(wallet, TiXianActivity.class);
        cash.findViewById(R.id.relayout_title_btn).performClick();
        TixianNextActivity card = next(cash, TixianNextActivity.class);
        // The second withdrawal goes to a bank card. The test chooses the method, opens the card
        // picker, picks the only card and hands the picker's result back with answer.
        type(card, R.id.edt_tixian_money, "20");
        card.findViewById(R.id.rel_xia).performClick();
        card.findViewById(R.id.rel_tixian_bankcard).performClick();
        TiXianBankCardActivity pick = next(card, TiXianBankCardActivity.class);
        ListView cards = pick.findViewById(R.id.list_tianjia_bankcard_two);
        waitFor(() -> shows(pick, "622202*********0123"));
        cards.performItemClick(cards.getChildAt(0), 0, 0);
        answer(card, pick);
        assertTrue(shows(card, "中国银行") && shows(card, "622202*********0123"));
        // The picker's add button opens the second add-card form.
        pick.findViewById(R.id.rel_tianjia_bank).performClick();
        started(pick, MyBankCardNextTwoActivity.class);
        withdraw(card, "111111");
        waitFor(() -> shadowOf(card).peekNextStartedActivity() != null);
        assertTrue(next(card, TixianSucceedActivity.class) != null);
        c.pause().resume();
        waitFor(() -> shows(wallet, "70.00"));
        assertTrue(shows(wallet, "2 条"));
        wallet.findViewById(R.id.rel_money_bankcard).performClick();
        started(wallet, MyBankCardInfoactivity.class);
        wallet.findViewById(R.id.rel_history).performClick();
        started(wallet, ReflectRecordsActivity.class);
    }

    /** J36: bind a card (bank chooser, SMS code checked by the server, every check), see it listed in both lists, unbind it. */
    @Test
    public void bindAndUnbindCard() {
        String me = loggedInUser("绑卡").getId(), phone = newPhone();
        ActivityController<MyBankCardInfoactivity> c = Robolectric.buildActivity(MyBankCardInfoactivity.class).setup();
        MyBankCardInfoactivity cards = c.get();
        cards.findViewById(R.id.rel_tianjia_bank).performClick();
        MyBankCardNextActivity form = next(cards, MyBankCardNextActivity.class);
        form.findViewById(R.id.bt_dx_renzheng).performClick();
        // Tapping send-code with no phone typed animates the phone field instead of sending.
        assertTrue(form.findViewById(R.id.edt_phone).getAnimation() != null);
        form.findViewById(R.id.bt_next).performClick();
        // Binding requires real-name verification before any field is checked.
        assertEquals("请先实名认证", toast());
        verifiedUser(me, null);
        // Rows work as in the withdrawal walk. A null field on the bank row means choosing from
        // the bank list, where position 3 must be the bank later shown. 1380013800 has ten digits
        // and is refused as a phone number. 000000 passes the form checks and fails only later
        // against the code actually sent.
        String[][] steps = {{"请输入您的名字", "" + R.id.edt_name, "张三"}, {"请选择银行卡", null, null},
                {"请输入卡号", "" + R.id.edt_bank_id, CARD}, {"请输入您的手机号", "" + R.id.edt_phone, "1380013800"},
                {"请输入真确的手机号", "" + R.id.edt_phone, phone}, {"请输入验证码", "" + R.id.edt_renzeng, "000000"}};
        for (String[] s : steps) {
            form.findViewById(R.id.bt_next).performClick();
            assertEquals(s[0], toast());
            if (s[1] != null) {
                type(form, Integer.parseInt(s[1]), s[2]);
            } else if (s[0].equals("请选择银行卡")) {
                form.findViewById(R.id.rel_bank_name).performClick();
                BnakListActivity banks = next(form, BnakListActivity.class);
                waitFor(() -> shows(banks, "中国银行"));
                ListView list = banks.findViewById(R.id.list_bank_name);
                list.performItemClick(list.getChildAt(3), 3, 3);
                answer(form, banks);
                assertTrue(shows(form, "中国银行"));
            }
        }
        // Sending the code starts a 60-second resend countdown. The server then rejects 000000 and
        // accepts the code that smsCode reads for the phone.
        form.findViewById(R.id.bt_dx_renzheng).performClick();
        assertEquals("验证码已发送", waitToast());
        assertTrue(shows(form, "60秒后重发"));
        form.findViewById(R.id.bt_next).performClick();
        assertEquals("验证码错误", waitToast());
        type(form, R.id.edt_renzeng, smsCode(phone));
        form.findViewById(R.id.bt_next).performClick();
        assertEquals("绑定成功", waitToast());
        assertTrue(form.isFinishing());
        c.pause().resume();
        waitFor(() -> shows(cards, "622202*********0123"));
        // The withdrawal card picker lists the same single card. Its add form must also reject a
        // wrong code.
        ActivityController<TiXianBankCardActivity> pick = Robolectric.buildActivity(TiXianBankCardActivity.class).setup();
        ListView picks = pick.get().findViewById(R.id.list_tianjia_bankcard_two);
        waitFor(() -> picks.getCount() == 1);
        pick.get().findViewById(R.id.rel_tianjia_bank).performClick();
        MyBankCardNextTwoActivity two = next(pick.get(), MyBankCardNextTwoActivity.class);
        two.findViewById(R.id.rel_bank_name).performClick();
        BnakListActivity banks = next(two, BnakListActivity.class);
        waitFor(() -> shows(banks, "中国银行"));
        ((ListView) banks.findViewById(R.id.list_bank_name)).performItemClick(null, 3, 3);
        answer(two, banks);
        type(two, R.id.edt_name, "张三");
        type(two, R.id.edt_bank_id, CARD);
        type(two, R.id.edt_phone, phone);
        type(two, R.id.edt_renzeng, "000000");
        two.findViewById(R.id.bt_next).performClick();
        assertEquals("验证码错误", waitToast());
        // Unbinding from the card list asks for confirmation. Afterwards the server list for the
        // user is empty, and both card lists drop the card on resume.
        ListView rows = cards.findViewById(R.id.list_tianjia_bankcard);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        RemoveBnakCardActivity remove = next(cards, RemoveBnakCardActivity.class);
        assertTrue(shows(remove, "中国银行") && shows(remove, "622202*********0123"));
        remove.findViewById(R.id.relayout_title_btn).performClick();
        android.app.AlertDialog ask = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("您确定要解绑吗？", shadowOf(ask).getMessage().toString());
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("解绑成功", waitToast());
        assertTrue(remove.isFinishing());
        assertEquals(0, ok("/bankList/userBanklist", "userId", me).getAsJsonArray().size());
        c.pause().resume();
        waitFor(() -> !shows(cards, "622202*********0123"));
        pick.pause().resume();
        waitFor(() -> picks.getCount() == 0);
    }

    /** J38: no withdrawals shows the empty image; withdrawals are listed, newest first, with fee and state; a server error stops the spinner. */
    @Test
    public void withdrawalHistory() throws java.io.IOException {
        // A verified user with pay password 111111, which the direct cash calls below need.
        String me = verifiedUser(loggedInUser("记录").getId(), "111111").getId();
        ReflectRecordsActivity none = start(ReflectRecordsActivity.class);
        // With no records, the failure image is shown.
        waitFor(() -> none.findViewById(R.id.image_support_failed).getVisibility() == android.view.View.VISIBLE);
        paidSupport(newUser("支持者"), project(me, "记录项目" + me), "50");
        // Two withdrawals of 10 and then 20 through the backend, together within the balance of
        // 50.
        for (String money : new String[]{"10", "20"}) {
            ok("/moneyOut/cash", "userId", me, "money", money, "type", "1", "alipayAccount", "a@b.cn", "alipayName", "张三", "paypassword", "111111");
        }
        ReflectRecordsActivity two = start(ReflectRecordsActivity.class);
        waitFor(() -> shows(two, "19.80"));
        // After the failing pull, both rows loaded earlier remain.
        pullOnServerError(two.findViewById(R.id.materalview_homefrg), true);
        ListView rows = two.findViewById(R.id.lst_guanzhulist);
        assertEquals(2, rows.getCount());
        // Fees are 1%: 20 yields 19.80 with a 0.20 fee, and 10 yields 9.90 with a 0.10 fee. These
        // values may sit in either row, but the later withdrawal of 20 must come first.
        for (String s : new String[]{"0.20", "9.90", "0.10", "支付宝", "提现中"}) {
            assertTrue(s, shows(rows.getChildAt(0), s) || shows(rows.getChildAt(1), s));
        }
        assertTrue(shows(rows.getChildAt(0), "19.80"));
    }
}
