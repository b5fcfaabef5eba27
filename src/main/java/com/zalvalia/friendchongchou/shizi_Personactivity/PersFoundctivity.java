/*
 * Lets a logged-in user recover the trading (payment) password by proving identity. bt_zhaohui
 * calls CodeHttp, which asks the server to text a code to the phone cached under QUANZI_USERINFO
 * and, once the server confirms, starts a 60-second TimeCount that locks the button.
 * bt_zhaohui_next checks that the name, ID-number and code fields are filled, then getData posts
 * them with the cached user id. If the server accepts them, PersJiaoYi_forchangeAcyivity opens to
 * set the new password. The countdown is cancelled in onDestroy.
 */
package com.zalvalia.friendchongchou.shizi_Personactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.StringUtils.StringUtil;
import app.zalvalia.com.mylibrary.utils.ToastUtils.ToastUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import com.zalvalia.friendchongchou.Fileutis.ActUtil;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;
import com.zalvalia.friendchongchou.shizi_LoginActivity.ForgetPassWordNextActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 交易密码找回并修改
 */
public class PersFoundctivity extends BaseActivity implements  View.OnClickListener{
    private Button bt_zhaohui, bt_zhaohui_next;
    private String code;
    private EditText  edt_zhahui_name, edt_zhaohui_idcard, edt_zhaohui_yangzheng;
    private String name;
    private String phone, user_id, userPhone;
    /**
     * Countdown that locks the code button after a code is sent. It is created once in onCreate
     * and cancelled in onDestroy.
     */
    private TimeCount time;
    private TextView tv_zhaohui_phone;
    UserInfo userInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pers_foundctivity);
        mConment = this;
        // Joins the ActUtil registry that PersJiaoYi_forchangeAcyivity also joins; that screen
        // calls kill_jiaoyinActivity on the registry after a successful reset.
        ActUtil.getInstance().addActivity_jiaoyipass(this);
        // 60000 ms in total with a 1000 ms step, so the button label counts down in about sixty
        // one-second steps.
        time = new TimeCount(60000, 1000);
        setTitle("修改交易密码");
        findView();
    }
    public void findView(){
        tv_zhaohui_phone= (TextView)findViewById(R.id.edt_zhaohui_phone);
        edt_zhahui_name= (EditText)findViewById(R.id.edt_zhaohui_name);
        edt_zhaohui_idcard= (EditText)findViewById(R.id.edt_zhaohui_idcard);
        edt_zhaohui_yangzheng= (EditText)findViewById(R.id.edt_zhaohui_yangzheng);
        bt_zhaohui= (Button)findViewById(R.id.bt_zhaohui);
        bt_zhaohui_next= (Button)findViewById(R.id.bt_zhaohui_next);
        bt_zhaohui.setOnClickListener(this);
        bt_zhaohui_next.setOnClickListener(this);
        // The number shown here is the one CodeHttp sends the code to.
        userPhone=dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getPhone();
        // 手机号中间四位用星号遮挡
        String phone3 = (String) userPhone.subSequence(0, userPhone.length() - userPhone.substring(3).length());
        String phone4 = userPhone.substring(7);
        tv_zhaohui_phone.setText(phone3+"****"+phone4);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_zhaohui://验证码
                CodeHttp();
                break;
            case R.id.bt_zhaohui_next://下一步
                // The checks run in the order name, ID number, code. Only the first empty field
                // shakes, and nothing is sent until all three are filled.
                if (StringUtil.isEmptyForString(edt_zhahui_name.getText().toString())) {//姓名
                    Animation shake = AnimationUtils.loadAnimation(PersFoundctivity.this, R.anim.shake);//加载动画资源文件
                    edt_zhahui_name.startAnimation(shake); //给组件播放动画效果
                    return;
                }
                if (StringUtil.isEmptyForString(edt_zhaohui_idcard.getText().toString())) {//身份证号
                    Animation shake = AnimationUtils.loadAnimation(PersFoundctivity.this, R.anim.shake);//加载动画资源文件
                    edt_zhaohui_idcard.startAnimation(shake); //给组件播放动画效果
                    return;
                }
                if (StringUtil.isEmptyForString(edt_zhaohui_yangzheng.getText().toString())){//验证码
                    Animation shake = AnimationUtils.loadAnimation(PersFoundctivity.this, R.anim.shake);//加载动画资源文件
                    edt_zhaohui_yangzheng.startAnimation(shake); //给组件播放动画效果
                    return;
                }
                getData();
                break;

        }
    }
    public void getData(){
        // The server decides whether the trimmed name, ID number and SMS code match the stored
        // user id. Only its success response moves on to the reset screen.
        Map<String,String> map=new HashMap<>();
        map.put("id",dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId().trim());
        map.put("truename",edt_zhahui_name.getText().toString().trim());
        map.put("identifyNum",edt_zhaohui_idcard.getText().toString().trim());
        map.put("smscode",edt_zhaohui_yangzheng.getText().toString().trim());
        new HttpSender(HttpUrl.UPDATEPAYPWD, "验证交易密码", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String paramJson, String paramTitle, String message, int status) {
                ToastUtil.ToastMsgLong(PersFoundctivity.this, message);
                // The reset screen opens on top, and this screen stays in the back stack.
                Intent hisIntent=new Intent(PersFoundctivity.this,PersJiaoYi_forchangeAcyivity.class);
                startActivity(hisIntent);
            }

            @Override
            public void doFailure(String paramJson, String paramTitle, String message, int status) {
                ToastUtil.ToastMsgLong(PersFoundctivity.this, message);
            }

            // Server and local errors show nothing; only doFailure shows the server's message.
            @Override
            public void serveError(String message, String paramTitle) {

            }

            @Override
            public void localError(String message, String paramTitle) {

            }
        }).sendPost();
    }
    //获取验证码
    public void CodeHttp() {
        Map<String,Object> map =new HashMap<>();
        // The code always goes to the cached phone number, never to anything typed on this screen.
        map.put("mobile",dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getPhone());
        new HttpSender(HttpUrl.SEARCH_CODE, "修改交易密码发送验证码", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String paramJson, String paramTitle, String message, int status) {
                ToastUtil.ToastMsgLong(PersFoundctivity.this, message);
                // The countdown starts only after the server confirms the send, so a failed
                // request leaves the button usable at once.
                time.start();//调用倒计时
            }
            @Override
            public void doFailure(String paramJson, String paramTitle, String message, int status) {
                ToastUtil.ToastMsgLong(PersFoundctivity.this, message);
            }

            @Override
            public void serveError(String message, String paramTitle) {

            }

            @Override
            public void localError(String message, String paramTitle) {

            }
        }).sendPost();

    }
    /**
     * Posts the name field as the mobile to CHECKCODE. On success the returned paramJson is kept
     * in user_id and passed as the id extra to ForgetPassWordNextActivity.
     */
    public void ForgetHttp(){
        Map<String, Object> map=new HashMap<>();
        map.put("mobile",name);
        new HttpSender(HttpUrl.CHECKCODE, "忘记密码", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String paramJson, String paramTitle, String message, int status) {
                ToastUtil.ToastMsgLong(PersFoundctivity.this, message);
                user_id=paramJson;
                Intent intent=new Intent(mConment, ForgetPassWordNextActivity.class);
                intent.putExtra("id",paramJson);
                startActivity(intent);
            }

            @Override
            public void doFailure(String paramJson, String paramTitle, String message, int status) {
                ToastUtil.ToastMsgLong(PersFoundctivity.this, message);
            }

            @Override
            public void serveError(String message, String paramTitle) {

            }

            @Override
            public void localError(String message, String paramTitle) {

            }
        }).sendPost();
    }
    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from touching bt_zhaohui after the activity is gone.
        time.cancel();
        super.onDestroy();
    }
    /**
     * Disables bt_zhaohui on every tick and re-enables it only in onFinish, so a new code cannot
     * be requested during the countdown.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {//计时完毕时触发
            bt_zhaohui.setText("重新发送");
            bt_zhaohui.setClickable(true);
        }
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            bt_zhaohui.setClickable(false);
            // Integer division drops the remainder, so 45300 ms left shows as 45秒后重发.
            bt_zhaohui.setText(millisUntilFinished / 1000 + "秒后重发");
        }
    }
}
