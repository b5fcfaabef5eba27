/*
 * Collects a bank-card binding form, requests an SMS code for the entered phone, and posts the
 * binding to the server. A bank is picked in BnakListActivity and comes back through
 * onActivityResult, which stores it in bankType and shows its name. A click on the code button
 * starts a 60-second TimeCount and calls CodeHttp. A click on the next button checks identity
 * status and then each field in turn, after which getData posts the form and closes the screen
 * when the result is non-null. The timer is shared by onClick, its own callbacks and onDestroy,
 * which cancels it.
 */
package com.zalvalia.friendchongchou.shizi_Personactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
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
import com.zalvalia.friendchongchou.entity.BankTypeListEntity;
import com.zalvalia.friendchongchou.entity.BnakeListentity;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定下一步
 */
public class MyBankCardNextActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rel_bank_name;
    private EditText edt_name, edt_bank_id, edt_phone, edt_bankname, edt_renzeng;
    private Button bt_next;
    private TextView tv_bankname, tv_bank_bankname, bt_dx_renzheng;
    private TimeCount time;
    private int nume;
    private int index_true;
    /**
     * Bank chosen in the picker. It stays null until onActivityResult receives one, and getData
     * reads its id, so a submission depends on a bank having been picked first.
     */
    BankTypeListEntity bankType;
    private String[] getbank;
    private String getdata;
    /**
     * Filled from the form fields after a successful binding, just before the screen finishes.
     */
    BnakeListentity mybankentity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_card_next);
        setTitle("绑定银行卡");
        mConment = this;
        ActUtil.getInstance().addActivity_reg(this);
        ActUtil.getInstance().addActivity_changepass(this);
        // A single 60,000 ms countdown that ticks every 1,000 ms. It is created once and reused
        // for every code request.
        time = new TimeCount(60000, 1000);
        findview();
        setlisrener();
    }

    private void findview() {
        rel_bank_name = (RelativeLayout) findViewById(R.id.rel_bank_name);
        edt_name = (EditText) findViewById(R.id.edt_name);
        edt_bank_id = (EditText) findViewById(R.id.edt_bank_id);
        edt_phone = (EditText) findViewById(R.id.edt_phone);
        edt_renzeng = (EditText) findViewById(R.id.edt_renzeng);
        tv_bank_bankname = (TextView) findViewById(R.id.tv_bank_bankname);
        bt_dx_renzheng = (TextView) findViewById(R.id.bt_dx_renzheng);
        bt_next = (Button) findViewById(R.id.bt_next);
    }

    private void setlisrener() {
        bt_next.setOnClickListener(this);
        bt_dx_renzheng.setOnClickListener(this);
        rel_bank_name.setOnClickListener(this);
    }

    /**
     * Dispatches the three clickable views by id: the bank row opens the picker, the code button
     * requests an SMS, and the next button validates the form and submits it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_bank_name://选择银行
                Intent bankname_intent = new Intent(this, BnakListActivity.class);
                // Request code 1 is the value onActivityResult checks before it reads the chosen
                // bank.
                startActivityForResult(bankname_intent, 1);
                break;
            case R.id.bt_dx_renzheng://短信验证
                // An invalid number shakes the phone field and returns before the timer starts, so
                // no code request is sent.
                if (!StringUtil.isPhone(edt_phone.getText().toString())) {
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    edt_phone.startAnimation(shake);
                    return;
                }
                // The timer starts before the request is sent, so onTick locks the button whether
                // or not the SMS call succeeds.
                time.start();
                CodeHttp();

                break;
            case R.id.bt_next://下一步
                UserInfo userInfo = dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class);
                // An identity status of "0" stops binding with a toast. Any other value goes on to
                // the field checks.
                if(userInfo.getIdentifyStatus().equals("0")){
                    ToastUtil.ToastMsgLong(this,"请先实名认证");
                }else {

                    // The checks run in this order and stop at the first failure, each with its
                    // own toast: name, bank, card number, phone present, phone format, SMS code.
                    if (StringUtil.isEmptyForString(edt_name.getText().toString())) {//姓名
                        ToastUtil.ToastMsgLong(MyBankCardNextActivity.this, "请输入您的名字");
                    } else if (StringUtil.isEmptyForString(tv_bank_bankname.getText().toString())) {//银行卡
                        ToastUtil.ToastMsgLong(MyBankCardNextActivity.this, "请选择银行卡");
                    } else if (StringUtil.isEmptyForString(edt_bank_id.getText().toString())) {//卡号
                        ToastUtil.ToastMsgLong(MyBankCardNextActivity.this, "请输入卡号");
                    } else if (StringUtil.isEmptyForString(edt_phone.getText().toString())) {//手机号
                        ToastUtil.ToastMsgLong(MyBankCardNextActivity.this, "请输入您的手机号");
                    } else if (!StringUtil.isPhone(edt_phone.getText().toString())) {//手机号
                        ToastUtil.ToastMsgLong(MyBankCardNextActivity.this, "请输入真确的手机号");
                    } else if (StringUtil.isEmptyForString(edt_renzeng.getText().toString())) {//验证码
                        ToastUtil.ToastMsgLong(MyBankCardNextActivity.this, "请输入验证码");
                    } else {
                        L.e("edt_name.getText().toString()---------------->", edt_name.getText().toString());
                        getData();
                    }
                }
                break;
        }
    }

    /**
     * Builds the request from the stored user's id, the form fields and the chosen bank's type id.
     * The typed SMS code goes along as smscode.
     */
    private void getData() {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userId", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        map.put("userName", edt_name.getText().toString());
        map.put("bankName", tv_bank_bankname.getText().toString());
        map.put("typeId", bankType.getId());
        map.put("phone", edt_phone.getText().toString());
        map.put("smscode", edt_renzeng.getText().toString());
        map.put("cardNo", edt_bank_id.getText().toString());
        HttpSender httpSender = new HttpSender(HttpUrl.BANDBANK,
                "绑定银行卡", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String result, String method, String info, int code) {
                ToastUtil.ToastMsgLong(MyBankCardNextActivity.this, info);
                // Only a non-null result builds the local entity and closes the screen. A null
                // result leaves the form open after the toast.
                if (result != null) {
                    mybankentity = new BnakeListentity();
                    mybankentity.setUserName(edt_name.getText().toString());
                    mybankentity.setBankName(tv_bank_bankname.getText().toString());
                    mybankentity.setTypeId(bankType.getId());
                    mybankentity.setPhone(edt_phone.getText().toString());
                    mybankentity.setSmscode(edt_renzeng.getText().toString());
                    mybankentity.setCardNo(edt_bank_id.getText().toString());
                    finish();
                }

            }

            @Override
            public void doFailure(String data, String method, String info, int code) {
                // On failure the info message is shown and the form stays open for correction.
                ToastUtil.ToastMsgLong(MyBankCardNextActivity.this, info);
            }

            // Server and local errors take no action here, so the user sees no message for them.
            @Override
            public void serveError(String error_msg, String method) {
            }

            @Override
            public void localError(String localException, String method) {
            }
        });
        httpSender.sendPost();
    }

    /**
     * 获取验证码
     */
    private void CodeHttp() {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mobile", edt_phone.getText().toString());
        HttpSender httpSender = new HttpSender(HttpUrl.BANKSENDCODE,
                "绑定银行卡发送验证码", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String result, String method, String info, int code) {

                ToastUtil.ToastMsgLong(MyBankCardNextActivity.this, info);

            }

            @Override
            public void doFailure(String data, String method, String info, int code) {
                // On failure this shows the data argument rather than info.
                ToastUtil.ToastMsgLong(MyBankCardNextActivity.this, data);
            }

            @Override
            public void serveError(String error_msg, String method) {
            }

            @Override
            public void localError(String localException, String method) {
            }
        });
        httpSender.sendPost();
    }

    /**
     * 获取银行列表
     */
    private void getBanklist() {
        // Posts to the bank-type list endpoint with no parameters. Its callbacks take no action on
        // any outcome.
        HttpSender httpSender = new HttpSender(HttpUrl.BANKTYPELIST,
                "银行列表", new OnHttpResListener() {
            @Override
            public void doSuccess(String result, String method, String info, int code) {
                if (StringUtil.isEmptyForString(result)) {

                }
            }

            @Override
            public void doFailure(String data, String method, String info, int code) {

            }

            @Override
            public void serveError(String error_msg, String method) {

            }

            @Override
            public void localError(String localException, String method) {

            }
        });
        httpSender.sendPost();

    }


    @Override
    protected void onDestroy() {
        // Cancelled before destruction so that later ticks do not update the views of a finished
        // screen.
        time.cancel();
        super.onDestroy();
    }

    /**
     * Drives the SMS button: each tick disables it and shows the seconds left, and onFinish
     * re-enables it with resend text.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            bt_dx_renzheng.setText("重新发送");
            bt_dx_renzheng.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            bt_dx_renzheng.setClickable(false);
            // Integer division drops the fraction. For example, 59,400 ms left shows 59.
            bt_dx_renzheng.setText(millisUntilFinished / 1000 + "秒后重发");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1 with RESULT_OK are read. A cancelled picker leaves the
        // previous bank in place.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            bankType = (BankTypeListEntity) data.getSerializableExtra("banktypelistentity");
            // A missing extra leaves bankType null and the shown name unchanged.
            if (null != bankType) {
                L.e("bankType.getBankCode()------------>", bankType.getBankCode() + "");
                tv_bank_bankname.setText(bankType.getBankName());
            }
        }
    }
}
