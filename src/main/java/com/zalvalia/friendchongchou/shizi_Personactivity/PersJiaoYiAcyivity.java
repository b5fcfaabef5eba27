/*
 * Sets a trading password for the first time. The confirm button validates the two entries and, if
 * they pass, posts the password with the cached user id to SETPAYPWD. When the server accepts it,
 * the cached UserInfo is marked as having a pay password and the screen closes itself.
 */
package com.zalvalia.friendchongchou.shizi_Personactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.zalvalia.com.mylibrary.utils.StringUtils.StringUtil;
import app.zalvalia.com.mylibrary.utils.ToastUtils.ToastUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置交易密码
 */
public class PersJiaoYiAcyivity extends BaseActivity implements View.OnClickListener {
    private Button bt_set_ok;
    private EditText edt_set_pwd, edt_set_pwdtwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiao_yi_acyivity);
        setTitle("设置交易密码");
        findview();
    }

    public void findview() {
        edt_set_pwd = (EditText) findViewById(R.id.edt_set_pwd);
        edt_set_pwdtwo = (EditText) findViewById(R.id.edt_set_pwdtwo);
        bt_set_ok = (Button) findViewById(R.id.bt_set_ok);
        bt_set_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_set_ok:
                // Checks stop at the first failure in this order: first box empty, second box
                // empty, mismatch, then wrong length.
                if (StringUtil.isEmptyForString(edt_set_pwd.getText().toString())) {
                    ToastUtil.ToastMsgLong(PersJiaoYiAcyivity.this, "交易密码不能为空");
                    return;
                }
                if (StringUtil.isEmptyForString(edt_set_pwdtwo.getText().toString())) {
                    ToastUtil.ToastMsgLong(PersJiaoYiAcyivity.this, "请再次输入您的交易密码");
                    return;
                }
                // The trimmed first entry is compared with the untrimmed second, so a trailing
                // space in the second box counts as a mismatch.
                if (!edt_set_pwd.getText().toString().trim().equals(edt_set_pwdtwo.getText().toString())) {//判断密码是否相同
                    ToastUtil.ToastMsgLong(PersJiaoYiAcyivity.this, "两次输入的密码不一致，请重新输入");
                    return;
                }
                // Length is measured after trimming, so "12345 " fails as five characters.
                if (edt_set_pwd.getText().toString().trim().length()!=6){
                    ToastUtil.ToastMsgLong(PersJiaoYiAcyivity.this, "交易密码只能6位哦");
                    return;
                }
                getData();
                break;
        }
    }

    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("id", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        // The untrimmed text of the first box is what gets sent.
        map.put("payPassword", edt_set_pwd.getText().toString());
        new HttpSender(HttpUrl.SETPAYPWD, "设置交易密码", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String paramJson, String paramTitle, String message, int status) {
                // Reloads the cached user rather than reusing an earlier copy. It stores "1" in
                // payPassword as a marker instead of the password itself, then writes the object
                // back under the same key.
                UserInfo userInfo = dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class);
                userInfo.setPayPassword("1");
                dataSharedPreference.setObject("QUANZI_USERINFO", userInfo);
                ToastUtil.ToastMsgLong(PersJiaoYiAcyivity.this, message);
                // Only success closes the screen; on failure the user stays to retry.
                finish();
            }

            @Override
            public void doFailure(String paramJson, String paramTitle, String message, int status) {
                ToastUtil.ToastMsgLong(PersJiaoYiAcyivity.this, message);
            }

            @Override
            public void serveError(String message, String paramTitle) {

            }

            @Override
            public void localError(String message, String paramTitle) {

            }
        }).sendPost();
    }
}
