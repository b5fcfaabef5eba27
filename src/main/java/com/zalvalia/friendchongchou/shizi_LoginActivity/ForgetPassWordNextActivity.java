/*
 * Second step of password recovery: takes the account id from the "id" extra, checks the new
 * password and its confirmation, and posts both to the change-password endpoint. On success it
 * shows the server message and calls ActUtil's kill_changePassActivity, the group both recovery
 * screens joined in onCreate.
 */
package com.zalvalia.friendchongchou.shizi_LoginActivity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import app.zalvalia.com.mylibrary.utils.StringUtils.StringUtil;
import app.zalvalia.com.mylibrary.utils.ToastUtils.ToastUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import com.zalvalia.friendchongchou.Fileutis.ActUtil;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class ForgetPassWordNextActivity extends BaseActivity implements
		View.OnClickListener {
	private Button btn_change_phone;
	private EditText edt_pwd, edt_querenpwd;
	private String pwd, pwd2;
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chongshepw);
		mConment = this;
		ActUtil.getInstance().addActivity_reg(this);
		ActUtil.getInstance().addActivity_changepass(this);
		// Set by ForgetPassWordActivity from the reply to the code check.
		id=getIntent().getStringExtra("id");
		setTitle("重设密码");
		initView();
	}

	public void initView() {
		btn_change_phone = (Button) findViewById(R.id.btn_change_phone);
		btn_change_phone.setOnClickListener(this);
		edt_pwd = (EditText) findViewById(R.id.edt_pwd);
		edt_querenpwd = (EditText) findViewById(R.id.edt_querenpwd);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_change_phone:
			pwd = edt_pwd.getText().toString();
			pwd2 = edt_querenpwd.getText().toString();
			// A true result from StringUtil.isPW rejects the entry and shakes the field. Both
			// boxes are tested this way before they are compared.
			if (StringUtil.isPW(pwd)) {
				Animation shake_last_pwd = AnimationUtils.loadAnimation(this,
						R.anim.shake);
			    edt_pwd.startAnimation(shake_last_pwd);
			} else {
				if (StringUtil.isPW(pwd2)) {
					Animation shake_last_pwd = AnimationUtils.loadAnimation(
							this, R.anim.shake);
				    edt_querenpwd.startAnimation(shake_last_pwd);
				} else {
					// Exact, case-sensitive match, so "abc123" and "abc123 " differ and the
					// confirmation box shakes.
					if (!pwd.equals(pwd2)) {
						Animation shake_last_pwd2 = AnimationUtils
								.loadAnimation(this, R.anim.shake);
					    edt_querenpwd.startAnimation(shake_last_pwd2);
					} else {
                        ForgetHttp();
					}
				}
			}
			break;
		}
	}

	public void ForgetHttp() {
		Map<String, Object> params = new HashMap<String, Object>();
		// String concatenation turns a null id into the text "null" rather than leaving the value
		// out.
		params.put("id", ""+id);
		// The password is sent as typed, under loginPassword.
		params.put("loginPassword", ""+pwd);
		HttpSender httpSender = new HttpSender(HttpUrl.CHANGE_PASSWORD, "重置密码", params,
				new OnHttpResListener() {

					@Override
					public void doSuccess(String data, String method,
							String msg, int statusCode) {
						ToastUtil.ToastMsgLong(ForgetPassWordNextActivity.this, msg);
						// Runs after the toast is queued. The failure branch only toasts and
						// leaves the user on this screen to try again.
						ActUtil.getInstance().kill_changePassActivity();
					}
					@Override
					public void doFailure(String data, String method, String msg,
										  int statusCode) {
						ToastUtil.ToastMsgLong(ForgetPassWordNextActivity.this, msg);
					}
					@Override
					public void serveError(String method, String msg) {

					}

					@Override
					public void localError(String method, String msg) {

					}
				}

		);
		httpSender.sendPost();
	}

}
