/*
 * Sign-up screen that collects a phone number, the password twice, a nickname and an SMS code,
 * checks them locally and posts them to the registration endpoint. Tapping the code link validates
 * the phone, disables the link and calls CodeHttp. A successful send starts the 60-second
 * TimeCount, which shows the countdown and re-enables the link at the end; a failed send
 * re-enables it at once. A registration response with data stores the UserInfo under
 * QUANZI_USERINFO, makes the user id the JPush alias and calls ActUtil's killRegActivity. agreed
 * mirrors the agreement checkbox and gates submission, and onDestroy cancels the timer.
 */
package com.zalvalia.friendchongchou.shizi_LoginActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.JsonUtils.gsonUtil;
import app.zalvalia.com.mylibrary.utils.LogUtils.L;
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

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RegisterActivity extends BaseActivity implements View.OnClickListener{
    private EditText edit_register_name;
    private EditText edit_register_pwd;
    private EditText edit_register_pwd2;
    private EditText edit_nickname;
    private EditText edt_code;
    private Button btn_register;//注册按钮
    private TextView tv_yonghuxieyi;
    /**
     * Form values are copied into these fields on click; RegisterHttp and CodeHttp read them from
     * here, so they always reflect the most recent click.
     */
    private String name;
    private String pwd;
    private String pwd2;
    private String nickname;
    private String code;
    private TextView tv_code;
    /**
     * Created once in onCreate and reused for every resend countdown.
     */
    private TimeCount time;
    private CheckBox chkItem;
    /**
     * Starts true, so the agreement check passes until the checkbox listener reports a change;
     * onCheckedChanged is the only place that updates it.
     */
    private Boolean agreed=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ActUtil.getInstance().addActivity_reg(this);
        mConment=this;
        // 60000 ms total with 1000 ms ticks gives about sixty label updates before onFinish.
        time = new TimeCount(60000, 1000);
        setTitle("注册");
        initView();
        initEvent();
    }
    public void initView() {
        chkItem= (CheckBox) findViewById(R.id.chkItem);
        tv_code= (TextView) findViewById(R.id.tv_code);
        tv_yonghuxieyi= (TextView) findViewById(R.id.tv_yonghuxieyi);
        edit_register_name = (EditText) findViewById(R.id.edit_register_name);
        edit_register_pwd = (EditText) findViewById(R.id.edit_register_pwd);
        edit_register_pwd2 = (EditText) findViewById(R.id.edit_register_pwd2);
        edit_nickname = (EditText) findViewById(R.id.edit_nickname);
        edt_code= (EditText) findViewById(R.id.edt_code);
        btn_register = (Button) findViewById(R.id.btn_register);
    }
    /**
     * Must run after initView, because the listeners are attached to the fields initView fills;
     * before that they are null.
     */
    public void initEvent() {
        btn_register.setOnClickListener(this);
        tv_code.setOnClickListener(this);
        tv_yonghuxieyi.setOnClickListener(this);
        chkItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreed=isChecked;
                L.e("isChecked=",""+isChecked);
            }
        });
    }
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Requesting a code needs only the phone, which goes through the same empty and
            // isPhone checks as submission.
            case R.id.tv_code:   //验证码
                name = edit_register_name.getText().toString();
                if (StringUtil.isEmptyForString(name))
                {
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    edit_register_name.startAnimation(shake);
                    break;
                }
                if (!StringUtil.isPhone(name))
                {
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    edit_register_name.startAnimation(shake);
                    break;
                }
                // Disabled before the request so further taps are ignored while it is in flight;
                // CodeHttp's failure callbacks or the timer's onFinish make it clickable again.
                tv_code.setClickable(false);
                CodeHttp();
                break;
            case R.id.tv_yonghuxieyi:  //注册协议
                   startActivity(new Intent(this,RegisterProtocolActivity.class));
                break;
            case R.id.btn_register:
                name = edit_register_name.getText().toString();
                pwd = edit_register_pwd.getText().toString();
                pwd2 = edit_register_pwd2.getText().toString();
                nickname = edit_nickname.getText().toString();
                code=edt_code.getText().toString();
                // Checks run in order: phone empty, phone format, the two isPW checks, password
                // match, nickname, code, then agreement. The first failure shakes its field, or
                // toasts for the agreement, and stops without a request. For example, matching
                // passwords with an empty nickname shake only edit_nickname.
                if (StringUtil.isEmptyForString(name))
                {
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    edit_register_name.startAnimation(shake);
                    break;
                }
                if (!StringUtil.isPhone(name))
                {
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    edit_register_name.startAnimation(shake);
                    break;
                }
                if (StringUtil.isPW(pwd))
                {
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    edit_register_pwd.startAnimation(shake);
                    break;
                }
                if (StringUtil.isPW(pwd2))
                {
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    edit_register_pwd2.startAnimation(shake);
                    break;
                }
                // A mismatch shakes the second password field, not the first.
                if (!pwd.equals(pwd2))
                {
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    edit_register_pwd2.startAnimation(shake);
                    break;
                }
                if (StringUtil.isEmptyForString(nickname))
                {
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    edit_nickname.startAnimation(shake);
                    break;
                }
                if (StringUtil.isEmptyForString(code))
                {
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    edt_code.startAnimation(shake);
                    break;
                }

                // Agreement is checked last, only after every field check has passed.
                if (!agreed)
                {
                    ToastUtil.ToastMsgLong(this,"请同意用户协议");
                    break;
                }
                RegisterHttp();
        }
    }
    public void RegisterHttp(){
        Map<String,Object> map=new HashMap<>();
        // Keys phone, loginPassword, smscode and nickname take the values the last submit click
        // stored.
        map.put("phone",name);
        map.put("loginPassword",pwd);
        map.put("smscode",code);
        map.put("nickname",nickname);
        new HttpSender(HttpUrl.REGISTER,"注册",map,new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // The server's info text is shown on every success, even one with empty data; only
                // non-empty data signs the user in.
                ToastUtil.ToastMsgLong(RegisterActivity.this,info);
                if (!StringUtil.isEmptyForString(data)){
                    UserInfo userInfo=gsonUtil.getInstance().json2Bean(data,UserInfo.class);
                    dataSharedPreference.setObject("QUANZI_USERINFO",userInfo);
                    L.e("userInfo=",userInfo.getPhone());
                    JPushInterface.setAlias(RegisterActivity.this.getApplicationContext(), String.valueOf(userInfo.getId()), new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {

                        }
                    });
                    // killRegActivity acts on the activities added through addActivity_reg, which
                    // include this one and LoginActivity.
                    ActUtil.getInstance().killRegActivity();
                }
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                ToastUtil.ToastMsgLong(RegisterActivity.this,info);
            }

            @Override
            public void serveError(String info, String name) {
                // Here server and local errors both toast the info text they receive, unlike
                // LoginActivity.
                ToastUtil.ToastMsgLong(RegisterActivity.this,info);
            }

            @Override
            public void localError(String info, String name) {
                ToastUtil.ToastMsgLong(RegisterActivity.this,info);
            }
        }).sendPost();
    }
    public void CodeHttp(){
        Map<String, Object> map = new HashMap<>();
        // The code request sends the phone under the key mobile, not under phone as registration
        // does.
        map.put("mobile", name);
        new HttpSender(HttpUrl.SENDCODE, "获取验证码", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                ToastUtil.ToastMsgLong(RegisterActivity.this, info);
                // The link was already made unclickable in onClick; the timer keeps it so and
                // shows the countdown.
                time.start();
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                ToastUtil.ToastMsgLong(RegisterActivity.this, info);
                // Each failure path re-enables the link at once, so the user can retry without
                // waiting for a countdown.
                tv_code.setClickable(true);
            }

            @Override
            public void serveError(String info, String name) {
                tv_code.setClickable(true);
                ToastUtil.ToastMsgLong(RegisterActivity.this, info);
            }

            @Override
            public void localError(String info, String name) {
                tv_code.setClickable(true);
                ToastUtil.ToastMsgLong(RegisterActivity.this, info);

            }
        }).sendPost();
    }
    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls that would update tv_code after the
        // activity is gone.
        time.cancel();
        super.onDestroy();
    }
    /**
     * Countdown for the resend link; an inner class so its callbacks can reach tv_code.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // When the countdown ends, the link shows the resend text and becomes clickable again.
            tv_code.setText("重新发送");
            tv_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Set again on each tick, which keeps the link disabled for the whole countdown.
            tv_code.setClickable(false);
            // Whole seconds left, rounded down: 59400 ms remaining shows 59, and 800 ms shows 0.
            tv_code.setText(millisUntilFinished / 1000 + "秒后重发");
        }
    }
}
