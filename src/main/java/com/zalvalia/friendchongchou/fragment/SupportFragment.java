/*
 * Lists the supporters of one project in pages from HttpUrl.QUERYSUPPORT. newInstance stores the
 * project id in the fragment arguments, onCreate reads it back, and getdata sends it as proId
 * together with pageindex. Refresh clears the shared list and reloads page 1, and load-more
 * appends the next page. Server and local errors are routed into doFailure, so every failure rolls
 * the page back and updates the empty view the same way. Tapping a row opens OtherDetailsActivity
 * for that supporter.
 */
package com.zalvalia.friendchongchou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import app.zalvalia.com.mylibrary.utils.JsonUtils.gsonUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;
import app.zalvalia.com.mylibrary.views.ListviewUtils.ListViewInScrollView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.reflect.TypeToken;
import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.adapter.Supportfrgadapter;
import com.zalvalia.friendchongchou.entity.ProjectSupportentity;
import com.zalvalia.friendchongchou.shizi_Dongtaiactivity.OtherDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 支持者
 */
public class SupportFragment extends RootFragment {
    private View view;
    private ListViewInScrollView listView;
    private Supportfrgadapter supportfrgadapter;
    /**
     * Shared with supportfrgadapter. Pages are appended, refresh clears it, and clicks index into
     * it by position.
     */
    private List<ProjectSupportentity> list=new ArrayList<>();
    /**
     * 1-based page number, sent as a string.
     */
    private int pageindex=1;
    private MaterialRefreshLayout materialRefreshLayout;
    private LinearLayout linearsupportfailed;
    /**
     * Read from the arguments in onCreate, so it is set before onCreateView triggers the first
     * request.
     */
    private  String projectId;
    /**
     * Fragment arguments are restored by the framework when the fragment is recreated, so the id
     * is kept. It is stored under the key "type", which onCreate reads.
     */
    public static SupportFragment newInstance(String projectId) {
        SupportFragment newFragment = new SupportFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", projectId);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments projectId stays null, and String.valueOf in getdata then sends the
        // text "null" as proId.
        if (args != null) {
            projectId = args.getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_support,null);
        initView();
        return view;
    }
    public void initView(){
        // The request starts before the refresh layout, empty view and adapter are looked up. Its
        // callbacks use them, so they are expected to be assigned by the time the response
        // arrives.
        getdata();
        materialRefreshLayout= (MaterialRefreshLayout) view.findViewById(R.id.materalview_fragment_support);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Clearing and notifying first removes the old rows at once, and resetting to 1
                // restarts paging.
                list.clear();
                supportfrgadapter.notifyDataSetChanged();
                pageindex=1;
                getdata();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // The increment is undone in doFailure if this page fails.
                pageindex++;
                getdata();
            }
        });
        linearsupportfailed= (LinearLayout) view.findViewById(R.id.linear_support_failed);
        listView= (ListViewInScrollView) view.findViewById(R.id.list_fragment_support);
        // The adapter is built on list, so later appends and clears on list are what it displays.
        supportfrgadapter=new Supportfrgadapter(activity,list);
        listView.setAdapter(supportfrgadapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                // Two extras are passed: the supporter's user id and an empty "tas" string.
                intent.putExtra("userid",list.get(position).getUserId());
                intent.putExtra("tas","");
                intent.setClass(getActivity(), OtherDetailsActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 加载数据
     */
    private void getdata(){
        HashMap<String ,Object> map=new HashMap<>();
        // Both values are sent as strings.
        map.put("pageIndex",String.valueOf(pageindex));
        map.put("proId",String.valueOf(projectId));
        HttpSender sender=new HttpSender(HttpUrl.QUERYSUPPORT,"项目支持",map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                List<ProjectSupportentity> listdata= gsonUtil.getInstance().json2List(data,new com.google.gson.reflect.TypeToken<List<ProjectSupportentity>>() {}.getType());
                // An empty page appends nothing. The empty view below depends on the adapter's
                // total, so it appears only when nothing at all is loaded.
                if (listdata.size()>0){
                    list.addAll(listdata);
                    supportfrgadapter.setMlist(list);
                }
                if (supportfrgadapter.getList().size()<=0){
                    linearsupportfailed.setVisibility(View.VISIBLE);
                }else {
                    linearsupportfailed.setVisibility(View.GONE);
                }
                materialRefreshLayout.finishRefresh();
                materialRefreshLayout.finishRefreshLoadMore();
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {
                if (pageindex > 1) {//加载更多失败，下次仍加载这一页
                    pageindex--;
                }
                // A failed load-more keeps the rows already shown. The empty view appears only
                // when the adapter holds no rows.
                linearsupportfailed.setVisibility(supportfrgadapter.getList().size() <= 0 ? View.VISIBLE : View.GONE);
                materialRefreshLayout.finishRefresh();
                materialRefreshLayout.finishRefreshLoadMore();
            }

            @Override
            public void serveError(String info, String name) {
                // Passing null data and status -1 makes server errors follow the same rollback and
                // empty-view logic as doFailure. localError does the same below.
                doFailure(null, name, info, -1);
            }

            @Override
            public void localError(String info, String name) {
                doFailure(null, name, info, -1);
            }
        });
        sender.send();
        sender.setContext(getActivity());
    }

}
