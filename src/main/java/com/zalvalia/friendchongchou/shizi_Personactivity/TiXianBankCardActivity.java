/*
 * Lists the user's bank cards, reloading them from the server each time the screen resumes, so a
 * card added on the add-card screen appears on return. The "type" extra decides what a row tap
 * does. "3", which the withdrawal form sends, returns the tapped card as the result and closes the
 * screen; any other value opens the card-removal screen. The header row opens the add-card screen.
 */
package com.zalvalia.friendchongchou.shizi_Personactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.zalvalia.com.mylibrary.utils.JsonUtils.gsonUtil;
import app.zalvalia.com.mylibrary.utils.LogUtils.L;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import com.google.gson.reflect.TypeToken;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.adapter.MyBnaklistTwoAdpter;
import com.zalvalia.friendchongchou.entity.BnakeListentity;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TiXianBankCardActivity extends BaseActivity implements View.OnClickListener {

    private List<BnakeListentity> listdatas = new ArrayList<>();
    private RelativeLayout rel_tianjia_bank;
    private MyBnaklistTwoAdpter myBnaklistTwoAdpter;
    private ListView list;
    /**
     * Matches the "3" that TixianNextActivity puts in the "type" extra when it starts this screen
     * for a result.
     */
    String top = "3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_info_two);
        findView();
        setTitle("添加银行卡");
    }

    private void findView() {
        // Callers must pass "type", because the row listener calls type.equals on it.
        final String type = getIntent().getStringExtra("type");
        L.e("type==============",type+"");
        list = (ListView) findViewById(R.id.list_tianjia_bankcard_two);
        myBnaklistTwoAdpter = new MyBnaklistTwoAdpter(this, listdatas);
        list.setAdapter(myBnaklistTwoAdpter);
        rel_tianjia_bank = (RelativeLayout) findViewById(R.id.rel_tianjia_bank);
        rel_tianjia_bank.setOnClickListener(this);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (type.equals(top)) {
                    Intent intent = new Intent(TiXianBankCardActivity.this, TixianNextActivity.class);
                    // The card entity goes back under "position_top", where the withdrawal form's
                    // onActivityResult reads it with getSerializableExtra.
                    intent.putExtra("position_top", listdatas.get(position));
                    L.e("listdatas.get(position)============", listdatas.get(position) + "");
                    setResult(Activity.RESULT_OK, intent);

                    finish();
                } else {
                    Intent intent = new Intent(TiXianBankCardActivity.this, RemoveBnakCardActivity.class);
                    // Any other type passes the tapped card to the removal screen under
                    // "position".
                    intent.putExtra("position", listdatas.get(position));
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_tianjia_bank:
                startActivity(new Intent(this, MyBankCardNextTwoActivity.class));
                break;

            default:
                break;
        }
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        // Needs user info saved under QUANZI_USERINFO for the userId parameter.
        map.put("userId", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        new HttpSender(HttpUrl.USERBANKLIST, "银行卡列表", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                if (data != null) {
                    List<BnakeListentity> listdate = gsonUtil.getInstance().json2List(data, new TypeToken<List<BnakeListentity>>() {
                    }.getType());
                    // listdatas is replaced so row taps index the newest data. The adapter gets
                    // the same list, which requires json2List to return an ArrayList for the cast
                    // to hold.
                    listdatas = listdate;
                    myBnaklistTwoAdpter.setDeviceList((ArrayList<BnakeListentity>) listdate);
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
        }).sendPost();
    }

    @Override
    public void onResume() {
        // onResume also follows onCreate, so this single call covers the first load and every
        // return from the add-card or removal screens.
        getData();
        super.onResume();
    }
}
