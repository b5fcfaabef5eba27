/*
 * Withdrawal request form. The user enters an amount and either an Alipay account (typed twice,
 * plus a real name) or a bank card picked on TiXianBankCardActivity. Submitting checks the amount
 * against the stored balance, the chosen method's fields and an identity status of "1", then shows
 * the trade-password popup. The popup's callback stores the password and posts the request to the
 * CASH endpoint. On success the server's money, createTime and outFactorage go, with the typed
 * amount, to the success screen.
 */
package com.zalvalia.friendchongchou.shizi_Personactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.LogUtils.L;
import app.zalvalia.com.mylibrary.utils.StringUtils.StringUtil;
import app.zalvalia.com.mylibrary.utils.ToastUtils.ToastUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import com.zalvalia.friendchongchou.Fileutis.ActUtil;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.Viewutils.DialogWidget;
import com.zalvalia.friendchongchou.entity.BnakeListentity;
import com.zalvalia.friendchongchou.entity.TixianEntity;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;
import com.zalvalia.friendchongchou.shizi_MeActivity.TradePwdPopUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TixianNextActivity extends BaseActivity implements View.OnClickListener, TradePwdPopUtils.CallBackTradePwd {

    /**
     * Chosen method: 0 before any choice, 1 while the Alipay panel is open, 2 after the panel is
     * closed or a card is picked.
     */
    private int status;
    private RelativeLayout rel_xia, tixian_bankcard;
    private LinearLayout lin_tixian, lin_xia;
    private ImageView iv_xia, iv_true;
    private Button bt_tixian;
    private EditText edt_zfb_zhanghao, edt_zfb_zhaohui_two, edt_money,edt_zfb_name;
    private TextView tv_tixian_bankcardid, tv_tixian_bankcard, tv_tixian_card;
    /**
     * True while the Alipay panel is expanded. Tapping rel_xia flips it.
     */
    private boolean iv_img = false;
    private TradePwdPopUtils pop;
    /**
     * Filled by the password popup callback just before the request is built.
     */
    private String pwdword;
    /**
     * Sent as the request's type: 1 for Alipay, 2 for bank card. It is set during submit
     * validation.
     */
    private int withdrawType = 1;
    /**
     * Holder name and full card number of the picked card. Both stay null until a card is
     * returned, and they are put in the request as they stand.
     */
    private String bankUserName;
    private String cardNo;
    private String proid;
    private DialogWidget mDialogWidget;
    /**
     * Filled from the server's reply and read by openSucceed.
     */
    TixianEntity tixianEntity = new TixianEntity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_next);
        ActUtil.getInstance().addActivity_tixian(this);
        proid = getIntent().getStringExtra("proid");
        setTitle("提现申请");
        findview();
        setclick();
    }

    public void findview() {
        pop = new TradePwdPopUtils();
        rel_xia = (RelativeLayout) findViewById(R.id.rel_xia);
        lin_xia = (LinearLayout) findViewById(R.id.lin_xia);
        lin_tixian = (LinearLayout) findViewById(R.id.lin_tixian);
        tixian_bankcard = (RelativeLayout) findViewById(R.id.rel_tixian_bankcard);
        bt_tixian = (Button) findViewById(R.id.bt_tixian);
        edt_money = (EditText) findViewById(R.id.edt_tixian_money);
        edt_zfb_name = (EditText) findViewById(R.id.edt_zfb_name);
        edt_zfb_zhanghao = (EditText) findViewById(R.id.edt_zfb_zhanghao);
        edt_zfb_zhaohui_two = (EditText) findViewById(R.id.edt_zfb_zhanghao_two);
        tv_tixian_bankcardid = (TextView) findViewById(R.id.tv_tixian_bankcardid);
        tv_tixian_bankcard = (TextView) findViewById(R.id.tv_tixian_bankcard);
        tv_tixian_card = (TextView) findViewById(R.id.tv_tixian_card);
        // Registers this activity so the popup's entered password reaches callBaceTradePwd.
        pop.setCallBackTradePwd(this);
        iv_xia = (ImageView) findViewById(R.id.iv_xia);
        iv_true = (ImageView) findViewById(R.id.iv_true);

    }

    public void setclick() {
        rel_xia.setOnClickListener(this);
        tixian_bankcard.setOnClickListener(this);
        bt_tixian.setOnClickListener(this);
        edt_zfb_zhanghao.setOnClickListener(this);
        edt_zfb_name.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_xia:
                // Closing the panel sets status 2 but leaves the card labels empty. Submitting
                // then falls through to the "choose a method" prompt until a card is picked.
                if (iv_img) {
                    iv_img = false;
                    lin_xia.setVisibility(View.GONE);
                    iv_true.setVisibility(View.GONE);
                    iv_xia.setVisibility(View.VISIBLE);
                    tv_tixian_card.setVisibility(View.VISIBLE);
                    status = 2;
                } else {
                    iv_img = true;
                    lin_xia.setVisibility(View.VISIBLE);
                    iv_true.setVisibility(View.VISIBLE);
                    iv_xia.setVisibility(View.GONE);
                    // Opening the Alipay panel clears any picked card's labels, so the form never
                    // shows both methods filled.
                    tv_tixian_bankcardid.setText("");
                    tv_tixian_bankcard.setText("");
                    tv_tixian_card.setVisibility(View.VISIBLE);
                    status = 1;
                }

                break;

            case R.id.rel_tixian_bankcard:
                Intent intent = new Intent(TixianNextActivity.this, TiXianBankCardActivity.class);
                intent.putExtra("type", "3");
                // Request code 3 is the one onActivityResult checks for.
                startActivityForResult(intent, 3);
                break;
            case R.id.bt_tixian:
                // Empty text and a lone "." are rejected first, since parseDouble would throw on
                // either in the balance check below.
                if (StringUtil.isEmptyForString(edt_money.getText().toString()) || edt_money.getText().toString().equals(".")) {

                    ToastUtil.ToastMsgLong(TixianNextActivity.this, "请输入提现金额");
                } else if(edt_money.getText().toString().equals("0")) {
                    ToastUtil.ToastMsgLong(TixianNextActivity.this, "提现金额不能为0");
                } else if (Double.parseDouble(edt_money.getText().toString()) > Double.parseDouble(dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getBalance())) {
                    ToastUtil.ToastMsgLong(TixianNextActivity.this, "账户余额不足");
                } else if (status == 1) {

                    withdrawType = 1;
                    if (StringUtil.isEmptyForString(edt_zfb_zhanghao.getText().toString())) {

                        ToastUtil.ToastMsgLong(TixianNextActivity.this, "请输入支付宝账号");
                    } else {
                        // An account containing "@" must pass the e-mail check, and any other
                        // account must pass the phone check. break leaves the switch, so no later
                        // check runs.
                        if (edt_zfb_zhanghao.getText().toString().contains("@")) {
                            if (!StringUtil.isEmail(edt_zfb_zhanghao.getText().toString())) {
                                ToastUtil.ToastMsgLong(TixianNextActivity.this, "请输入正确的支付宝账号");
                                break;
                            }
                        } else {
                            if (!StringUtil.isPhone(edt_zfb_zhanghao.getText().toString())) {
                                ToastUtil.ToastMsgLong(TixianNextActivity.this, "请输入正确的支付宝账号");
                                break;
                            }
                        }
                        if (StringUtil.isEmptyForString(edt_zfb_zhaohui_two.getText().toString())) {
                            ToastUtil.ToastMsgLong(TixianNextActivity.this, "请再输一次支付宝账号哦");
                        } else {
                            if (!edt_zfb_zhanghao.getText().toString().trim().equals(edt_zfb_zhaohui_two.getText().toString().trim())) {
                                ToastUtil.ToastMsgLong(TixianNextActivity.this, "两次输入的支付宝账号不一致,请重新输入");
                            } else {
                                if (StringUtil.isEmptyForString(edt_zfb_name.getText().toString())) {
                                    ToastUtil.ToastMsgLong(TixianNextActivity.this, "请输入真实姓名");
                                } else {
                                    // Only identity status "1" opens the password popup, anchored
                                    // to lin_tixian. The request is sent later, from the popup's
                                    // callback.
                                    if (dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getIdentifyStatus().equals("1")) {
                                        pop.showPopWindow(TixianNextActivity.this, TixianNextActivity.this, lin_tixian);
                                    } else {
                                        ToastUtil.ToastMsgLong(TixianNextActivity.this, "请先实名认证");
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Reached when status is 0 or 2. Both the bank-name and card labels must be
                    // filled, and only onActivityResult fills them.
                    if (StringUtil.isEmptyForString(tv_tixian_bankcardid.getText().toString()) || StringUtil.isEmptyForString(tv_tixian_bankcard.getText().toString())) {
                        if (status == 2) {
                            ToastUtil.ToastMsgLong(TixianNextActivity.this, "请选择提现方式");
                        } else {
                            ToastUtil.ToastMsgLong(TixianNextActivity.this, "请选择提现方式");
                        }
                    } else {
                        // The bank path sets type 2 only after a card is confirmed present.
                        withdrawType = 2;
                        if (dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getIdentifyStatus().equals("1")) {
                            pop.showPopWindow(TixianNextActivity.this, TixianNextActivity.this, lin_tixian);
                        } else {
                            ToastUtil.ToastMsgLong(TixianNextActivity.this, "请先实名认证");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    public void openSucceed(Context context) {
        Intent intent = new Intent();
        // inputmoney is the amount the user typed, while getmoney is the amount the server
        // returned.
        intent.putExtra("inputmoney", edt_money.getText().toString());
        intent.putExtra("getmoney", tixianEntity.getMoney());
        intent.putExtra("createTime", tixianEntity.getCreateTime());
        intent.putExtra("outFactorage", tixianEntity.getOutFactorage());
        intent.setClass(context, TixianSucceedActivity.class);
        context.startActivity(intent);
    }

    private void getDate() {
        // Alipay and bank fields are both sent whatever the type. The unused side carries empty
        // text or null.
        Map<String, String> map = new HashMap<>();
        map.put("userId", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        map.put("money", edt_money.getText().toString());
        map.put("type", String.valueOf(withdrawType));
        map.put("alipayAccount", edt_zfb_zhanghao.getText().toString());
        map.put("alipayName", edt_zfb_name.getText().toString());
        // The bank name is taken from the label that onActivityResult filled.
        map.put("bankName", tv_tixian_bankcardid.getText().toString());
        map.put("cardNum", cardNo);
        map.put("bankUserName", bankUserName);
        map.put("paypassword", pwdword);
        new HttpSender(HttpUrl.CASH, "提现", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                if (data != null) {
                    try {
                        // A missing key makes getString throw JSONException. That is caught and
                        // printed, so the success screen does not open.
                        JSONObject object = new JSONObject(data);
                        tixianEntity.setMoney(object.getString("money"));
                        tixianEntity.setCreateTime(object.getString("createTime"));
                        tixianEntity.setOutFactorage(object.getString("outFactorage"));
                        openSucceed(TixianNextActivity.this);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                // Server failures show the server's info text as a toast.
                ToastUtil.ToastMsgLong(TixianNextActivity.this, info);
            }

            @Override
            public void serveError(String info, String name) {

            }

            @Override
            public void localError(String info, String name) {

            }
        }).sendPost();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 3 is handled. The card list returns that together with
        // an intent, so data is set.
        if (resultCode == Activity.RESULT_OK && 3 == requestCode) {
            BnakeListentity bnakeListentity = (BnakeListentity) data.getSerializableExtra("position_top");
            if (bnakeListentity != null) {
                // Picking a card collapses the Alipay panel and clears its inputs, then sets
                // status 2 so submit takes the bank path.
                iv_img = false;
                lin_xia.setVisibility(View.GONE);
                iv_true.setVisibility(View.GONE);
                iv_xia.setVisibility(View.VISIBLE);
                edt_zfb_zhanghao.setText("");
                edt_zfb_zhaohui_two.setText("");
                edt_zfb_name.setText("");
                tv_tixian_card.setVisibility(View.GONE);
                status = 2;
                L.e("bnakeListentity==========", bnakeListentity.getBankName() + "");
                tv_tixian_bankcardid.setText(bnakeListentity.getBankName());
                // The label shows StringUtil.getX applied to the card number, while the full
                // number is kept in cardNo for the request.
                tv_tixian_bankcard.setText(StringUtil.getX(bnakeListentity.getCardNo(), 6, 4));
                bankUserName = bnakeListentity.getUserName();
                cardNo = bnakeListentity.getCardNo();
            }
        }
    }

    @Override
    public void callBaceTradePwd(String pwd) {

        // The password is stored before getDate runs, because the request reads pwdword and the
        // form fields at this moment.
        pwdword = pwd;
        getDate();

    }
}
