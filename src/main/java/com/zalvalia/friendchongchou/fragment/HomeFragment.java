/*
 * Home page list of projects with pull-to-refresh and load-more paging; tapping an item opens that
 * project's detail screen by id. getdata sends the stored user's id, or an empty string when none
 * is stored, along with the current page. A first-page reply replaces the shown list, later pages
 * are appended, and a failed load-more rolls the page back so it is retried. The adapter's
 * playback is stopped when the fragment stops.
 */
package com.zalvalia.friendchongchou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zalvalia.friendchongchou.adapter.HomefrgAdapter;
import com.zalvalia.friendchongchou.entity.Homelistentity;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_Homeactivity.ProjectDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragment extends RootFragment implements View.OnClickListener {

    private View view;
    private ListView listView;
    private HomefrgAdapter homefrgAdapter;
    private List<Homelistentity> list = new ArrayList<>();
    private MaterialfreLayoutNoTop materialWaveView;
    /**
     * 1-based page sent as pageIndex; refresh resets it to 1 and load-more raises it before the
     * request.
     */
    private int pageIndex = 1; // 项目列表当前页码
    /**
     * True only until the first request, so setContext is called once per instance.
     */
    private Boolean isload = true;
    private LinearLayout linearfailed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, null);
        initView();
        return view;
    }

    public void initView() {
        materialWaveView = (MaterialfreLayoutNoTop) view.findViewById(R.id.materalview_homefrg);
        listView = (ListView) view.findViewById(R.id.list_home_frg);
        linearfailed = (LinearLayout) view.findViewById(R.id.linear_home_failsed);
        homefrgAdapter = new HomefrgAdapter(activity, list);
        listView.setAdapter(homefrgAdapter);
        materialWaveView.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageIndex = 1; // 刷新第一页
                getdata();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                pageIndex += 1;
                getdata();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(); // 项目详情跳转
                // Reads the tapped project's id from list, the list last passed to the adapter.
                intent.putExtra("id", list.get(i).getId());
                intent.setClass(getActivity(), ProjectDetailActivity.class);
                startActivity(intent);
            }
        });
        getdata();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getdata() {
        HashMap<String, Object> map = new HashMap<>();
        // With no stored user info the request carries an empty userId.
        if (dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class) != null)
            map.put("userId", dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
        else
            map.put("userId", "");
        map.put("pageIndex", String.valueOf(pageIndex));
        HttpSender httpSender = new HttpSender(HttpUrl.Projectlist, "首页列表", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String method, String message, int code) {
                if (data != null) {
                    List<Homelistentity> listdata = gsonUtil.getInstance().json2List(data, new TypeToken<List<Homelistentity>>() {
                    }.getType());
                    // An empty reply leaves list untouched, so a refresh that returns nothing
                    // keeps the old projects on screen.
                    if (listdata.size() > 0) {
                        // Page 1 swaps in the new result so a refresh drops old projects, while
                        // later pages are appended. Example: after pages 1 and 2 the list holds
                        // both; a refresh returning one project leaves just that one.
                        if (pageIndex == 1)
                            list = listdata;
                        else
                            list.addAll(listdata);
                        homefrgAdapter.setMlist(list); // 分页加载
                    }
                    if (homefrgAdapter.getList().size() > 0) {
                        linearfailed.setVisibility(View.GONE);
                    } else {
                        linearfailed.setVisibility(View.VISIBLE);
                    }
                }
                // Spinners are stopped even when data is null.
                materialWaveView.finishRefresh();
                materialWaveView.finishRefreshLoadMore();
            }

            @Override
            public void doFailure(String data, String method, String message, int code) {
                // Example: a load-more to page 3 fails, pageIndex returns to 2 and the next
                // load-more asks for page 3 again; on page 1 it stays at 1.
                if (pageIndex > 1) pageIndex--; // 加载更多失败，下次仍加载这一页
                materialWaveView.finishRefresh();
                materialWaveView.finishRefreshLoadMore();
            }

            @Override
            public void serveError(String method, String message) {
                // serveError and localError repeat the same rollback and spinner stop.
                if (pageIndex > 1) pageIndex--;
                materialWaveView.finishRefresh(); // 刷新时候 出现服务器问题
                materialWaveView.finishRefreshLoadMore();
            }

            @Override
            public void localError(String method, String message) {
                if (pageIndex > 1) pageIndex--;
                materialWaveView.finishRefresh(); // 刷新时候 出现本地错误
                materialWaveView.finishRefreshLoadMore();
            }
        });

        httpSender.send();
        if (isload) {
            isload = false;
            httpSender.setContext(getActivity());
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onStop() {
        // Stops the adapter's playback before the fragment's own stop handling runs.
        homefrgAdapter.StopPlay(); // 停止播放
        super.onStop();
    }

}
