/*
 * Shows the users that the signed-in user follows, as a paged list with pull-to-refresh and
 * load-more. The field count holds the page number: a refresh clears the shared list and sets it
 * to 1, a load-more increments it, and both then call getData. getData posts the user id and page,
 * then appends the parsed reply to the list the adapter was built on. Tapping a row opens the
 * followed user's profile.
 */
package com.zalvalia.friendchongchou.shizi_Personactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.zalvalia.com.mylibrary.utils.JsonUtils.gsonUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cjj.MaterialfreLayoutNoTop;
import com.google.gson.reflect.TypeToken;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.adapter.GuangZhulistAdapter;
import com.zalvalia.friendchongchou.entity.Guanzhulistentity;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;
import com.zalvalia.friendchongchou.shizi_Dongtaiactivity.OtherDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的关注列表
 */

public class GuangZhuActivity extends BaseActivity {

    private ListView listView;
    private GuangZhulistAdapter guanzhulistAdapter;
    /**
     * The same list instance the adapter was built with, so what is appended here is what the
     * adapter shows after setMlist.
     */
    private List<Guanzhulistentity> list = new ArrayList<>();
    private MaterialfreLayoutNoTop materialWaveView;
    private int count = 1;
    private LinearLayout imagefailed;//布局提示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guang_zhu);
        setTitle("我的关注");
        findView();
    }

    public void findView() {
        imagefailed = (LinearLayout) findViewById(R.id.linear_guanzhu_failed);
        materialWaveView = (MaterialfreLayoutNoTop) findViewById(R.id.materalview_homefrg);
        listView = (ListView) findViewById(R.id.lst_guanzhulist);
        guanzhulistAdapter = new GuangZhulistAdapter(GuangZhuActivity.this, list);
        listView.setAdapter(guanzhulistAdapter);

        materialWaveView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The page goes back to 1, and the rows are cleared with the adapter notified
                // before refetching, so old entries don't mix with the new first page.
                count = 1;
                list.clear();
                guanzhulistAdapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Moves to the next page, for example from 1 to 2; its rows are appended.
                count++;
                getData();

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // getAttUserId is the followed user's id. Setting tas to guanzhu tells the profile
                // screen it was opened from this list.
                intent.putExtra("userid", list.get(position).getAttUserId());
                intent.putExtra("tas", "guanzhu");//判断是点击粉丝还是关注进入的
                intent.setClass(GuangZhuActivity.this, OtherDetailsActivity.class);
                startActivity(intent);

            }
        });
        getData();
    }

    private void getData() {
        Map<String, String> pager = new HashMap<>();
        pager.put("userId", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        // The page number is sent as a string and read at this point, so the change to count in
        // the refresh listener must come before getData.
        pager.put("pageIndex", String.valueOf(count));
        HttpSender guanzhu = new HttpSender(HttpUrl.QUERYATTENTION, "用户关注人列表", pager, new OnHttpResListener() {
            @Override
            public void doSuccess(String result, String type, String msg, int count) {
                if (result != null) {
                    List<Guanzhulistentity> listdate = gsonUtil.getInstance().json2List(result, new TypeToken<List<Guanzhulistentity>>() {
                    }.getType());
                    if (listdate.size() > 0) {
                        list.addAll(listdate);
                        guanzhulistAdapter.setMlist(list);
                    } else {
                        // An empty page shows the failed placeholder only while the adapter has no
                        // rows, for example for a user who follows nobody; otherwise the
                        // placeholder is hidden.
                        if (guanzhulistAdapter.getList().size() <= 0) {
                            imagefailed.setVisibility(View.VISIBLE);
                        } else {
                            imagefailed.setVisibility(View.GONE);
                        }
                    }
                }
                // Both spinners are stopped because one method serves refresh and load-more. The
                // failure callbacks do the same without showing a message.
                materialWaveView.finishRefresh();
                materialWaveView.finishRefreshLoadMore();
            }

            @Override
            public void doFailure(String data, String type, String msg, int count) {
                materialWaveView.finishRefresh();
                materialWaveView.finishRefreshLoadMore();
            }

            @Override
            public void serveError(String msg, String type) {
                materialWaveView.finishRefresh();
                materialWaveView.finishRefreshLoadMore();
            }

            @Override
            public void localError(String msg, String type) {
                materialWaveView.finishRefresh();
                materialWaveView.finishRefreshLoadMore();
            }
        });
        guanzhu.sendPost();


    }
}
