/*
 * Lists the projects the user has started, paged through a pull-to-refresh layout. A refresh
 * clears the list and reloads page 1, while load-more increments pageIndex and appends the next
 * page to the same list the adapter was built on. Every response callback ends both the refresh
 * and the load-more animations. Tapping a row opens ProjectDetailActivity only when its
 * checkStatus is "2"; any other status only shows a toast.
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
import app.zalvalia.com.mylibrary.utils.ToastUtils.ToastUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cjj.MaterialfreLayoutNoTop;
import com.google.gson.reflect.TypeToken;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.adapter.StartListAdapter;
import com.zalvalia.friendchongchou.entity.MyProectentity;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;
import com.zalvalia.friendchongchou.shizi_Homeactivity.ProjectDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StartActivity extends BaseActivity {
    private ListView listview;
    private List<MyProectentity> list = new ArrayList<>();
    private StartListAdapter madpter;
    /**
     * Page number to request, starting at 1. Refresh resets it to 1 and each load-more increments
     * it first, so two load-mores after a refresh send pageIndex 3.
     */
    private int pageIndex = 1;
    private MaterialfreLayoutNoTop materialWaveView;
    private LinearLayout imagefailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        setTitle("我的发起");
        findview();
    }

    public void findview() {
        imagefailed = (LinearLayout) findViewById(R.id.linear_start_failed);
        materialWaveView = (MaterialfreLayoutNoTop) findViewById(R.id.materalview_homefrg);
        listview = (ListView) findViewById(R.id.lst_start);
        madpter = new StartListAdapter(this, list);
        listview.setAdapter(madpter);
        materialWaveView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Clearing the list and notifying the adapter before the request empties the
                // screen at once. Success always appends, so without the clear page 1 would be
                // added again below the old rows.
                list.clear();
                madpter.notifyDataSetChanged();
                pageIndex = 1;
                getData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Incremented before the request is sent; the failure callbacks leave it
                // unchanged.
                pageIndex++;
                getData();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // checkStatus: "2" approved, "3" rejected, anything else still under review
                if (list.get(position).getCheckStatus().equals("2")) {
                    Intent it = new Intent(StartActivity.this, ProjectDetailActivity.class);
                    it.putExtra("id", list.get(position).getId());
                    startActivity(it);
                } else if (list.get(position).getCheckStatus().equals("3")) {
                    ToastUtil.ToastMsgShort(StartActivity.this, "您提交的项目审核未通过，再接再厉");
                } else {
                    ToastUtil.ToastMsgShort(StartActivity.this, "您提交的项目正在审核中，请耐心等待");
                }
            }
        });
        getData();
    }

    /**
     * Posts userId from the stored UserInfo, the current pageIndex and a fixed type "1". Unlike
     * the other list and submit requests in these screens, it is sent with send() rather than
     * sendPost().
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        map.put("pageIndex", String.valueOf(pageIndex));
        map.put("type", "1");
        HttpSender sender = new HttpSender(HttpUrl.QUERYMYADDPRO, "发起列表", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String msg, int status) {
                if (data != null) {
                    List<MyProectentity> listdate = gsonUtil.getInstance()
                            .json2List(data, new TypeToken<List<MyProectentity>>() {
                            }.getType());
                    // An empty page adds nothing, so a load-more past the last page leaves the
                    // rows unchanged. The empty-state view appears only when the adapter holds no
                    // rows at all, for example when a refresh returns an empty first page.
                    if (listdate.size() > 0) {
                        list.addAll(listdate);
                        madpter.setMlist(list);
                    }
                    if (madpter.getList().size() <= 0) {
                        imagefailed.setVisibility(View.VISIBLE);
                    } else {
                        imagefailed.setVisibility(View.GONE);
                    }
                }
                // Both finish calls run whichever gesture started the request, so nothing has to
                // track whether it was a refresh or a load-more.
                materialWaveView.finishRefreshLoadMore();
                materialWaveView.finishRefresh();
            }

            @Override
            public void doFailure(String data, String name, String msg, int status) {
                materialWaveView.finishRefreshLoadMore();
                materialWaveView.finishRefresh();
                Toast.makeText(StartActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void serveError(String error, String msg) {
                materialWaveView.finishRefreshLoadMore();
                materialWaveView.finishRefresh();
                // This callback toasts its error argument, whereas doFailure toasts msg.
                Toast.makeText(StartActivity.this, error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void localError(String error, String msg) {
                // Only the animations are stopped here; no message is shown.
                materialWaveView.finishRefreshLoadMore();
                materialWaveView.finishRefresh();
            }
        });
        sender.send();
    }
}
