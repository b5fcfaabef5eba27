/*
 * Form for adding a shipping address with name, mobile, region and detailed address. Tapping the
 * region field or its row opens a full-width province and city picker that writes the choice into
 * the region field. The confirm button validates the fields in order. Only when every check passes
 * does it copy the values into addAddressrntity and call getData, which posts the same fields plus
 * the user id. A non-null reply becomes the entity's id, and the entity is returned to the caller
 * with RESULT_OK before the screen closes.
 */
package com.zalvalia.friendchongchou.shizi_Personactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.zalvalia.com.mylibrary.utils.StringUtils.StringUtil;
import app.zalvalia.com.mylibrary.utils.ToastUtils.ToastUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;
import app.zalvalia.com.mylibrary.views.DialogUtils.ChangeAddressDialog;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.entity.AddAddressrntity;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class AddAdressActivity extends BaseActivity implements View.OnClickListener {


    private LinearLayout lin_selectaddress;
    private EditText edt_addaddress_name;
    private EditText edt_addaddress_phone;
    private EditText edt_addaddress_diqu;
    private EditText edt_addaddress_dizhi;
    private Button bt_address_ok;
    /**
     * Filled with the form values in onClick before getData runs, then given the server id in the
     * success callback; this same object is returned as the "addAddressrntity" extra.
     */
    AddAddressrntity addAddressrntity=new AddAddressrntity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_adress);
        setTitle("添加收货地址");
        findview();
    }

    public void findview(){
        lin_selectaddress= (LinearLayout) findViewById(R.id.lin_selectaddress);
        edt_addaddress_name=(EditText)findViewById(R.id.edt_addaddress_name);
        edt_addaddress_phone=(EditText)findViewById(R.id.edt_addaddress_phone);
        edt_addaddress_diqu=(EditText)findViewById(R.id.edt_addaddress_diqu);
        edt_addaddress_dizhi=(EditText)findViewById(R.id.edt_addaddress_dizi);
        bt_address_ok=(Button)findViewById(R.id.bt_address_ok);
        bt_address_ok.setOnClickListener(this);
        // The region EditText and its surrounding row both route to the same picker case in
        // onClick.
        edt_addaddress_diqu.setOnClickListener(this);
        lin_selectaddress.setOnClickListener(this);

    }

    public void getData(){
        Map<String, Object> params = new HashMap<>();
        // Values are read from the fields again. They match the entity because getData is called
        // right after the entity is filled.
        params.put("consignee",edt_addaddress_name.getText().toString());
        params.put("mobile",edt_addaddress_phone.getText().toString());
        params.put("area",edt_addaddress_diqu.getText().toString());
        params.put("address",edt_addaddress_dizhi.getText().toString());
        params.put("userId", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());

        HttpSender httpSender=new HttpSender(HttpUrl.ADDRESSINSERT,"添加地址",params, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String msg, int repCode) {
                if (data!=null){
                    // The reply string is taken as the new address record's id, completing the
                    // entity before it is returned.
                    addAddressrntity.setId(data);
                    Intent intent=new Intent();
                    intent.putExtra("addAddressrntity",addAddressrntity);
                    // The caller receives RESULT_OK plus the entity. A null reply leaves the
                    // screen open with no feedback.
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }

            // Errors are silent, so the user can tap confirm again and send another insert
            // request.
            @Override
            public void doFailure(String data, String name, String msg, int repCode) {

            }

            @Override
            public void serveError(String msg, String methodName) {

            }

            @Override
            public void localError(String msg, String methodName) {

            }
        });
        httpSender.sendPost();
    }

    @Override
    public void onClick(View v) {
    switch (v.getId()){
        case R.id.edt_addaddress_diqu:
        case R.id.lin_selectaddress:
            final ChangeAddressDialog mChangeAddressDialog = new ChangeAddressDialog(this);
            // Sets the picker's initially selected province and city before it is shown.
            mChangeAddressDialog.setAddress("上海", "长宁");
            mChangeAddressDialog.show();

            // 获取屏幕宽度
            WindowManager windowManager = getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = mChangeAddressDialog.getWindow().getAttributes();
            // The width is taken from the default display and applied after show(), which makes
            // the dialog span the full screen width.
            lp.width = display.getWidth();

            // 设置Dialog的宽度
            mChangeAddressDialog.getWindow().setAttributes(lp);

            // 选择后的回调
            mChangeAddressDialog.setAddresskListener(new ChangeAddressDialog.OnAddressCListener() {
                @Override
                public void onClick(String province,String city) {
                    // Stored as "province-city"; for example, choosing 上海 and 长宁 gives "上海-长宁".
                    edt_addaddress_diqu.setText(province+"-"+city);
                }
            });


            break;
        case R.id.bt_address_ok:
            // Checks run in order: name, phone present, phone accepted by StringUtil.isPhone,
            // region, detail. The first one that fails shows its toast and nothing is sent.
            if(StringUtil.isEmptyForString(edt_addaddress_name.getText().toString())){
                ToastUtil.ToastMsgLong(this,"亲，请输入你的名字...");
            }else if (StringUtil.isEmptyForString(edt_addaddress_phone.getText().toString())){
                ToastUtil.ToastMsgLong(this,"亲，请输入你的手机号...");
            }else if (!StringUtil.isPhone(edt_addaddress_phone.getText().toString())){
                ToastUtil.ToastMsgLong(this,"亲，请输入正确的手机号...");
            }else if(StringUtil.isEmptyForString(edt_addaddress_diqu.getText().toString())){
                ToastUtil.ToastMsgLong(this,"亲，请输入你所在的地区...");
            }else  if(StringUtil.isEmptyForString(edt_addaddress_dizhi.getText().toString())){
                ToastUtil.ToastMsgLong(this,"亲，请输入你的详细信息...");
            }else  {
                // The entity is filled before the request, so the success callback only needs to
                // add the id.
                addAddressrntity.setConsignee(edt_addaddress_name.getText().toString());
                addAddressrntity.setMobile(edt_addaddress_phone.getText().toString());
                addAddressrntity.setArea(edt_addaddress_diqu.getText().toString());
                addAddressrntity.setAddress(edt_addaddress_dizhi.getText().toString());
                getData();
            }
            break;
    }
    }

}
