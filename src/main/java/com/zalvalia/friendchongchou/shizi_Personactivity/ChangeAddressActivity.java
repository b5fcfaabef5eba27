/*
 * Edits an existing shipping address passed in as the "entity" extra. findview fills the fields
 * from that entity and limits the name to 10 characters. Tapping the region text opens the
 * full-width province and city picker. The confirm button runs changeDate, which validates the
 * fields and posts them with the original id and the user id to MODIFY. On a non-null reply, a
 * fresh entity is returned under "changeAddress" with RESULT_OK. The incoming entity is only read;
 * its id ties the request and the result to the same record.
 */
package com.zalvalia.friendchongchou.shizi_Personactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.zalvalia.com.mylibrary.utils.LogUtils.L;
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

public class ChangeAddressActivity extends BaseActivity implements View.OnClickListener {
    private EditText edt_change_name;
    private EditText edt_change_phone;
    private TextView edt_change_diqu;
    private EditText edt_change_dizhi;
    private Button bt_change_ok;
    /**
     * Taken from the "entity" extra in onCreate and dereferenced in findview, so the caller must
     * supply it.
     */
    AddAddressrntity addAddressrntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_address);
        setTitle("修改收货地址");
        // Must run before findview, which reads this entity to prefill the fields.
        addAddressrntity= (AddAddressrntity) getIntent().getSerializableExtra("entity");
        findview();
    }
    public void  findview(){
        edt_change_name=(EditText)findViewById(R.id.edt_change_name);
        edt_change_phone=(EditText)findViewById(R.id.edt_change_phone);
        edt_change_diqu=(TextView) findViewById(R.id.edt_chang_diqu);
        edt_change_dizhi=(EditText)findViewById(R.id.edt_change_xianqing);
        bt_change_ok=(Button)findViewById(R.id.bt_change_ok);
        bt_change_ok.setOnClickListener(this);
        edt_change_diqu.setOnClickListener(this);
        // The 10-character limit is set before setText, and TextView filters also apply to
        // setText, so a stored name longer than 10 characters appears cut to 10.
        edt_change_name.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(10)
        });
        edt_change_name.setText(addAddressrntity.getConsignee());
        edt_change_phone.setText(addAddressrntity.getMobile());
        edt_change_diqu.setText(addAddressrntity.getArea());
        edt_change_dizhi.setText(addAddressrntity.getAddress());
        L.e("addAddressrntity.getId()--------->",addAddressrntity.getId()+"");
    }

    public  void changeDate(){
        // Checks run in order: name, phone present, phone format, region, detail. The first one
        // that fails shows a toast and no request is sent.
        if (StringUtil.isEmptyForString(edt_change_name.getText().toString())) {
            ToastUtil.ToastMsgLong(this,"您还没输入名字");
        }else if (StringUtil.isEmptyForString(edt_change_phone.getText().toString())){
            ToastUtil.ToastMsgLong(this,"您还没输入手机号");
        } else if(edt_change_phone.getText().toString().trim().length()!=11||!StringUtil.isPhone(edt_change_phone.getText().toString())){
            ToastUtil.ToastMsgLong(this,"请输入正确的手机号");
        }else  if(StringUtil.isEmptyForString(edt_change_diqu.getText().toString())){
            ToastUtil.ToastMsgLong(this,"您还没输入地区");
        }else if (StringUtil.isEmptyForString(edt_change_dizhi.getText().toString())){
            ToastUtil.ToastMsgLong(this,"您还没输入详细地址");
        }else {
            Map<String, String> params = new HashMap<>();
            // The original id selects which stored address the server modifies.
            params.put("id", addAddressrntity.getId());
            params.put("consignee", edt_change_name.getText().toString());
            params.put("mobile", edt_change_phone.getText().toString());
            params.put("area", edt_change_diqu.getText().toString());
            params.put("address", edt_change_dizhi.getText().toString());
            params.put("userId", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
            HttpSender httpSender = new HttpSender(HttpUrl.MODIFY, "修改地址", params, new OnHttpResListener() {
                @Override
                public void doSuccess(String data, String name, String msg, int repCode) {
                    if (data != null) {
                        // Shows the server's message text before the screen closes.
                        ToastUtil.ToastMsgLong(ChangeAddressActivity.this, msg);
                        // A new entity is built from the current field values plus the original
                        // id, so the incoming object is left unchanged.
                        AddAddressrntity changedAddress = new AddAddressrntity();
                        changedAddress.setId(addAddressrntity.getId());
                        changedAddress.setConsignee(edt_change_name.getText().toString());
                        changedAddress.setMobile(edt_change_phone.getText().toString());
                        changedAddress.setArea(edt_change_diqu.getText().toString());
                        changedAddress.setAddress(edt_change_dizhi.getText().toString());
                        Intent intent = new Intent();
                        intent.putExtra("changeAddress", changedAddress);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                @Override
                public void doFailure(String data, String name, String msg, int repCode) {
                    // Unlike the add screen, a failure shows the server's message and keeps the
                    // form open; serveError and localError stay silent.
                    ToastUtil.ToastMsgLong(ChangeAddressActivity.this, msg);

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
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.edt_chang_diqu:
                final ChangeAddressDialog mChangeAddressDialog = new ChangeAddressDialog(this);
                // Same initial province and city as the add-address picker, regardless of the area
                // already stored.
                mChangeAddressDialog.setAddress("上海", "长宁");
                mChangeAddressDialog.show();

                // 获取屏幕宽度
                WindowManager windowManager = getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                WindowManager.LayoutParams lp = mChangeAddressDialog.getWindow().getAttributes();
                lp.width = display.getWidth();
                // 设置Dialog的宽度
                mChangeAddressDialog.getWindow().setAttributes(lp);
                // 选择后的回调
                mChangeAddressDialog.setAddresskListener(new ChangeAddressDialog.OnAddressCListener() {
                    @Override
                    public void onClick(String province,String city) {
                        // Replaces the prefilled area with "province-city", the same format the
                        // add screen produces.
                        edt_change_diqu.setText(province +"-"+city);
                    }
                });
                break;
            case  R.id.bt_change_ok:
                // All validation and the request happen inside changeDate, so this case only
                // delegates.
                changeDate();
                break;
        }
    }
}
