/*
 * Finishes a third-party sign-in by binding a phone number: it requests a verification code for
 * the number, then submits number, code and nickname. The intent extras id, type and nickname are
 * read once in onCreate. type picks the id field sent with both requests (1 weixinId, 2 weiboId, 3
 * qqId), and any other number sends no id field. Click handling validates input and stores it in
 * name and code, which the two request methods read. A 60-second TimeCount starts only after the
 * code request succeeds and locks the send-code link until it ends.
 */
package com.zalvalia.friendchongchou.shizi_LoginActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.JsonUtils.gsonUtil;
import app.zalvalia.com.mylibrary.utils.StringUtils.StringUtil;
import app.zalvalia.com.mylibrary.utils.ToastUtils.ToastUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.zalvalia.friendchongchou.Fileutis.ActUtil;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;
import com.zalvalia.friendchongchou.shizi_Homeactivity.HomePageActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
	private EditText edit_phone;
	private Button btn_next;
	private String name, code;
	private String user_id;
	private EditText edt_code;
	private TextView tv_code;
	private TimeCount time;
    private String type,id,nickname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the forget-password layout, and initView relabels its button to 确  定.
		setContentView(R.layout.activity_forget);
		mConment = this;
		ActUtil.getInstance().addActivity_reg(this);
		ActUtil.getInstance().addActivity_changepass(this);
		id=getIntent().getStringExtra("id");
		type=getIntent().getStringExtra("type");
		nickname=getIntent().getStringExtra("nickname");
		// 60000 ms in total with a 1000 ms tick, giving a one-minute resend lockout.
		time = new TimeCount(60000, 1000);
		setTitle("登录");
		initView();
	}

	public void initView() {
		btn_next = (Button) findViewById(R.id.btn_next);
		btn_next.setText("确  定");
		btn_next.setOnClickListener(this);
		edit_phone = (EditText) findViewById(R.id.edit_phone);
		edt_code = (EditText) findViewById(R.id.edt_code);
		tv_code = (TextView) findViewById(R.id.tv_code);
		tv_code.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_code:
			name = edit_phone.getText().toString();

			// An empty or non-phone number only shakes the field, and no request is made.
			if (StringUtil.isEmptyForString(name)) {
				Animation shake_login_name = AnimationUtils.loadAnimation(this,
						R.anim.shake);
			    edit_phone.startAnimation(shake_login_name);
			} else {
				if (!StringUtil.isPhone(name)) {
					Animation shake_login_name = AnimationUtils.loadAnimation(
							this, R.anim.shake);
				    edit_phone.startAnimation(shake_login_name);
				} else {
                    CodeHttp();
				}
			}
			break;
		case R.id.btn_next:
			name = edit_phone.getText().toString();
			code = edt_code.getText().toString();
			if (StringUtil.isEmptyForString(name)) {
				Animation shake_next_name = AnimationUtils.loadAnimation(this,
						R.anim.shake);
			    edit_phone.startAnimation(shake_next_name);
			} else {
				if (!StringUtil.isPhone(name)) {
					Animation shake_next_name = AnimationUtils.loadAnimation(
							this, R.anim.shake);
				    edit_phone.startAnimation(shake_next_name);
				} else {
					// The phone is checked before the code, so when both are wrong only the phone
					// field shakes.
					if (StringUtil.isEmptyForString(code)) {
						Animation shake_next_code = AnimationUtils
								.loadAnimation(this, R.anim.shake);
					    edt_code.startAnimation(shake_next_code);
					} else {
						BindPhoneHttp();

					}
				}
			}
			break;
		}
	}

	public void BindPhoneHttp() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("phone", name);
		params.put("checkcode", code);
		params.put("nickname", nickname);
		// type must be a numeric string, because Integer.parseInt throws on null or non-digits.
		// For example, type "3" sends the id as qqId.
		switch (Integer.parseInt(type)) {
			case 1:
				params.put("weixinId", id);
				break;
			case 2:
				params.put("weiboId", id);
				break;
			case 3:
				params.put("qqId", id);
				break;
		}
		HttpSender httpSender = new HttpSender(HttpUrl.INSERTMOBILE, "第三方登录绑定手机", params,
				new OnHttpResListener() {
					@Override
					public void doSuccess(String data, String method,
										  String msg, int statusCode) {
						ToastUtil.ToastMsgLong(BindPhoneActivity.this, msg);
						// When data is empty the flow ends after the toast, with no user stored
						// and no navigation.
						if (!StringUtil.isEmptyForString(data)) {
							UserInfo userInfos = gsonUtil.getInstance().json2Bean(data, UserInfo.class);
							// Registers the user id as the JPush alias so pushes can be addressed
							// to this account. The result callback does nothing.
							JPushInterface.setAlias(getApplicationContext(), String.valueOf(userInfos.getId()), new TagAliasCallback() {
								@Override
								public void gotResult(int i, String s, Set<String> set) {

								}
							});
							// Stores the parsed user under the key QUANZI_USERINFO before
							// HomePageActivity starts.
							dataSharedPreference.setObject("QUANZI_USERINFO", userInfos);
							Intent intent = new Intent(mConment, HomePageActivity.class);
							startActivity(intent);
						}

					}

					@Override
					public void doFailure(String data, String method, String msg,
										  int statusCode) {
						ToastUtil.ToastMsgLong(BindPhoneActivity.this, msg);
					}

					@Override
					public void serveError(String method, String msg) {
					}

					@Override
					public void localError(String method, String msg) {
					}
				});
		httpSender.sendPost();
	}

	public void CodeHttp() {

		// Unlike BindPhoneHttp, this request carries only the social id and the phone, with no
		// nickname.
		Map<String, Object> params = new HashMap<String, Object>();

		switch (Integer.parseInt(type)) {
			case 1:
				params.put("weixinId", id);
				break;
			case 2:
				params.put("weiboId", id);
				break;
			case 3:
				params.put("qqId", id);
				break;
		}
		params.put("phone", name);
			HttpSender httpSender = new HttpSender(HttpUrl.OTHERCODE,
					"绑定手机发送验证码", params, new OnHttpResListener() {

						@Override
						public void doSuccess(String data, String method,
								String msg, int statusCode) {
							ToastUtil.ToastMsgLong(BindPhoneActivity.this, msg);
							// The countdown starts only on success, so after a failed send the
							// link stays clickable and the user can retry at once.
							time.start();
						}

						@Override
						public void doFailure(String data, String method, String msg,
											  int statusCode) {
							ToastUtil.ToastMsgLong(BindPhoneActivity.this, msg);
						}

						@Override
						public void serveError(String method, String msg) {
						}

						@Override
						public void localError(String method, String msg) {
						}
					});
			httpSender.sendPost();

	}

	@Override
	protected void onDestroy() {
		// Cancelling stops pending ticks from writing to tv_code after the activity is gone.
		time.cancel();
		super.onDestroy();
	}

	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			// Turns the link back into a resend action once the full minute has run out.
			tv_code.setText("重新发送");
			tv_code.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			tv_code.setClickable(false);
			// Integer division drops the remainder, so 45500 ms shows as 45秒后重发.
			tv_code.setText(millisUntilFinished / 1000 + "秒后重发");
		}
	}
}
