/*
 * Lists the bank cards the signed-in user has added and links to the screens that add or remove
 * one. The card list is fetched in onResume, so it loads on first show and again whenever the user
 * returns, for example after adding a card in MyBankCardNextActivity. Each reply replaces the
 * contents of the list the adapter was built on. Tapping a card hands its entity to
 * RemoveBnakCardActivity.
 */
package com.zalvalia.friendchongchou.shizi_Personactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import app.zalvalia.com.mylibrary.utils.JsonUtils.gsonUtil;
import app.zalvalia.com.mylibrary.utils.LogUtils.L;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;
import app.zalvalia.com.mylibrary.views.ListViewInScrollView;

import com.google.gson.reflect.TypeToken;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.adapter.MyBnaklistAdpter;
import com.zalvalia.friendchongchou.entity.BnakeListentity;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 卡银行
 * <p>
 * 页面描述：这个页面是显示自己添加的银行卡
 */

public class MyBankCardInfoactivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rel_tianjia_bank;
    private ListViewInScrollView listView;
    private MyBnaklistAdpter myBnaklistAdpter;
    /**
     * Backing data shared with myBnaklistAdpter; it holds only the cards from the latest
     * successful reply.
     */
    private List<BnakeListentity> list = new ArrayList<>();
    private int count;
    BnakeListentity bnakeListentity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_info);
        setTitle("我的银行卡");
        findview();
        setlistener();
    }

    public void findview() {
        listView = (ListViewInScrollView) findViewById(R.id.list_tianjia_bankcard);
        myBnaklistAdpter = new MyBnaklistAdpter(MyBankCardInfoactivity.this, list);
        listView.setAdapter(myBnaklistAdpter);
        rel_tianjia_bank = (RelativeLayout) findViewById(R.id.rel_tianjia_bank);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyBankCardInfoactivity.this, RemoveBnakCardActivity.class);
                // The whole card entity goes into the extra named position, so the entity type
                // must be Serializable or Parcelable for putExtra to accept it.
                intent.putExtra("position", list.get(position));
                L.e("list.get(position)=============", list.get(position) + "");
                startActivity(intent);
            }
        });


    }

    public void setlistener() {
        rel_tianjia_bank.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_tianjia_bank:
                // Opens the add-card flow; the new card shows up through the reload in onResume
                // when the user returns.
                startActivity(new Intent(MyBankCardInfoactivity.this, MyBankCardNextActivity.class));
                break;
        }
    }

    /*获取银行卡列表*/
    private void getData() {
        Map<String, String> pager = new HashMap<>();
        // Only the current user's id, taken from the stored UserInfo, is sent. No page number is
        // sent, so one request yields the whole list shown.
        pager.put("userId", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        HttpSender mybanklist = new HttpSender(HttpUrl.USERBANKLIST, "银行卡列表", pager, new OnHttpResListener() {
            @Override
            public void doSuccess(String result, String type, String msg, int count) {
                if (result != null) {
                    List<BnakeListentity> listdate = gsonUtil.getInstance().json2List(result, new TypeToken<List<BnakeListentity>>() {
                    }.getType());
                    // 每次进入页面都重新加载，先清掉旧数据
                    list.clear();
                    if (listdate.size() > 0) {
                        list.addAll(listdate);
                    }
                    // setMlist runs even for an empty reply, so removing the last card leaves an
                    // empty list rather than stale rows. A null result leaves the old rows in
                    // place.
                    myBnaklistAdpter.setMlist(list);

                }
            }

            @Override
            public void doFailure(String data, String type, String msg, int count) {

            }

            @Override
            public void serveError(String msg, String type) {

            }

            @Override
            public void localError(String msg, String type) {

            }
        });
        mybanklist.sendPost();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so cards added or removed on other screens appear without a manual
        // refresh.
        getData();
        super.onResume();
    }
}
