/*
 * Collects a real name and an ID number, checks them locally, and submits them for identity
 * verification together with the stored user's id. On success it writes the verification status,
 * name and number back into the locally stored UserInfo. It then either finishes, when launched
 * with type "pay", or opens RenZhenNameThreeNextActivity. The "type" extra read in onCreate is the
 * only thing that chooses between those two exits, so callers are expected to supply it;
 * RenZhenNameTwoActivity passes "nopay".
 */
package com.zalvalia.friendchongchou.shizi_Personactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.zalvalia.com.mylibrary.utils.StringUtils.StringUtil;
import app.zalvalia.com.mylibrary.utils.ToastUtils.ToastUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.HashMap;

public class RenZhenNameThreeActivity extends BaseActivity {

    private EditText editname;
    private EditText editnumbid;
    private Button bt_yes;
    /**
     * Launch mode taken from the "type" intent extra and compared with "pay" after a successful
     * submission.
     */
    private String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_zhen_name_three_one);
        setTitle("身份认证");
        type= getIntent().getStringExtra("type");
        init();
    }

    private void init() {
        editname= (EditText) findViewById(R.id.edit_inputrenzheng_name);
        editnumbid= (EditText) findViewById(R.id.edit_inputrenzheng_idnumb);
        bt_yes= (Button) findViewById(R.id.bt_renzheng_yes);
        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update();
            }
        });
    }

    /**
     * Checks run in order: empty name, then empty ID number, then StringUtil.vId on the number.
     * The first failing check shows its toast and stops, so a request is sent only when all three
     * pass. For example, a filled name with an empty ID field shows the ID-number prompt and never
     * reaches vId.
     */
    private void update(){
        if (StringUtil.isEmptyForString(editname.getText().toString()))
        {
            Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_LONG).show();
        }else if(StringUtil.isEmptyForString(editnumbid.getText().toString())){
            Toast.makeText(this, "请输入身份证号码", Toast.LENGTH_LONG).show();
            }else if (!StringUtil.vId(editnumbid.getText().toString())){
                Toast.makeText(this, "请输入有效的身份证号码", Toast.LENGTH_LONG).show();
            }else {
            HashMap<String , Object> map = new HashMap<>();
            // The request carries the id of the UserInfo stored under "QUANZI_USERINFO", plus the
            // typed ID number and name under the keys identifyNum and truename.
            map.put("id",dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
            map.put("identifyNum" , editnumbid.getText().toString());
            map.put("truename" , editname.getText().toString());
            HttpSender sender = new HttpSender(HttpUrl.USERAUTHENTICATION, "实名认证", map, new OnHttpResListener() {
                @Override
                public void doSuccess(String data, String name, String msg, int status) {
                    // The stored UserInfo is read again and saved back with identifyStatus "1" and
                    // the submitted name and number, so later screens see the verified state
                    // without another request. Name and number are taken from the EditTexts at
                    // this moment, not when the request was built.
                    UserInfo userInfo = dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class);
                    userInfo.setIdentifyStatus("1");
                    userInfo.setTruename(editname.getText().toString());
                    userInfo.setIdentifyNum(editnumbid.getText().toString());
                    dataSharedPreference.setObject("QUANZI_USERINFO",userInfo);
                    // Opened from the payment flow: go back to it
                    if (type.equals("pay")){
                        finish();
                    }else {
                        startActivity(new Intent(RenZhenNameThreeActivity.this,RenZhenNameThreeNextActivity.class));
                    }

                }

                @Override
                public void doFailure(String data, String name, String msg, int status) {
                    // The server's msg is shown as a short toast; the fields keep their text so
                    // the user can correct and resubmit.
                    ToastUtil.ToastMsgShort(RenZhenNameThreeActivity.this,msg);
                }

                @Override
                public void serveError(String error, String msg) {

                }

                @Override
                public void localError(String error, String msg) {

                }
            });
            sender.sendPost();
            sender.setContext(this);
        }

    }
}
