/*
 * Login screen that signs a user in either with a phone number and password or through Wechat,
 * Sina Weibo or QQ authorization via ShareSDK. Clicks route through onClick. The phone form is
 * checked locally and then posted by LoginHttp. A social icon instead runs authorize, whose
 * ShareSDK callback hands the platform user id to ThridLoginHttp. On a non-empty response, both
 * request paths parse a UserInfo, store it in dataSharedPreference under QUANZI_USERINFO, register
 * the user id as the JPush alias and finish the activity. A third-party login whose response has
 * empty data is sent to BindPhoneActivity instead.
 */
package com.zalvalia.friendchongchou.shizi_LoginActivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.zalvalia.com.mylibrary.utils.JsonUtils.gsonUtil;
import app.zalvalia.com.mylibrary.utils.LogUtils.L;
import app.zalvalia.com.mylibrary.utils.StringUtils.StringUtil;
import app.zalvalia.com.mylibrary.utils.ToastUtils.ToastUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.zalvalia.friendchongchou.Fileutis.ActUtil;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_forget;
    private EditText edit_register_name;
    private EditText edit_register_pwd;
    private Button btn_login;
    /**
     * name and pwd hold the form values read on each login click; LoginHttp takes no parameters
     * and reads them from these fields, so onClick must set them before the call.
     */
    private String name;
    private String pwd;
    private ImageView  img_weixin; //微信图标
    private ImageView img_weibo; //微博图标
    private ImageView img_qq; //qq图标

    /**
     * Finishes this activity, giving code that holds a reference to it a way to close the login
     * screen.
     */
    public void GetActivity() {
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle("登录");
        setRightText("注册");
        // The title bar's right-hand text opens RegisterActivity without finishing this screen, so
        // it stays on the back stack underneath.
        setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this,RegisterActivity.class));
            }
        });
        // Adds this activity to ActUtil's registration group, the same group RegisterActivity
        // joins and on which killRegActivity is called after a successful sign-up.
        ActUtil.getInstance().addActivity_reg(this);
        mConment=this;
        initView();

    }

    /**
     * Finds the views in activity_login and makes this activity the click listener for the three
     * social icons, the login button and the forget-password link; the two EditTexts are only read
     * when the login button is clicked.
     */
    public void initView(){
        img_weixin= (ImageView) findViewById(R.id.img_weixin);
        img_weixin.setOnClickListener(this);
        img_weibo= (ImageView) findViewById(R.id.img_weibo);
        img_weibo.setOnClickListener(this);
        img_qq= (ImageView) findViewById(R.id.img_qq);
        img_qq.setOnClickListener(this);
        btn_login= (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        tv_forget= (TextView) findViewById(R.id.tv_forget);
        tv_forget.setOnClickListener(this);
        edit_register_name= (EditText) findViewById(R.id.edit_register_name);
        edit_register_pwd= (EditText) findViewById(R.id.edit_register_pwd);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; any other view id does nothing.
        switch (v.getId()){
            case R.id.tv_forget:  //忘记密码
                startActivity(new Intent(this,ForgetPassWordActivity.class));
                break;
            case R.id.btn_login:  //登录按钮
                name=edit_register_name.getText().toString();
                pwd=edit_register_pwd.getText().toString();
                // Validation runs in order: empty phone, phone format, empty password. The first
                // failure shakes its field and breaks out without a request. For example, a name
                // that isPhone rejects shakes only the name field, even if the password is also
                // empty.
                if (StringUtil.isEmptyForString(name)){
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
                if (StringUtil.isEmptyForString(pwd)){
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    edit_register_pwd.startAnimation(shake);
                    break;
                }
                LoginHttp();
                break;
            case R.id.img_weibo:  //微博登录
                // The second argument is the login type code that ThridLoginHttp maps to a request
                // key: 1 for Wechat, 2 for Weibo, 3 for QQ.
                authorize(ShareSDK.getPlatform(SinaWeibo.NAME),"2");
                break;
            case R.id.img_weixin:
                authorize(ShareSDK.getPlatform(Wechat.NAME),"1");
                break;
            case R.id.img_qq:
                authorize(ShareSDK.getPlatform(QQ.NAME),"3");
                break;
        }
    }
    //用户非第三方登录
    public void LoginHttp(){
        // Request keys phone and loginPassword take the values onClick stored in the fields.
        Map<String,Object> map=new HashMap<>();
        map.put("phone",name);
        map.put("loginPassword",pwd);
        new HttpSender(HttpUrl.USERLOGIN,"登录",map,new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // Only a non-empty data string counts as a login; with empty data nothing happens,
                // no toast is shown and the screen stays open.
                if (!StringUtil.isEmptyForString(data)){
                    UserInfo userInfo= gsonUtil.getInstance().json2Bean(data,UserInfo.class);
                    // Stored under the same QUANZI_USERINFO key that the third-party login and
                    // registration also write.
                    dataSharedPreference.setObject("QUANZI_USERINFO",userInfo);
                    // Binds the push alias to the user id as text, so an id of 42 becomes the
                    // alias "42"; the result callback ignores the outcome.
                    JPushInterface.setAlias(LoginActivity.this.getApplicationContext(), String.valueOf(userInfo.getId()), new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {

                        }
                    });
                    L.e("userInfo=",userInfo.toString());
                    ToastUtil.ToastMsgShort(LoginActivity.this,info);
                    // The screen closes only after the user is stored and the alias request is
                    // made.
                    finish();
                }
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                ToastUtil.ToastMsgShort(LoginActivity.this,info);
            }

            // Server errors show nothing here; the user only sees a message for doFailure and for
            // local errors.
            @Override
            public void serveError(String info, String name) {

            }

            @Override
            public void localError(String info, String name) {
                ToastUtil.ToastMsgShort(LoginActivity.this, "请检查或设置网络！");
            }
        }).sendPost();
    }
    //用户第三方登录
    public void ThridLoginHttp(final String type, final String id,final String nickname,String icon){
        // Exactly one id key is set, chosen by type: "1" gives weixinId, "2" weiboId and "3" qqId.
        // authorize only passes these three codes, so from this class the map always gets one
        // entry.
        Map<String,Object> map=new HashMap<>();
        switch (Integer.parseInt(type))
        {
            case 1:
               map.put("weixinId",id);
                break;
            case 2:
                map.put("weiboId",id);
                break;
            case 3:
                map.put("qqId",id);
                break;
        }
        L.e("ThridLoginHttp=","ThridLoginHttp");
        new HttpSender(HttpUrl.OTHERLOGIN,"登录",map,new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                ToastUtil.ToastMsgLong(LoginActivity.this,info);
                // Empty data takes the binding path: BindPhoneActivity gets id, type and nickname,
                // the icon is not forwarded, and this activity stays open.
                if (StringUtil.isEmptyForString(data))
                {
                    Intent intent=new Intent(LoginActivity.this,BindPhoneActivity.class);
                    intent.putExtra("id",id);
                    intent.putExtra("type",type);
                    intent.putExtra("nickname",nickname);
                    startActivity(intent);
                }
                else
                {
                    // Non-empty data follows the same store-and-alias steps as LoginHttp, then
                    // closes the screen.
                    UserInfo userInfo= gsonUtil.getInstance().json2Bean(data,UserInfo.class);
                    dataSharedPreference.setObject("QUANZI_USERINFO",userInfo);
                    JPushInterface.setAlias(LoginActivity.this.getApplicationContext(), String.valueOf(userInfo.getId()), new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {

                        }
                    });
                    finish();
                    L.e("userInfo=",userInfo.toString());
                }
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                ToastUtil.ToastMsgLong(LoginActivity.this,info);
            }

            @Override
            public void serveError(String info, String name) {

            }

            @Override
            public void localError(String info, String name) {
                ToastUtil.ToastMsgShort(LoginActivity.this, "请检查或设置网络！");
            }
        }).sendPost();
    }

    /**
     * 执行授权,获取用户信息
     * @param platform 第三方平台
     * @param type 登录类型
     */
    private void authorize(Platform platform,final String type)
    {
        // A null platform from ShareSDK.getPlatform ends the attempt with no message.
        if (platform == null) {
            return;
        }

        try
        {
            // 判断指定平台是否已经完成授权
            if(platform.isValid()) {
                // An existing authorization is removed first, so the tap goes through a fresh
                // authorization before onComplete runs.
                platform.removeAccount();
            }

            // The listener is set before showUser because onComplete continues the flow: it reads
            // userId, userName and userIcon from the platform's db and passes them with the type
            // code to ThridLoginHttp. Errors and cancellation are only logged.
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onError(Platform arg0, int arg1, Throwable arg2) {
                    Log.e("onError","22222222222222...........onError : ");
                }

                @Override
                public void onComplete(Platform arg0, int arg1,
                                       HashMap<String, Object> arg2) {

                    Log.e("TAG","22222222222222...........222222222222222userId : " + arg0.getDb().getUserId());
                    Log.e("TAG","22222222222222...........222222222222222UserIcon : " + arg0.getDb().getUserIcon());
                    Log.e("TAG","22222222222222...........222222222222222UserName : " + arg0.getDb().getUserName());
                    ThridLoginHttp(type,arg0.getDb().getUserId(),arg0.getDb().getUserName(),arg0.getDb().getUserIcon());
                }

                @Override
                public void onCancel(Platform arg0, int arg1) {
                    Log.e("onCancel","22222222222222...........onCancel : ");
                }
            });

            // true不使用SSO授权，false使用SSO授权
            platform.SSOSetting(true);

            // 获取用户资料
            platform.showUser(null);
        } catch (Exception e) {

            // Any exception during listener setup, SSO setting or showUser ends the attempt with a
            // long toast.
            Toast.makeText(this,"Exception", Toast.LENGTH_LONG).show();
        }
    }
}
