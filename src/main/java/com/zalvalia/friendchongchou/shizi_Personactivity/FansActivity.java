/*
 * Shows the signed-in user's fans as a paged list with pull-to-refresh and load-more. The list
 * field is handed to the adapter when it is built, and pages from getDate are appended to it. A
 * refresh empties the list and resets pageIndex to 1, a load-more raises pageIndex, and each
 * gesture then calls getDate. Tapping a row opens that fan's profile, while getguanzhufans posts a
 * separate request whose reply only stops a spinner.
 */
package com.zalvalia.friendchongchou.shizi_Personactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import app.zalvalia.com.mylibrary.utils.JsonUtils.gsonUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cjj.MaterialfreLayoutNoTop;
import com.google.gson.reflect.TypeToken;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.adapter.FanslistAdapter;
import com.zalvalia.friendchongchou.entity.Fanslistentity;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;
import com.zalvalia.friendchongchou.shizi_Dongtaiactivity.OtherDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的粉丝
 */

public class FansActivity extends BaseActivity {

    private ListView listView;
    private LinearLayout imagefailed;
    /**
     * Backing data shared with fanslistAdapter. Rows accumulate across pages until a refresh
     * clears them.
     */
    private List<Fanslistentity> list = new ArrayList<>();
    private MaterialfreLayoutNoTop materialWaveView;
    private FanslistAdapter fanslistAdapter;
    /**
     * 1-based page number sent with each request.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        setTitle("我的粉丝");
        findview();
    }

    public void findview() {
        imagefailed = (LinearLayout) findViewById(R.id.linear_fanse_failed);
        materialWaveView = (MaterialfreLayoutNoTop) findViewById(R.id.materalview_homefrg);
        listView = (ListView) findViewById(R.id.lst_fans);
        fanslistAdapter = new FanslistAdapter(FansActivity.this, list);
        listView.setAdapter(fanslistAdapter);
        /*刷新*/
        materialWaveView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The list is cleared and the adapter notified before the request, so stale rows
                // vanish at once. pageIndex goes back to 1 so that the first page is fetched.
                list.clear();
                fanslistAdapter.notifyDataSetChanged();
                pageIndex = 1;
                getDate();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Advances to the next page, for example from 2 to 3, before fetching; the new
                // rows are appended.
                pageIndex++;
                getDate();

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intentsupport = new Intent();
                // Rows match list positions because the adapter is built on the same list. The tas
                // extra marks that the profile was opened from the fans list.
                intentsupport.putExtra("userid", list.get(position).getUserId());
                intentsupport.putExtra("tas", "fans");//判断是点击粉丝还是关注进入的
                intentsupport.setClass(FansActivity.this, OtherDetailsActivity.class);
                startActivity(intentsupport);
            }
        });
        getDate();
    }

    //网络异步加载加载粉丝列表
    public void getDate() {
        HashMap<String, Object> pager = new HashMap<>();
        // The request carries the current user's id as attUserId and the page number as a string.
        pager.put("attUserId", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        pager.put("pageIndex", String.valueOf(pageIndex));
        HttpSender fanslist = new HttpSender(HttpUrl.QUERYFANS, "粉丝列表", pager, new OnHttpResListener() {
            @Override
            public void doSuccess(String result, String type, String msg, int count) {
                if (result != null) {
                    List<Fanslistentity> listdate = gsonUtil.getInstance().json2List(result, new TypeToken<List<Fanslistentity>>() {
                    }.getType());
                    // A non-empty page is appended and pushed to the adapter. An empty page shows
                    // the failed placeholder only if the adapter holds no rows, as when the first
                    // page has zero fans, and hides it when earlier pages are already shown.
                    if (listdate.size() > 0) {
                        list.addAll(listdate);
                        fanslistAdapter.setMlist(list);
                    } else {
                        if (fanslistAdapter.getList().size() <= 0) {
                            imagefailed.setVisibility(View.VISIBLE);
                        } else {
                            imagefailed.setVisibility(View.GONE);
                        }
                    }
                }
                // Both spinners are stopped whatever the outcome, since this method serves refresh
                // and load-more alike.
                materialWaveView.finishRefresh();
                materialWaveView.finishRefreshLoadMore();
            }

            @Override
            public void doFailure(String data, String type, String msg, int count) {
                materialWaveView.finishRefresh();
                materialWaveView.finishRefreshLoadMore();
                // A failed reply is reported to the user as having no more data.
                Toast.makeText(FansActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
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
        fanslist.send();
    }

    /**
     * Posts attUserId "0" together with the current user's id to the attention-insert endpoint.
     */
    public void getguanzhufans() {
        HashMap<String, Object> pager = new HashMap<>();
        pager.put("attUserId", "0");
        pager.put("userId", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());

        HttpSender guanzhufans = new HttpSender(HttpUrl.ATTENTIONINSERT, "关注粉丝", pager, new OnHttpResListener() {
            @Override
            public void doSuccess(String result, String type, String msg, int count) {
                // Stops only the spinner that matches the current gesture: page 1 means a refresh,
                // and any later page means a load-more.
                if (pageIndex == 1) {
                    materialWaveView.finishRefresh();
                } else {
                    materialWaveView.finishRefreshLoadMore();
                }

            }

            @Override
            public void doFailure(String data, String type, String msg, int count) {
                if (pageIndex == 1) {
                    materialWaveView.finishRefresh();
                } else {
                    materialWaveView.finishRefreshLoadMore();
                }
            }

            @Override
            public void serveError(String msg, String type) {

            }

            @Override
            public void localError(String msg, String type) {

            }
        });
        guanzhufans.sendPost();
    }

}
