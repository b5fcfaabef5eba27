/*
 * Validates a change-password form and, when every check passes, posts the old and new password
 * for the signed-in user to the server. Views are bound in onCreate, and the button click runs the
 * validation chain in onClick. Only the last else branch reaches changePWD, whose network callback
 * shows the server message and closes the screen on success. The chain stops at the first rule
 * that fails, so the user sees one toast at a time.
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
 * 修改密码
 * <p>
 * 页面描述：修改登陆密码，输入原密码，两次输入新的密码
 */

public class ChangePwdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Old password, new password and its repeat. All three are read again on each click rather
     * than cached.
     */
    private EditText edt_old_pwd, edt_new_pwd, edt_new_pwdtwo;
    private Button tv_change_pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepw);
        setTitle("修改密码");
        findview();
    }

    public void findview() {
        edt_old_pwd = (EditText) findViewById(R.id.edt_old_pwd);
        edt_new_pwd = (EditText) findViewById(R.id.edt_new_pwd);
        edt_new_pwdtwo = (EditText) findViewById(R.id.edt_new_pwdtwo);
        tv_change_pwd = (Button) findViewById(R.id.tv_change_pwd);
        // The activity itself handles the click, dispatched by view id in onClick.
        tv_change_pwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change_pwd:
                // Checks run in a fixed order: each field is tested for emptiness, then for a
                // trimmed length of 6 to 16, then the two new entries must match and must differ
                // from the old one. For example, a 5-character old password stops at the too-short
                // toast, and the new fields are not examined.
                if (StringUtil.isEmptyForString(edt_old_pwd.getText().toString())) {
                    ToastUtil.ToastMsgLong(ChangePwdActivity.this, "原密码不能为空");
                } else if (edt_old_pwd.getText().toString().trim().length() < 6) {
                    ToastUtil.ToastMsgLong(ChangePwdActivity.this, "输入密码不能少于6位");
                } else if (edt_old_pwd.getText().toString().trim().length() > 16) {
                    ToastUtil.ToastMsgLong(ChangePwdActivity.this, "输入密码不能大于16位");
                } else if (StringUtil.isEmptyForString(edt_new_pwd.getText().toString())) {
                    ToastUtil.ToastMsgLong(ChangePwdActivity.this, "请输入新密码");
                } else if (edt_new_pwd.getText().toString().trim().length() < 6) {
                    ToastUtil.ToastMsgLong(ChangePwdActivity.this, "输入密码不能少于6位");
                } else if (edt_new_pwd.getText().toString().trim().length() > 16) {
                    ToastUtil.ToastMsgLong(ChangePwdActivity.this, "输入密码不能大于16位");
                } else if (StringUtil.isEmptyForString(edt_new_pwdtwo.getText().toString())) {
                    ToastUtil.ToastMsgLong(ChangePwdActivity.this, "请再次输入密码");
                } else if (edt_new_pwdtwo.getText().toString().trim().length() < 6) {
                    ToastUtil.ToastMsgLong(ChangePwdActivity.this, "输入密码不能少于6位");
                } else if (edt_new_pwdtwo.getText().toString().trim().length() > 16) {
                    ToastUtil.ToastMsgLong(ChangePwdActivity.this, "输入密码不能大于16位");
                } else if (!edt_new_pwd.getText().toString().equals(edt_new_pwdtwo.getText().toString())) {
                    ToastUtil.ToastMsgLong(ChangePwdActivity.this, "两次输入的密码不一致，请重新输出");
                } else if (edt_old_pwd.getText().toString().equals(edt_new_pwd.getText().toString())) {
                    ToastUtil.ToastMsgLong(ChangePwdActivity.this, "新密码和原密码一致,请重新输入");
                } else {
                    changePWD();

                }

                break;

        }
    }

    public void changePWD() {
        Map<String, String> params = new HashMap<>();
        // The user id comes from the UserInfo object stored in shared preferences under
        // QUANZI_USERINFO. The old password is sent as loginPassword for the server to verify.
        params.put("id", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        params.put("loginPassword", edt_old_pwd.getText().toString());
        params.put("newPassword", edt_new_pwd.getText().toString());
        HttpSender sender = new HttpSender(HttpUrl.UPDATEPWD, "修改密码", params, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String type, String msg, int count) {
                // Shows the server's message, then finish() closes the screen so the user returns
                // to the previous one.
                ToastUtil.ToastMsgLong(ChangePwdActivity.this, msg);
                finish();
            }

            @Override
            public void doFailure(String data, String type, String msg, int count) {
                // On a failed reply only the server message is shown, and the form stays open for
                // another try.
                ToastUtil.ToastMsgLong(ChangePwdActivity.this, msg);
            }

            @Override
            public void serveError(String msg, String type) {

            }

            @Override
            public void localError(String msg, String type) {

            }
        });
        sender.sendPost();
    }
}
