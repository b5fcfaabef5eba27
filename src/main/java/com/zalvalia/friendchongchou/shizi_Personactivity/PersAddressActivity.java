/*
 * Lets the user pick a delivery address. It loads the user's first page of addresses into a list
 * with an add-address footer, appends any address created in AddAdressActivity, and returns the
 * tapped address to the caller as result code 2 before closing. The list field is shared by
 * reference with AddresslistAdapter; every update adds to it and then hands it back through
 * setMlist.
 */
package com.zalvalia.friendchongchou.shizi_Personactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import app.zalvalia.com.mylibrary.utils.JsonUtils.gsonUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import com.google.gson.reflect.TypeToken;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.adapter.AddresslistAdapter;
import com.zalvalia.friendchongchou.entity.AddAddressrntity;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;
import com.zalvalia.friendchongchou.shizi_Homeactivity.PayActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PersAddressActivity extends BaseActivity implements View.OnClickListener {

    private AddresslistAdapter addresslistAdapter;
    private List<AddAddressrntity> list = new ArrayList<>();
    /**
     * Stays at 1, so only the first page is ever requested here.
     */
    private int pageindex = 1;
    private ListView listView;
    private Button btnfoot;
    private AddAddressrntity addAddressrntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        setTitle("收货地址");
        findview();
        getaddress();
    }

    public void findview() {
        // Inflated without a parent so it can be attached as the list footer; its button starts
        // the add-address flow.
        View view = LayoutInflater.from(this).inflate(R.layout.list_foot_view, null);
        listView = (ListView) findViewById(R.id.list_address_mypay);
        listView.addFooterView(view);
        btnfoot = (Button) view.findViewById(R.id.add_shouhuoAddress);
        btnfoot.setOnClickListener(this);
        addresslistAdapter = new AddresslistAdapter(this, list);
        listView.setAdapter(addresslistAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no header views added, the position maps directly to an index in list.
                addresslistAdapter.setposition(position);
                Intent intent = new Intent();
                intent.putExtra("entity", list.get(position));
                intent.setClass(PersAddressActivity.this, PayActivity.class);
                // The caller receives result code 2 with the entity extra, and finish() closes
                // this screen right away.
                setResult(2, intent);
                finish();
            }
        });
    }

    /**
     * 显示地址列表
     */
    private void getaddress() {
        HashMap<String,Object> map = new HashMap<>();
        map.put("userId",dataSharedPreference.getObject("QUANZI_USERINFO",UserInfo.class).getId());
        map.put("pageIndex",String.valueOf(pageindex));
        HttpSender httpSender = new HttpSender(HttpUrl.ADDRESSQUERY,"地址列表",map,new OnHttpResListener(){

            @Override
            public void doSuccess(String data, String name, String info, int status) {
                List<AddAddressrntity> listdata = gsonUtil.getInstance().json2List(data, new TypeToken<List<AddAddressrntity>>() {
                }.getType());
                // An empty page leaves the list and adapter untouched; a non-empty one is
                // appended, so a second call would add the same rows again.
                if (listdata.size() > 0) {
                    list.addAll(listdata);
                    addresslistAdapter.setMlist(list);
                }
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {

            }

            @Override
            public void serveError(String info, String name) {

            }

            @Override
            public void localError(String info, String name) {

            }
        });
        httpSender.send();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_shouhuoAddress:
                // Request code 1 is matched in onActivityResult to append the new address.
                startActivityForResult(new Intent(PersAddressActivity.this, AddAdressActivity.class), 1);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checking both codes means cancelled or unrelated results are ignored. The created
        // address arrives as a Serializable under addAddressrntity and goes to the end of the
        // list.
        if (resultCode == RESULT_OK && requestCode == 1) {
            addAddressrntity = (AddAddressrntity) data.getSerializableExtra("addAddressrntity");
            list.add(addAddressrntity);
            addresslistAdapter.setMlist(list);
        }

    }
}
